/*
 * Shows a heart detection result to be sent to a doctor, as UI frame 174, and turns the view's
 * actions into navigation, toasts or NetManager requests. The detection to display arrives
 * serialized in the arguments. A chosen doctor arrives through the static AppState.tempMap, which
 * is read and then cleared each time the fragment becomes visible. Network replies reach
 * onLoadData or onNetError and are posted to handler with Message.obtain. There, code 234 reports
 * the send outcome and code 2 shows an error text. Results delivered to onLoadObject are dropped.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxSignEvaluateRequest;
import com.talbevan.client.rqt.obj.JkxSignSendRecordResultRequest;
import com.talbevan.client.rsp.obj.JkxQueryHeartDetectResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignResultResponse;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.HeartCustodySendView;

/**
 * 发送给医生
 */
public class JkxHeartCustodySendToDoctorFragment extends FragmentParent {
    public static final int ACTION_BACK = 1;
    public static final int ACTION_SEND_EVALUATE = 2;
    public static final int ACTION_SHOW_TOAST = 3;
    public static final int ACTION_SEND_RECORD = 4;
    public static final int ACTION_OPEN_PAGE = 5;

    private final int mode = 2;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager()
                .createFrame(174, getActivity(), new SendToDoctorActionListener());

        return frameView.getJkxView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The map is app-wide shared state. When it is null, no doctor selection is pending
            // and the current doctor is kept.
            if (AppState.tempMap == null) return;
            String doctorId = (String) AppState.tempMap.get("doctor_id");
            String doctorName = (String) AppState.tempMap.get("doctor_name");
            ((HeartCustodySendView) frameView).setDoctor(doctorId, doctorName);
            // Clearing the map after use makes each selection apply once, so showing the fragment
            // again without a new selection leaves the doctor unchanged. Missing keys pass a null
            // id or name straight to setDoctor.
            AppState.tempMap = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //　提取传过来的参数,填充界面数据
        Bundle args = getArguments();
        if (args != null) {
            // A missing "heart_detect_detail" entry hands null to showDetect.
            JkxQueryHeartDetectResponse queryHeartDetectResponse = (JkxQueryHeartDetectResponse) args.getSerializable("heart_detect_detail");
            ((HeartCustodySendView) frameView).showDetect(queryHeartDetectResponse);
        }
    }

    /**
     * A plain Handler bound to the looper of the thread that creates the fragment. Messages are
     * built with Message.obtain(handler), so sendToTarget delivers them here.
     */
    Handler handler = new Handler(){

        @Override
        public void handleMessage(Message inputMsg) {
            LoadingUtil.dismiss();
            switch (inputMsg.what) {

                case 2:
                    // Code 2 comes from onNetError, and this toast uses the overload that takes no
                    // activity.
                    ToastUtil.show((String) inputMsg.obj, Toast.LENGTH_SHORT);
                    break;
                case 234: {
                    JkxSignResultResponse mList = (JkxSignResultResponse) inputMsg.obj;
                    Activity activity = getActivity();
                    // The reply can arrive after the fragment has left its activity; in that case
                    // nothing is shown.
                    if (activity == null) {
                        return;
                    }
                    if (mList == null) {
                        //发送失败
                        ToastUtil.show(activity, "发送失败!", Toast.LENGTH_SHORT);
                        return;
                    }
                    // "0" and null both report failure, and "1" returns to the previous page. Any
                    // other result is ignored without feedback.
                    if ("0".equals(mList.getRESULT())) {
                        //发送失败
                        ToastUtil.show(activity, "发送失败!", Toast.LENGTH_SHORT);
                    } else if ("1".equals(mList.getRESULT())) {
                        ((JkxContentActivity) activity).goToPrePage();
                        // The toast is raised after goToPrePage and uses the activity taken above.
                        ToastUtil.show(activity, "发送成功", Toast.LENGTH_SHORT);

                    }
                }
                break;
            }
        }
    };

    /**
     * Action codes without a case are ignored, since the switch has no default.
     */
    class SendToDoctorActionListener implements EventCallback {
        @Override
        public void onCallback(int action, Object object) {
            NetRequest request = null;
            switch (action) {
                case ACTION_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_SEND_EVALUATE:
                    // The view builds the whole request; this class only passes it to NetManager
                    // together with the shared callback.
                    JkxSignEvaluateRequest param = (JkxSignEvaluateRequest) object;
                    request = NetManager.getInstance(getActivity()).signEvaluate(getCallback(), param);
                    sendRequest(request, false);
                    break;
                case ACTION_SHOW_TOAST:
                    String msg = (String) object;
                    ToastUtil.show(getActivity(), msg,Toast.LENGTH_SHORT);
                    break;
                case ACTION_SEND_RECORD:
                    JkxSignSendRecordResultRequest r = (JkxSignSendRecordResultRequest) object;
                    request = NetManager.getInstance(getActivity()).sendSignRecordResult(getCallback(), r);
                    sendRequest(request, false);
                    break;
                case ACTION_OPEN_PAGE:
                    // The bundle from the view is handed unchanged to frame 101.
                    Bundle mBundle = (Bundle) object;
                    ((JkxContentActivity) getActivity()).replaceFragment(101, mBundle);
                    break;
            }
        }
    }

    @Override
    protected void onLoadData(int action, JkxResponseBase responseBase) {
        // Takes a pooled message that already targets handler. Its what carries the request
        // action, so the send reply matches case 234.
        Message msg = Message.obtain(handler);
        msg.what = action;
        msg.obj = responseBase;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int action, Object object) {

    }

    @Override
    protected void onNetError(int what, String msg) {
        // Every error is posted as code 2 regardless of what.
        Message restoreMessage = Message.obtain(handler);
        restoreMessage.what = 2;
        restoreMessage.obj = msg;
        restoreMessage.sendToTarget();
    }

    @Override
    protected void onCancel2(int what) {

    }
}
