/*
 * Loads and lists health certificates. onActivityCreated asks the view to request the list at
 * once, the view answers with ACTION_LOAD_LIST, and the handler sends the query. Replies and
 * errors are posted to messenger. messageCallback first dismisses the loading indicator, then
 * fills the list from the reply's page data or shows an error toast. ACTION_OPEN_DETAIL opens page
 * 212 with the view's Bundle, and search passes a member id to the view.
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
import com.talbevan.client.rqt.obj.JkxHealthCertificateRequest;
import com.talbevan.client.rsp.obj.JkxHealthCertificateListResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.HealthCertificateListView;

public class JkxHealthCertificateListFragment extends FragmentParent {

    public static final int ACTION_GO_BACK = 0;

    public static final int ACTION_LOAD_LIST = 1;

    public static final int ACTION_OPEN_DETAIL = 3;
    /**
     * Has to equal the error case 1 in messageCallback.
     */
    private final int errorWhat = 1;
    HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();
            switch (msg.what) {
                case 275:
                    // Show the certificate list.
                    JkxHealthCertificateListResponse response = (JkxHealthCertificateListResponse) msg.obj;
                    // completeLoading below runs even when the reply is null, so the list's
                    // loading state also ends on an empty reply.
                    if (response != null) {
                        ((HealthCertificateListView) frameView).setCertificates(response.getPAGE());
                    }
                    ((HealthCertificateListView) frameView).completeLoading();
                    break;
                case 1:
                    String error = (String) msg.obj;
                    ToastUtil.show(getActivity(), error, Toast.LENGTH_SHORT);
                    break;
            }
        }
    };
    HandlerFactory.WeakCallbackHandler messenger;

    public JkxHealthCertificateListFragment() {
        messenger = HandlerFactory.createHandler(this, messageCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JkxApp app = (JkxApp) getActivity().getApplication();
        // 211 selects the certificate list frame.
        frameView = app.getJkxUiFrameManager().createFrame(211, getActivity(), new CertificateListActionHandler());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The request starts only after super has run, when frameView already exists from
        // onCreateView.
        super.onActivityCreated(savedInstanceState);
        // Fire a request immediately.
        ((HealthCertificateListView) frameView).requestList();
    }

    /**
     * Only hands the id to the view; no request is sent here.
     */
    public void search(String id) {
        ((HealthCertificateListView) frameView).setMemberId(id);
    }

    @Override
    protected void onLoadData(int action, JkxResponseBase jobj) {
        // The action code becomes what, so a 275 reply reaches the list case.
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
        // Uses code as what, so object results go through the same switch as network replies.
        Message message = Message.obtain(messenger);
        message.what = code;
        message.obj = obj;
        message.sendToTarget();
    }

    class CertificateListActionHandler implements EventCallback {

        @Override
        public void onCallback(int action, Object data) {
            switch (action) {
                case ACTION_LOAD_LIST:
                    JkxHealthCertificateRequest request = (JkxHealthCertificateRequest) data;
                    NetRequest netRequest = NetManager.getInstance(getActivity()).queryHealthCertificateList(getCallback(), request);
                    // Set before sendRequest so it applies to the reply of this query.
                    setTargetClass(JkxHealthCertificateListResponse.class);
                    sendRequest(netRequest, false);
                    break;
                case ACTION_GO_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_OPEN_DETAIL:
                    ((JkxContentActivity) getActivity()).replaceFragment(212, (Bundle) data);
                    break;
            }
        }
    }
}
