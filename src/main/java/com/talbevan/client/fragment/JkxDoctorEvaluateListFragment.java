/*
 * Shows the evaluation list for one doctor. onActivityCreated passes the "docID" argument to the
 * frame, which asks for data through ACTION_LOAD_EVALUATIONS. The listener sends that request with
 * this fragment's callback. onLoadData and onLoadObject post the result to messenger with the
 * request type as what, and onNetError posts errorCode. The message callback then appends the
 * evaluations and ends the frame's loading state.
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
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxUserEvaluationDataResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.DoctorEvaluateListView;
import com.talbevan.client.uiframe.EventCallback;

/**
 * 医生评价界面
 */
public class JkxDoctorEvaluateListFragment extends FragmentParent {

    public static final int ACTION_BACK = 1;// 退出
    public static final int ACTION_LOAD_EVALUATIONS = 2;// 加载评价列表

    private final int listCode = 1;
    /**
     * Only errors use a fixed what value; successful results use the request type itself as what,
     * so success cases are matched by request number.
     */
    private final int errorCode = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Frame id 186 selects the evaluation list layout.
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(186,
                getActivity(), new DoctorEvaluateListListener());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments nothing is loaded; with arguments but no "docID" key, loadEvaluations
        // receives null.
        if (bundle != null) {
            String docID = bundle.getString("docID");
            DoctorEvaluateListView surveyView = (DoctorEvaluateListView) frameView;
            surveyView.loadEvaluations(docID);
        }
    }

    /**
     * 事件监听
     */
    class DoctorEvaluateListListener implements EventCallback {

        @Override
        public void onCallback(int type, Object msg) {
            switch (type) {
            case ACTION_BACK:
                ((JkxContentActivity) getActivity()).goToPrePage();
                break;

            case ACTION_LOAD_EVALUATIONS:
                // msg is the request the frame built; its result comes back through getCallback.
                JkxUserEvaluationRequest params = (JkxUserEvaluationRequest) msg;
                NetRequest rqt = NetManager.getInstance(getActivity()).queryEvaluationList(getCallback(), params);
                sendRequest(rqt, false);
                break;
            }
        }

    }

    @Override
    protected void onCancel2(int requestType) {

    }

    @Override
    protected void onLoadData(int requestType, JkxResponseBase response) {
        Message msg = Message.obtain(messenger);
        msg.what = requestType;
        msg.obj = response;
        msg.arg1 = requestType;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int requestType, String error) {
        Message msg = Message.obtain(messenger);
        msg.what = errorCode;
        msg.obj = error;
        msg.sendToTarget();
    }

    /**
     * This field must stay above messenger: Java runs field initializers top to bottom, so moving
     * messenger first would hand a null callback to HandlerFactory.
     */
    HandlerFactory.MessageCallback handler = new HandlerFactory.MessageCallback() {

        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();

            switch (msg.what) {
            // Request type 246 carries the evaluations; finishLoading runs even for a null
            // response, so the frame always leaves its loading state.
            case 246:
                JkxUserEvaluationDataResponse evaRsp = (JkxUserEvaluationDataResponse) msg.obj;
                if (evaRsp != null) {
                    DoctorEvaluateListView surveyView = (DoctorEvaluateListView) frameView;
                    surveyView.appendEvaluations(evaRsp.getMVALUATION());
                }
                DoctorEvaluateListView surveyView2 = (DoctorEvaluateListView) frameView;
                surveyView2.finishLoading();
                break;
            case errorCode:
                ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
            }
        }
    };
    /**
     * All three result methods post to this handler, which forwards each message to the callback
     * above.
     */
    HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, handler);

    @Override
    protected void onLoadObject(int requestType, Object response) {
        // Same path as onLoadData but without arg1; the switch reads only what, so both reach the
        // same case.
        Message msg = Message.obtain(messenger);
        msg.what = requestType;
        msg.obj = response;
        msg.sendToTarget();
    }
}
