/*
 * Shows one performance record and lets the user sign it. The frame built in onCreateView raises
 * actions through PerformanceDetailActionHandler. Load and sign actions become NetManager requests
 * sent through the parent class. The parent's callbacks onLoadData, onLoadObject and onNetError
 * post Messages to messageBinder. messageCallback then dismisses the loading indicator and updates
 * the PerformanceRecordDetailView according to each message's what. The arguments read in
 * onActivityCreated seed the view, and the view is also handed messageBinder.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxPerformanceRecordDetailRequest;
import com.talbevan.client.rqt.obj.JkxPerformanceRecordSignatureRequest;
import com.talbevan.client.rsp.obj.JkxPerformanceRecordDetailResponse;
import com.talbevan.client.rsp.obj.JkxPerformanceRecordSignatureResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.PerformanceRecordDetailView;

public class JkxPerformanceRecordDetailFragment extends FragmentParent {

    private final int defaultWhat = 1;
    /**
     * Handler that every result and error callback below posts to; messageCallback does the actual
     * work for each message.
     */
    HandlerFactory.WeakCallbackHandler messageBinder;
    HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // Loading is dismissed before the switch, so any message ends the loading state, even
            // one whose what matches no case.
            LoadingUtil.dismiss();
            switch (msg.what) {
                // Error path: onNetError always posts what 1 with the error text as obj, so this
                // cast to String holds for messages from that method.
                case 1:
                    // 报错
                    ToastUtil.show((String) msg.obj);
                    break;
                case 383:
                    JkxPerformanceRecordDetailResponse detailRsp = (JkxPerformanceRecordDetailResponse) msg.obj;
                    // A null detail leaves the view as it was, though the loading indicator has
                    // already been dismissed.
                    if (null != detailRsp) {
                        ((PerformanceRecordDetailView) frameView).showDetail(detailRsp);
                    }
                    break;
                // Both signature results are handled the same way: the local signature file is
                // deleted first, then the image at the URL from the response is shown.
                case 385:
                case 386:
                    JkxPerformanceRecordSignatureResponse signatureRsp = (JkxPerformanceRecordSignatureResponse) msg.obj;
                    if (null != signatureRsp) {
                        ((PerformanceRecordDetailView) frameView).deleteSignatureFile();
                        ((PerformanceRecordDetailView) frameView).showSignImage(signatureRsp.getSignatureUrl());
                    }
                    break;
                // Asks the view to request the detail again.
                case LoadingUtil.LOAD_DATA:
                    ((PerformanceRecordDetailView) frameView).requestDetail();
                    break;
            }
        }
    };

    public JkxPerformanceRecordDetailFragment() {
        // messageCallback is a field initializer, so it has already been assigned when this
        // constructor body passes it to createHandler.
        messageBinder = HandlerFactory.createHandler(this, messageCallback);
    }

    /**
     * Action codes the frame passes to onCallback, numbered 0 to 4 in order, so ACTION_LOAD_DETAIL
     * is 1 and ACTION_SIGN_SECOND is 4.
     */
    public static final int ACTION_BACK = 0;
    public static final int ACTION_LOAD_DETAIL = ACTION_BACK + 1;
    public static final int ACTION_START_SYSTEM_APP = ACTION_LOAD_DETAIL + 1;
    public static final int ACTION_SIGN = ACTION_START_SYSTEM_APP + 1;
    public static final int ACTION_SIGN_SECOND = ACTION_SIGN + 1;

    /**
     * Turns frame actions into navigation or network calls; o carries the payload and is cast to
     * the request type each action expects.
     */
    class PerformanceDetailActionHandler implements EventCallback {

        @Override
        public void onCallback(int action, Object o) {
            switch (action) {
                case ACTION_BACK: {
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                }

                case ACTION_LOAD_DETAIL: {
                    JkxPerformanceRecordDetailRequest request = (JkxPerformanceRecordDetailRequest) o;
                    NetManager netManager = NetManager.getInstance(getActivity());
                    NetRequest netRequest = netManager.queryPerformanceRecordDetail(getCallback(), request);
                    // On every network path here the response class is set before sendRequest, so
                    // the class matches the request that is about to go out.
                    setTargetClass(JkxPerformanceRecordDetailResponse.class);
                    sendRequest(netRequest, false);
                    break;
                }

                case ACTION_START_SYSTEM_APP: {
                    ((JkxContentActivity) getActivity()).startSystemApp(23, null);
                    break;
                }

                case ACTION_SIGN: {
                    JkxPerformanceRecordSignatureRequest request = (JkxPerformanceRecordSignatureRequest) o;
                    NetManager netManager = NetManager.getInstance(getActivity());
                    // Signing sends the typed request together with parameters the view builds;
                    // ACTION_SIGN_SECOND differs only by calling performanceSignSecond.
                    NetRequest netRequest = netManager.performanceSign(getCallback(), request,
                            ((PerformanceRecordDetailView) frameView).buildSignParams());
                    setTargetClass(JkxPerformanceRecordSignatureResponse.class);
                    sendRequest(netRequest, false);
                    break;
                }

                case ACTION_SIGN_SECOND: {
                    JkxPerformanceRecordSignatureRequest request = (JkxPerformanceRecordSignatureRequest) o;
                    NetManager netManager = NetManager.getInstance(getActivity());
                    NetRequest netRequest = netManager.performanceSignSecond(getCallback(), request,
                            ((PerformanceRecordDetailView) frameView).buildSignParams());
                    setTargetClass(JkxPerformanceRecordSignatureResponse.class);
                    sendRequest(netRequest, false);
                    break;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JkxApp app = JkxApp.getInstance();
        // The casts to PerformanceRecordDetailView elsewhere in this class rely on this being the
        // frame stored in frameView.
        frameView = app.getJkxUiFrameManager().createFrame(281, getActivity(), new PerformanceDetailActionHandler());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = this.getArguments();
        // With no arguments the view receives neither its ids nor messageBinder.
        if (null != bundle) {
            String memberId = bundle.getString("memberId");
            String id = bundle.getString("id");
            String resident = bundle.getString("resident24h");
            ((PerformanceRecordDetailView) frameView).setArgs(memberId, id, resident);
            ((PerformanceRecordDetailView) frameView).bindTitleHandler(messageBinder);
        }
    }

    @Override
    protected void onLoadData(int what, JkxResponseBase data) {
        // Both load callbacks forward what unchanged, so the switch in messageCallback sees the
        // codes the network layer reports.
        Message msg = Message.obtain(messageBinder);
        msg.what = what;
        msg.obj = data;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int what, Object obj) {
        Message msg = Message.obtain(messageBinder);
        msg.what = what;
        msg.obj = obj;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int which) {

    }

    @Override
    protected void onNetError(final int which, String e) {
        Message msg = Message.obtain(messageBinder);
        msg.what = 1;
        msg.obj = e;
        msg.sendToTarget();
    }

    /**
     * Hands a base64 signature string to the view's submitSignature.
     */
    public void refreshRecord(String base64) {
        ((PerformanceRecordDetailView) frameView).submitSignature(base64);
    }

}
