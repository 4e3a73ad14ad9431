/*
 * Shows the detail of one health certificate. onActivityCreated passes the "ID" argument to the
 * view and gives the view messenger, so the view can post messages itself. When the view fires
 * ACTION_APPLY_PURCHASE, the handler sends a detail query. The reply, network errors and loaded
 * objects are all posted to messenger, and messageCallback shows the detail or a toast after first
 * dismissing the loading indicator.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxApplyPurchaseRequest;
import com.talbevan.client.rsp.obj.JkxHealthCertificateDetailResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.HealthCertificateDetailView;

public class JkxHealthCertificateDetailFragment extends FragmentParent {

    public static final int ACTION_GO_BACK = 0;

    public static final int ACTION_APPLY_PURCHASE = 1;

    /**
     * Has to match the error case 1 in messageCallback.
     */
    private final int errorWhat = 1;
    HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();
            switch (msg.what) {
                // Asks the view to run applyPurchase; the view can post this code itself because
                // it holds messenger after bindHandler.
                case LoadingUtil.LOAD_DATA:
                    ((HealthCertificateDetailView) frameView).applyPurchase();
                    break;
                case 276:
                    // Show the certificate detail.
                    JkxHealthCertificateDetailResponse response = (JkxHealthCertificateDetailResponse) msg.obj;
                    // A null reply leaves the current display unchanged.
                    if (response != null) {
                        ((HealthCertificateDetailView) frameView).showDetail(response);
                    }
                    break;
                case 1:
                    String error = (String) msg.obj;
                    ToastUtil.show(getActivity(), error, Toast.LENGTH_SHORT);
                    break;
            }
        }
    };
    HandlerFactory.WeakCallbackHandler messenger;

    public JkxHealthCertificateDetailFragment() {
        messenger = HandlerFactory.createHandler(this, messageCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JkxApp app = (JkxApp) getActivity().getApplication();
        // 212 selects the certificate detail frame.
        frameView = app.getJkxUiFrameManager().createFrame(212, getActivity(), new CertificateDetailActionHandler());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments the view gets no certificate id, but it still receives the messenger
        // below.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String id = bundle.getString("ID");
            ((HealthCertificateDetailView) frameView).setCertificateId(id);
        }
        ((HealthCertificateDetailView) frameView).bindHandler(messenger);
    }

    @Override
    protected void onLoadData(int action, JkxResponseBase jobj) {
        // obtain takes a pooled Message that already has messenger as its target, so sendToTarget
        // needs no separate handler reference.
        Message msg = Message.obtain(messenger);
        msg.what = action;
        msg.obj = jobj;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int requestCode) {

    }

    @Override
    protected void onNetError(int action, String msg) {
        Message message = Message.obtain(messenger);
        message.what = errorWhat;
        message.obj = msg;
        message.sendToTarget();
    }

    @Override
    protected void onLoadObject(int code, Object obj) {
        // Passes code through as what, so loaded objects reach the same switch as network replies.
        Message message = Message.obtain(messenger);
        message.what = code;
        message.obj = obj;
        message.sendToTarget();
    }

    class CertificateDetailActionHandler implements EventCallback {

        @Override
        public void onCallback(int action, Object data) {
            switch (action) {
                case ACTION_GO_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_APPLY_PURCHASE:
                    JkxApplyPurchaseRequest request = (JkxApplyPurchaseRequest) data;
                    NetRequest netRequest = NetManager.getInstance(getActivity()).queryHealthCertificateDetail(getCallback(), request);
                    // Registered before sendRequest so it is already in place when the reply comes
                    // back as code 276.
                    setTargetClass(JkxHealthCertificateDetailResponse.class);
                    sendRequest(netRequest, false);
                    break;
            }
        }
    }
}
