/*
 * Shows a form for adding a blood pressure record for one member and submits it. The fragment
 * builds the view through the UI frame manager, then passes it a location request, the member id,
 * the handler and the screen width. The view's submit action reaches BloodPressureRecordCallback,
 * which sends the request. Replies are posted to the handler, where messageCallback shows a toast.
 * On success it returns to the previous page and notifies the host's OkButtonListener.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxAreaRequest;
import com.talbevan.client.rqt.obj.JkxSignAddBloodPressureRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignResultResponse;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.BloodPressureAddView;
import com.talbevan.client.uiframe.EventCallback;

public class JkxSignAddBloodPressureRecordFragment extends FragmentParent {

    /**
     * Private codes the handler switches on; MSG_SUCCESS and MSG_ERROR expose the same values.
     */
    private final int successWhat = 1;
    private final int errorWhat = 2;
    private int displayWidth;
    private OkButtonListener parentListener;

    public static final int MSG_SUCCESS = 1;
    public static final int MSG_ERROR = 2;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Attaching fails right away if the host does not implement OkButtonListener.
            parentListener = (OkButtonListener) activity;
        }catch (ClassCastException e){
            throw new ClassCastException(activity.toString() + " must implement onOkButtonPressed");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // Falls back to 0 when no WindowManager is returned; the width is kept for onResume.
        displayWidth = wm != null ? wm.getDefaultDisplay().getWidth() : 0;

        frameView = JkxApp.getInstance().getJkxUiFrameManager()
                .createFrame(97,getActivity(),
                        new BloodPressureRecordCallback());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //给界面加载位置信息
        JkxAreaRequest area = loadLocation();
        ((BloodPressureAddView)frameView).setAreaRequest(area);
        // Without arguments the view never gets a member id.
        Bundle bundle = getArguments();
        if(bundle != null) {
            String memId = bundle.getString("MEMBER_ID");
            ((BloodPressureAddView)frameView).setMemberId(memId);
        }
        //绑定事件处理器
        ((BloodPressureAddView) frameView).setTouchHandler(handler);
    }

    @Override
    public void onResume() {
        // The ruler width is reapplied on every resume, using the width measured in onCreateView.
        super.onResume();
        ((BloodPressureAddView)frameView).setRulerWidth(displayWidth);
    }


    class BloodPressureRecordCallback implements EventCallback {
        @Override
        public void onCallback(int action, Object obj) {
            switch (action) {
                //回退事件
                case 1:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                //提交记录
                case 2:
                    // Submitting sends the request but changes no state here; the outcome arrives
                    // through onLoadData or onNetError.
                    JkxSignAddBloodPressureRequest rq = (JkxSignAddBloodPressureRequest) obj;
                    NetRequest nr = NetManager.getInstance(getActivity())
                            .addBloodPressureRecord(getCallback(), rq);
                    sendRequest(nr,false);
                    break;
            }
        }
    }

    @Override
    protected void onLoadData(int what, JkxResponseBase data) {
        // Every successful reply is posted as successWhat, whatever the request code; the handler
        // casts it to JkxSignResultResponse.
        Message wrapper = Message.obtain(handler);
        wrapper.what = successWhat;
        wrapper.obj = data;
        wrapper.sendToTarget();
    }

    @Override
    protected void onCancel2(int type) {

    }

    @Override
    protected void onNetError(int what, String error) {
        // Every failure is posted under errorWhat, and its text is shown as a toast.
        Message wrapper = Message.obtain(handler);
        wrapper.what = errorWhat;
        wrapper.obj = error;
        wrapper.sendToTarget();
    }

    @Override
    protected void onLoadObject(int what,Object obj) {

    }


    HandlerFactory.MessageCallback messageCallback= new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();
            switch (msg.what) {
                case successWhat:
                    JkxSignResultResponse response = (JkxSignResultResponse) msg.obj;
                    // A null response and a RESULT of "0" are both reported as failure.
                    if(response == null || "0".equals(response.getRESULT())) {
                        ToastUtil.show(JkxApp.getInstance().getString(R.string.add_fail));
                    }else if("1".equals(response.getRESULT())) {
                        ToastUtil.show(JkxApp.getInstance().getString(R.string.add_success));
                        ((JkxContentActivity) getActivity()).goToPrePage();
                        // Runs after the page switch; the listener gets null as the first
                        // argument.
                        if(parentListener != null) {
                            parentListener.onOKButtonPressed(null, "add_success");
                        }
                    }
                    break;
                case errorWhat:
                    String errMsg = (String) msg.obj;
                    ToastUtil.show(errMsg);
                    break;
            }

        }
    };

    /**
     * Declared after messageCallback, so the callback is already set when the handler is created;
     * the view receives this handler in onActivityCreated.
     */
    HandlerFactory.WeakCallbackHandler handler = HandlerFactory.createHandler(this, messageCallback);


}
