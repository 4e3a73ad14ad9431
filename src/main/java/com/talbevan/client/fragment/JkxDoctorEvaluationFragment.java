/*
 * Lets the user score the doctor cached under "doctor_evaluation". The frame shows that doctor; on
 * submit the listener sends the evaluation if the user is logged in, and otherwise opens fragment
 * 2 with "Page" set to 60. Both success callbacks post successCode to messenger and the error
 * callback posts errorCode. The message callback then shows a toast, and on success clears other
 * fragments and goes back. Request types are not checked, so any response counts as success.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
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
import com.talbevan.client.rqt.obj.JkxEvaluationRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSelectDoctorResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.DoctorEvaluationView;
import com.talbevan.client.uiframe.EventCallback;

/**
 * 医生评分
 */
public class JkxDoctorEvaluationFragment extends FragmentParent {
    public static final int ACTION_BACK = 1;
    public static final int ACTION_SUBMIT_EVALUATION = 2;
    public static final int ACTION_TOAST = 3;
    /**
     * These are Message.what values for messenger; no request type is carried, so every result
     * maps to one of the two.
     */
    private final int successCode = 1;// 提交评分的成功回调
    private final int errorCode = 2;// 提交评分的网络错误回调

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Frame id 60 is also the number the details fragment passes to replaceFragment for
        // ACTION_EVALUATE, and the "Page" value used here for login.
        frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(60, getActivity(),
                new DoctorEvaluationListener());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no cache or no cached doctor, the frame is left without a doctor.
        if (AppState.cacheMap == null)
            return;
        JkxSelectDoctorResponse doctor = (JkxSelectDoctorResponse) AppState.cacheMap.get("doctor_evaluation");
        if (doctor != null) {
            DoctorEvaluationView evaFrame = (DoctorEvaluationView) frameView;
            evaFrame.showDoctor(doctor);
        }
    }

    /**
     * 事件回调
     */
    class DoctorEvaluationListener implements EventCallback {

        @Override
        public void onCallback(int id, Object msg) {
            switch (id) {
            case ACTION_BACK:
                ((JkxContentActivity) getActivity()).goToPrePage();
                break;
            case ACTION_SUBMIT_EVALUATION:
                if (isLoginRunning()) {
                    // msg must be a JkxEvaluationRequest built by the frame, or the cast throws
                    // ClassCastException.
                    JkxEvaluationRequest eva = (JkxEvaluationRequest) msg;
                    NetRequest rqt = NetManager.getInstance(getActivity()).submitEvaluation(getCallback(), eva);
                    sendRequest(rqt, false);
                } else {
                    Bundle b = new Bundle();
                    b.putInt("Page", 60);
                    ((JkxContentActivity) getActivity()).replaceFragment(2, b);
                }
                break;
            case ACTION_TOAST:
                // Shows a string supplied by the frame as a short toast.
                ToastUtil.show(getActivity(), (String) msg, Toast.LENGTH_SHORT);
                break;
            }
        }

    }

    @Override
    protected void onCancel2(int requestType) {

    }

    //请求结果返回的地方
    @Override
    protected void onLoadData(int requestType, JkxResponseBase response) {
        Message msg = Message.obtain(messenger);
        msg.what = successCode;
        msg.obj = "评价成功";
        msg.sendToTarget();
    }

    /**
     * Declared before messenger because messenger's initializer reads this field; the other order
     * would pass null.
     */
    HandlerFactory.MessageCallback handler = new HandlerFactory.MessageCallback() {

        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();

            switch (msg.what) {
            case successCode:
                // The success text is a literal here, so the obj set by the posting methods is not
                // read.
                ToastUtil.show("评价成功");
                ((JkxContentActivity) getActivity()).clearFragmentNoCur();
                ((JkxContentActivity) getActivity()).goToPrePage();
                break;
            case errorCode:
                // Uses the single-argument ToastUtil.show, not the form that takes the activity.
                ToastUtil.show((String) msg.obj);
                break;
            }
        }
    };
    HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, handler);

    @Override
    protected void onNetError(int requestType, String error) {
        Message msg = Message.obtain(messenger);
        msg.what = errorCode;
        msg.obj = error;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int requestType, Object response) {
        // Object results are handled exactly like onLoadData, so either callback closes the page.
        Message msg = Message.obtain(messenger);
        msg.what = successCode;
        msg.obj = "评价成功";
        msg.sendToTarget();
    }
}
