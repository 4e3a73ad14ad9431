/*
 * Shows and submits an evaluation of a health certificate, identified by a message id. The id is
 * read in onAttach from the activity's intent bundle and replaced in onActivityCreated by the
 * fragment's arguments when they exist. The view then requests the evaluation, which comes back to
 * the handler as ACTION_LOAD_REVIEW. Replies, errors and objects are posted to resultHandler,
 * which shows the evaluation for 280, checks the commit result for 281 and shows toasts; a
 * successful commit returns to the previous page.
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

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxHealthCertificatePjCommitRequest;
import com.talbevan.client.rqt.obj.JkxHealthCertificatePjRequest;
import com.talbevan.client.rsp.obj.JkxHealthCertificatePjResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignResultResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.HealthCertificateEvaluationView;

public class JkxHealthCertificatePjFragment extends FragmentParent {

    public static final int ACTION_GO_BACK = 1;

    public static final int ACTION_SUBMIT_REVIEW = 2;

    public static final int ACTION_SHOW_TOAST = 3;

    public static final int ACTION_LOAD_REVIEW = 4;

    private final int successWhat = 1;

    /**
     * onNetError uses this code, so its messages land in case 2 of resultHandler.
     */
    private final int errorWhat = 2;
    /**
     * Stays null if neither the intent bundle nor the arguments carry "msg_id"; requestEvaluation
     * then receives null.
     */
    private String messageId;
    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * constructs the fragment.
     */
    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();

            switch (msg.what) {
                // Replaces the page with page 62 first, then shows msg.obj as the toast text.
                case 1:
                    ((JkxContentActivity) getActivity()).replaceFragment(62, null);
                    ToastUtil.show(JkxHealthCertificatePjFragment.this.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                    break;

                case 2:
                    ToastUtil.show(JkxHealthCertificatePjFragment.this.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                    break;
                case 280:
                    JkxHealthCertificatePjResponse response = (JkxHealthCertificatePjResponse) msg.obj;
                    ((HealthCertificateEvaluationView) frameView).showEvaluation(response);
                    break;
                case 281:
                    // Commit reply result.
                    JkxSignResultResponse rspBean = (JkxSignResultResponse) msg.obj;
                    // Only a RESULT equal to "1" counts as success; a null reply or any other
                    // value shows the failure toast. Because the literal calls equals, a null
                    // RESULT gives false instead of throwing.
                    if (rspBean != null && "1".equals(rspBean.getRESULT())) {
                        ToastUtil.show(getActivity(), "评价成功", Toast.LENGTH_SHORT);
                        ((JkxContentActivity) getActivity()).goToPrePage();
                    } else {
                        ToastUtil.show(getActivity(), "评价失败", Toast.LENGTH_SHORT);
                    }
                    break;
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // getActivity works here because super.onAttach has run; the host must be a
        // JkxContentActivity or the cast throws.
        Bundle bundle = ((JkxContentActivity) getActivity()).getIntentBundle();
        if (bundle == null) {
            return;
        }

        messageId = bundle.getString("msg_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JkxApp app = (JkxApp) getActivity().getApplication();
        frameView = app.getJkxUiFrameManager().createFrame(217, getActivity(), new CertificatePjActionHandler());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments take precedence over the intent: if they exist, this value replaces the one
        // from onAttach, and a missing key makes getString return null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            messageId = bundle.getString("msg_id");
        }
        ((HealthCertificateEvaluationView) frameView).requestEvaluation(messageId);
    }

    @Override
    protected void onLoadData(int action, JkxResponseBase jobj) {
        Message msg = Message.obtain(resultHandler);
        msg.what = action;
        msg.obj = jobj;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int requestCode) {

    }

    @Override
    protected void onNetError(int action, String msg) {
        // Null, empty or whitespace-only text becomes the default message; for example "  " trims
        // to length 0 and is replaced, while "timeout" passes through unchanged.
        msg = msg == null || msg.trim().length() < 1 ? "订单评价失败" : msg;

        Message message = Message.obtain(resultHandler);
        message.what = errorWhat;
        message.obj = msg;
        message.sendToTarget();
    }

    @Override
    protected void onLoadObject(int code, Object obj) {
        Message message = Message.obtain(resultHandler);
        message.what = code;
        message.obj = obj;
        message.sendToTarget();
    }

    class CertificatePjActionHandler implements EventCallback {

        @Override
        public void onCallback(int what, Object data) {
            switch (what) {
                case ACTION_GO_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;

                case ACTION_SHOW_TOAST:
                    // data must be the toast text as a String.
                    ToastUtil.show(JkxHealthCertificatePjFragment.this.getActivity(), (String) data, Toast.LENGTH_SHORT);
                    break;
                case ACTION_SUBMIT_REVIEW:
                    JkxHealthCertificatePjCommitRequest requestBean = (JkxHealthCertificatePjCommitRequest) data;
                    NetRequest netRequest = NetManager.getInstance(getActivity()).commitHealthCertificatePj(getCallback(), requestBean);
                    // Each request case sets its response class before sending, so the commit
                    // reply is read as a sign result (281) and the load reply as an evaluation
                    // (280).
                    setTargetClass(JkxSignResultResponse.class);
                    sendRequest(netRequest, false);
                    break;
                case ACTION_LOAD_REVIEW:
                    JkxHealthCertificatePjRequest rqt = (JkxHealthCertificatePjRequest) data;
                    NetRequest netRequest1 = NetManager.getInstance(getActivity()).queryHealthCertificatePj(getCallback(), rqt);
                    setTargetClass(JkxHealthCertificatePjResponse.class);
                    sendRequest(netRequest1, false);
                    break;
            }
        }
    }
}
