/*
 * Shows one blood pressure record and acts on it. onActivityCreated reads the record from the
 * "RECORD_RESULT" argument into a BloodPressureResultView and binds the messenger handler.
 * ActionHandler sends delete requests or opens the edit, records and detail pages through the host
 * activity. Replies are posted to messenger: case 185 reports the delete and goes back on success,
 * and case 187 reports a send. onOkButtonPressed passes results from other pages on to the view.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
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
import com.talbevan.client.rqt.obj.JkxSignDeleteBloodPressureRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignBloodPressureRecordsResponse;
import com.talbevan.client.rsp.obj.JkxSignResultResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.BloodPressureResultView;
import com.talbevan.client.uiframe.EventCallback;

public class JkxSignBloodPressureResultFragment  extends FragmentParent {

    public static final int ACTION_BACK = 0x1;
    public static final int ACTION_DELETE = 0x2;
    public static final int ACTION_EDIT = 0x3;
    public static final int ACTION_OPEN_EDIT = 0x4;
    public static final int ACTION_OPEN_RECORDS = 0x5;
    public static final int ACTION_OPEN_DETAIL = 0x6;

    private final int requestType = 2;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(98, getActivity(), new ActionHandler());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Without arguments or a stored record the view gets no record, but the handler is bound
        // in every case.
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            JkxSignBloodPressureRecordsResponse response = (JkxSignBloodPressureRecordsResponse) bundle.getSerializable("RECORD_RESULT");
            if(response != null){
                ((BloodPressureResultView) frameView).setRecord(response);
            }
        }
        ((BloodPressureResultView) frameView).bindHandler(messenger);
    }

    /**
     * Passes the data and tag to the view unchanged; the view decides what the tag means.
     */
    public void onOkButtonPressed(Object data, String REQUEST_TAG) {
        ((BloodPressureResultView) frameView).updateEvaluateState(data, REQUEST_TAG);
    }

    HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // Dismissed for every message, including errors.
            LoadingUtil.dismiss();
            switch (msg.what) {
                // Error text posted by onNetError for any failed request.
                case 2:
                    ToastUtil.show((String)msg.obj);
                    break;
                case 185:
                    JkxSignResultResponse response = (JkxSignResultResponse) msg.obj;
                    // Null or "0" shows deleted_fail; "1" shows success and goes back; any other
                    // RESULT shows nothing and stays.
                    if(response == null || "0".equals(response.getRESULT())){
                        ToastUtil.show(getActivity().getResources().getString(R.string.deleted_fail));
                    }
                    else if("1".equals(response.getRESULT())){
                        ToastUtil.show(getActivity().getResources().getString(R.string.deleted_success));
                        ((JkxContentActivity) getActivity()).goToPrePage();
                    }
                    break;
                case 187:
                    JkxSignResultResponse editResponse = (JkxSignResultResponse) msg.obj;
                    // Same rule as the delete reply, but a success only shows send_success and the
                    // page stays open.
                    if(editResponse == null || "0".equals(editResponse.getRESULT())){
                        ToastUtil.show(getActivity().getResources().getString(R.string.send_fail));
                    }
                    else if("1".equals(editResponse.getRESULT())){
                        ToastUtil.show(getActivity().getResources().getString(R.string.send_success));
                    }
                    break;
                default:
                    break;
            }
        }
    };
    HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, messageCallback);

    class ActionHandler implements EventCallback {

        @Override
        public void onCallback(int action, Object data) {
            // Shared by the two edit cases, which each assign it before use.
            Bundle bundle;
            switch (action) {
                case ACTION_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_DELETE:
                    JkxSignDeleteBloodPressureRequest messageRerest = (JkxSignDeleteBloodPressureRequest) data;
                    NetRequest netRequest = NetManager.getInstance(getActivity()).deleteSignBloodPressure(getCallback(), messageRerest);
                    // Sent without loading shown; the page leaves only after case 185 sees RESULT
                    // "1".
                    sendRequest(netRequest, false);
                    break;
                case ACTION_EDIT:
                    bundle = (Bundle) data;
                    ((JkxContentActivity) getActivity()).replaceFragment(100, bundle);
                    break;
                case ACTION_OPEN_EDIT:
                    bundle = (Bundle) data;
                    ((JkxContentActivity) getActivity()).replaceFragment(171, bundle);
                    break;
                case ACTION_OPEN_RECORDS:
                    Bundle recordsBundle = (Bundle) data;
                    ((JkxContentActivity) getActivity()).replaceFragment(97, recordsBundle);
                    break;
                case ACTION_OPEN_DETAIL:
                    Bundle detailBundle = (Bundle) data;
                    ((JkxContentActivity) getActivity()).replaceFragment(997, 82, detailBundle);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCancel2(int requestCode) {

    }


    @Override
    protected void onLoadData(int requestCode, JkxResponseBase response) {
        // Posts the reply under its request code, so the delete and send results land in cases 185
        // and 187.
        Message msg = Message.obtain(messenger);
        msg.what = requestCode;
        msg.obj = response;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int requestCode, String error) {
        Message msg = Message.obtain(messenger);
        // Every failure becomes message 2, so the error toast cannot tell which request failed.
        msg.what = 2;
        msg.obj = error;
        msg.sendToTarget();
    }

    /**
     * Objects delivered this way are ignored here.
     */
    @Override
    protected void onLoadObject(int requestCode, Object value) {

    }

}
