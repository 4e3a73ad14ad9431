/*
 * Shows user evaluations in frame 61. onActivityCreated calls requestDoctorId on the view. View
 * events send getUserEvaluation or queryEvaluationCount requests. onLoadData posts each reply with
 * its subCode in arg1 to a plain Handler, which sends 152 to showEvaluationStats and 153 to the
 * evaluation list. Errors end the view's loading state, clear the list and show a toast.
 * onLoadObject is empty, so object results are dropped.
 */
package com.talbevan.client.fragment;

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
import com.talbevan.client.rqt.obj.JkxUserEvaluationRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxUserEvaluationDataResponse;
import com.talbevan.client.rsp.obj.JkxUserEvaluationNumberResponse;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.DoctorEvaluationView2;

public class JkxQueryEvaluationFragment extends FragmentParent {

    /**
     * Event codes the view passes to onCallback. ACTION_ERROR sends the evaluation count query.
     */
    public static final int ACTION_GO_BACK = 1;
    public static final int ACTION_ERROR = 2;
    public static final int ACTION_QUERY_BY_TYPE = 3;
    public static final int ACTION_QUERY_REFRESH = 4;
    /**
     * successWhat is the only what value used for replies; which reply it carries is told by arg1.
     */
    private final int successWhat = 1;
    private final int errorWhat = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager()
                .createFrame(61, getActivity(), new QueryEvaluationActions());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((DoctorEvaluationView2) frameView).requestDoctorId();
    }

    //响应返回数据；
    @Override
    protected void onLoadData(int subCode, JkxResponseBase obj) {
        // what is fixed to successWhat, so subCode travels in arg1, which the handler uses to
        // choose the cast.
        Message msg = handler.obtainMessage();
        msg.what = successWhat;
        msg.obj = obj;
        msg.arg1 = subCode;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int errorCode, String str) {

        // arg1 stays unset here because the error case does not read it.
        Message msg = handler.obtainMessage();
        msg.what = errorWhat;
        msg.obj = str;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int errorCode) {

    }

    @Override
    protected void onLoadObject(int code, Object obj) {

    }

    /**
     * Created by a field initializer, so the no-argument Handler binds to the Looper of the thread
     * constructing the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();
            switch (msg.what) {
                // Ends the view's loading state and clears its list before toasting the error.
                case errorWhat:
                    ((DoctorEvaluationView2) frameView).onLoadComplete();
                    ((DoctorEvaluationView2) frameView).clearEvaluations();
                    String error = (String) msg.obj;
                    ToastUtil.show(getActivity(), error, Toast.LENGTH_SHORT);
                    break;
                case successWhat:
                    // Only subCodes 152 and 153 are handled; any other reply only dismisses the
                    // loading indicator.
                    switch (msg.arg1) {
                        case 152: {
                            // Reply 152 is read as a JkxUserEvaluationNumberResponse.
                            JkxUserEvaluationNumberResponse response = (JkxUserEvaluationNumberResponse) msg.obj;
                            ((DoctorEvaluationView2) frameView).showEvaluationStats(response);
                        }
                        break;
                        case 153: {
                            // Reply 153 fills the list from getMVALUATION(), then ends the loading
                            // state.
                            JkxUserEvaluationDataResponse response = (JkxUserEvaluationDataResponse) msg.obj;
                            ((DoctorEvaluationView2) frameView).setEvaluations(response.getMVALUATION());
                            ((DoctorEvaluationView2) frameView).onLoadComplete();
                        }
                        break;
                    }
                    break;
            }
        }
    };

    class QueryEvaluationActions implements EventCallback {
        @Override
        public void onCallback(int eventCode, Object object) {
            switch (eventCode) {
                case ACTION_GO_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_QUERY_BY_TYPE: {
                    // object must be a JkxUserEvaluationRequest in all three request branches.
                    JkxUserEvaluationRequest request = (JkxUserEvaluationRequest) object;
                    NetRequest req = NetManager.getInstance(getActivity())
                            .getUserEvaluation(getCallback(), request);
                    sendRequest(req, false);
                    break;
                }
                case ACTION_QUERY_REFRESH: {
                    JkxUserEvaluationRequest request = (JkxUserEvaluationRequest) object;
                    NetRequest req = NetManager.getInstance(getActivity())
                            .getUserEvaluation(getCallback(), request);
                    // Same request as ACTION_QUERY_BY_TYPE, but sendRequest gets true as its
                    // second argument instead of false.
                    sendRequest(req, true);
                    break;
                }
                case ACTION_ERROR: {
                    JkxUserEvaluationRequest request = (JkxUserEvaluationRequest) object;
                    // The count reply comes back through onLoadData and is handled as case 152.
                    NetRequest req = NetManager.getInstance(getActivity())
                            .queryEvaluationCount(getCallback(), request);
                    sendRequest(req, false);
                    break;
                }
            }
        }
    }

}
