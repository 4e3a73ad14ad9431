/*
 * Shows the user's evaluations in frame 247. The first page is loaded when the activity is created
 * and whenever reloadEvaluation is called. EvaluationListPage asks for data with command 2, which
 * sends a network request. Every successful response is posted as MSG_LOADED, and every error as
 * MSG_ERROR. Both paths end the page's loading state; errors also show a toast.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxUserEvaluationRequest;
import com.talbevan.client.rsp.obj.JkxMyEvaluationDataResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.EvaluationListPage;

public class JkxMedicalEvaluationFragment extends FragmentParent {
    /**
     * The listener matches the literals 1 and 2, the same values as MSG_RESULT and MSG_SUBMIT.
     */
    public static final int MSG_RESULT = 1;
    public static final int MSG_SUBMIT = 2;

    /**
     * These private codes exist only for the handler and are unrelated to the listener's commands.
     */
    private final int MSG_LOADED = 1;
    private final int MSG_ERROR = 2;

    HandlerFactory.MessageCallback callback = new HandlerFactory.MessageCallback() {

        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();
            switch (msg.what) {
                // Any successful response is cast to JkxMyEvaluationDataResponse. The evaluations
                // are set before finishLoading, so the page stops loading with the new data in
                // place.
                case MSG_LOADED:
                    JkxMyEvaluationDataResponse data = (JkxMyEvaluationDataResponse) msg.obj;
                    ((EvaluationListPage) frameView).setEvaluations(data.getMVALUATION());
                    ((EvaluationListPage) frameView).finishLoading();
                    break;
                case MSG_ERROR:
                    ((EvaluationListPage) frameView).finishLoading();
                    ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                    break;

            }
        }
    };
    HandlerFactory.WeakCallbackHandler handler = HandlerFactory.createHandler(this, callback);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JkxApp app = JkxApp.getInstance();
        frameView = app.getJkxUiFrameManager().createFrame(247, getActivity(),
                new MedicalEvaluationActionListener());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((EvaluationListPage) frameView).loadFirstPage();
    }

    /**
     * A public entry point that restarts the list from its first page, the same call made when the
     * activity is created.
     */
    public void reloadEvaluation() {
        ((EvaluationListPage) frameView).loadFirstPage();
    }

    @Override
    protected void onLoadData(int requestWhat, JkxResponseBase resp) {
        Message msg = Message.obtain(handler);
        // what is fixed to MSG_LOADED and the request code is moved to arg1, which the handler
        // doesn't read, so every response takes the loaded branch.
        msg.what = MSG_LOADED;
        msg.obj = resp;
        msg.arg1 = requestWhat;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int requestWhat, String errorMessage) {
        Message msg = Message.obtain(handler);
        msg.what = MSG_ERROR;
        msg.obj = errorMessage;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int requestWhat) {

    }

    /**
     * Objects delivered here are dropped; this fragment uses only onLoadData and onNetError.
     */
    @Override
    protected void onLoadObject(int what, Object object) {

    }

    class MedicalEvaluationActionListener implements EventCallback {

        @Override
        public void onCallback(int command, Object param) {
            switch (command) {
                case 1:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case 2:
                    JkxUserEvaluationRequest rqt = (JkxUserEvaluationRequest) param;
                    // The query goes out without a setTargetClass call.
                    NetRequest trigger = NetManager.getInstance(getActivity()).queryUserEvaluations(getCallback(), rqt);
                    sendRequest(trigger, false);
                    break;
            }

        }
    }
}
