/*
 * Displays a blood sugar result in a frame and handles its user actions: navigation to other pages
 * and deletion of the shown record over the network. The record passed in the fragment arguments
 * under "BloodSugar" fills the frame once the activity exists, and refreshView lets other code
 * push new data into the same frame later. A delete request goes out through NetManager with this
 * fragment's callback. onLoadData and onNetError turn its outcome into messages on messageTarget,
 * whose callback dismisses the loading indicator and then either toasts the success text and
 * returns to the previous page, or toasts the error.
 */
package com.talbevan.client.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxDeleteBloodSugarRecordRequest;
import com.talbevan.client.rsp.obj.JkxQueryBloodSugarResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.BloodSugarResultFrame;
import com.talbevan.client.uiframe.EventCallback;

/**
 * 血糖结果界面事件
 */

public class JkxSignDetailBloodSugarFragment extends FragmentParent {

    // UI回调 类型分类
    public static final int ACTION_GO_BACK = 1;

    /**
     * Action codes are compared with the actionType the frame passes to ActionHandler.onCallback;
     * each value selects one branch there.
     */
    public static final int ACTION_OPEN_EDIT = 2;

    public static final int ACTION_OPEN_CHART = 3;

    public static final int ACTION_OPEN_RECORD = 4;

    public static final int ACTION_DELETE_RECORD = 5;

    public static final int ACTION_OPEN_LIST = 6;

    /**
     * Message codes used only between onLoadData/onNetError and handler; they are separate from
     * the ACTION_ codes even though the values 1 and 2 overlap.
     */
    private final int WHAT_RESPONSE = 1;//成功

    private final int WHAT_ERROR = 2;//网络异常

    HandlerFactory.MessageCallback handler = new HandlerFactory.MessageCallback() {
        public void handleMessage(android.os.Message msg) {
            LoadingUtil.dismiss();
            String obj = null;
            switch (msg.what) {
                case WHAT_RESPONSE://成功，返回上一页
                    // msg.obj here is the localized success string set in onLoadData, not the
                    // server response.
                    String str_deleteSuccess = (String) msg.obj;
                    ToastUtil.show(str_deleteSuccess);
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case WHAT_ERROR://失败，显示错误信息
                    obj = (String) msg.obj;
                    // After the toast, control falls into default, which only breaks.
                    ToastUtil.show(obj);
                default:
                    break;
            }
        }
    };
    /**
     * Declared after handler so that field is already assigned when HandlerFactory wraps it
     * together with this fragment.
     */
    HandlerFactory.WeakCallbackHandler messageTarget = HandlerFactory.createHandler(this, handler);
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        frameView = JkxApp.getInstance()
                .getJkxUiFrameManager().createFrame(
                        115, getActivity(),
                        new ActionHandler());
        return frameView.getJkxView();
    }

    /**
     * Casts frameView to BloodSugarResultFrame, so it may only be called after onCreateView has
     * created the frame.
     */
    public void refreshView(Object obj, String zhuanzhenHospitalID) {
        ((BloodSugarResultFrame) frameView).onMessage(obj, zhuanzhenHospitalID);
    }

    @Override
    protected void onCancel2(int requestType) {

    }

    @Override
    protected void onLoadData(int requestType, JkxResponseBase result) {
        // The reply body is ignored; the message carries the success text so the callback can
        // toast it before leaving the page.
        Message msg = Message.obtain(messageTarget);
        msg.what = WHAT_RESPONSE;
        msg.obj = getActivity().getResources().getString(R.string.reccord_deleted_success);
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int requestType, Object result) {

    }

    @Override
    protected void onNetError(int requestType, String errorMsg) {
        Message msg = Message.obtain(messageTarget);
        msg.what = WHAT_ERROR;
        msg.obj = errorMsg;
        msg.sendToTarget();
    }

    class ActionHandler implements EventCallback {

        @Override
        public void onCallback(int actionType, Object obj) {
            Bundle bundle = null;
            switch (actionType) {

                case ACTION_GO_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_OPEN_LIST:
                    // For navigation actions the frame supplies a ready Bundle as obj, which is
                    // passed to the next page unchanged.
                    bundle = (Bundle) obj;
                    ((JkxContentActivity) getActivity()).replaceFragment(997, 82, bundle);
                    break;
                case ACTION_OPEN_EDIT:
                    bundle = (Bundle) obj;
                    ((JkxContentActivity) getActivity()).replaceFragment(100, bundle);
                    break;
                case ACTION_OPEN_CHART:
                    bundle = (Bundle) obj;
                    ((JkxContentActivity) getActivity()).replaceFragment(171, bundle);
                    break;
                case ACTION_OPEN_RECORD:
                    bundle = (Bundle) obj;
                    ((JkxContentActivity) getActivity()).replaceFragment(108, bundle);
                    break;
                case ACTION_DELETE_RECORD:
                    // For deletion, obj must be the request object itself; anything else fails
                    // this cast with ClassCastException.
                    JkxDeleteBloodSugarRecordRequest bloodSugarRecordRequest = (JkxDeleteBloodSugarRecordRequest) obj;
                    NetRequest netRequest = NetManager.getInstance(getActivity()).deleteBloodSugarRecord(getCallback(), bloodSugarRecordRequest);
                    sendRequest(netRequest, false);
                    // The change flag is written as soon as the request is sent, without waiting
                    // for its reply, and apply() persists it asynchronously.
                    SharedPreferences mSharedPreferences = getActivity()
                            .getSharedPreferences("zhuanzhenHospital", getActivity().MODE_PRIVATE);
                    SharedPreferences.Editor shareEditor = mSharedPreferences.edit();
                    shareEditor.putString("IfBloodSugarListRefresh", "DELETE");//数据变动记录
                    shareEditor.apply();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are optional; without them, fillData is not called and the frame keeps its
        // initial content.
        Bundle bundle = getArguments();
        if (bundle != null) {
            JkxQueryBloodSugarResponse bloodSugarResponse = (JkxQueryBloodSugarResponse) bundle.getSerializable("BloodSugar");
            ((BloodSugarResultFrame) frameView).fillData(bloodSugarResponse);
        }
    }
}
