/*
 * Shows an examination detail. onActivityCreated passes the "service_id" argument to the frame-176
 * view's loadDetail. When the view raises ACTION_REQUEST_DETAIL, the fragment sends a detail
 * query. Replies and errors are posted to messenger, whose handler shows the report or a toast.
 * updatePage lets the caller forward a result and selected ids straight to the view.
 */
package com.talbevan.client.fragment;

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
import com.talbevan.client.rqt.obj.JkxQuanMinExaminationDetailRequest;
import com.talbevan.client.rsp.obj.JkxQuanMinExaminationDetailResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.ExaminationDetailView;

public class JkxQuanMinExaminationDetailFragment extends FragmentParent {

    public static final int ACTION_GO_BACK = 1;
    public static final int ACTION_REPLACE = 2;
    public static final int ACTION_REQUEST_DETAIL = 3;

    /**
     * These are the only what values posted here. Replies always use successWhat, whatever code
     * they arrive with.
     */
    private final int successWhat = 1;
    private final int errorWhat = 2;
    HandlerFactory.MessageCallback handler;
    HandlerFactory.WeakCallbackHandler messenger;

    public JkxQuanMinExaminationDetailFragment() {
        handler = new HandlerFactory.MessageCallback() {
            @Override
            public void handleMessage(Message msg) {
                // The loading indicator closes for both outcomes before the switch runs.
                LoadingUtil.dismiss();
                switch (msg.what) {
                    case errorWhat:
                        String error = (String) msg.obj;
                        ToastUtil.show(error);
                        break;
                    case successWhat:
                        JkxQuanMinExaminationDetailResponse response = (JkxQuanMinExaminationDetailResponse) msg.obj;
                        // A null reply shows R.string.no_detail and returns before showReport.
                        if (response == null) {
                            String noRecord = getActivity().getResources().getString(R.string.no_detail);
                            ToastUtil.show(noRecord);
                            return;
                        }

                        ((ExaminationDetailView) frameView).showReport(response);
                        break;
                }
            }
        };

        // Created in the constructor so messenger is ready before any reply can arrive.
        messenger = HandlerFactory.createHandler(this, handler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Reaches the frame manager through JkxApp.getInstance(). Frame 176 is built with
        // QuanMinExaminationDetailActions.
        frameView = JkxApp.getInstance().getJkxUiFrameManager()
                .createFrame(176, getActivity(), new QuanMinExaminationDetailActions());
        return frameView.getJkxView();
    }

    //启动页面时，调用此方法，设定要展示哪个对象
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getSerializable returns null for a missing key, and loadDetail then receives
            // null.
            String id = (String) bundle.getSerializable("service_id");
            ((ExaminationDetailView) frameView).loadDetail(id);
        }
    }

    /**
     * Forwards object and selectedIds to the view's onSendResult. frameView must already be set,
     * so this works only after onCreateView.
     */
    public void updatePage(Object object, String selectedIds) {
        ((ExaminationDetailView) frameView).onSendResult(object, selectedIds);
    }

    //响应返回数据；
    @Override
    protected void onLoadData(int subCode, JkxResponseBase obj) {
        // subCode is ignored, so the handler casts every reply to
        // JkxQuanMinExaminationDetailResponse.
        Message msg = Message.obtain(messenger);
        msg.what = successWhat;
        msg.obj = obj;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int errorCode, String str) {

        Message msg = Message.obtain(messenger);
        msg.what = errorWhat;
        msg.obj = str;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int errorCode) {

    }

    @Override
    protected void onLoadObject(int code, Object obj) {
        // Delivered through the same successWhat path as onLoadData, with code ignored.
        Message msg = Message.obtain(messenger);
        msg.what = successWhat;
        msg.obj = obj;
        msg.sendToTarget();
    }

    class QuanMinExaminationDetailActions implements EventCallback {

        @Override
        public void onCallback(int eventCode, Object object) {
            switch (eventCode) {
                case ACTION_GO_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_REPLACE: {
                    ((JkxContentActivity) getActivity()).replaceFragment(171, (Bundle) object);
                    break;
                }
                case ACTION_REQUEST_DETAIL: {
                    // object must be a JkxQuanMinExaminationDetailRequest. The reply comes back
                    // through onLoadData.
                    NetRequest request = NetManager.getInstance(getActivity())
                            .queryQuanMinExaminationDetail(getCallback(), (JkxQuanMinExaminationDetailRequest) object);
                    setTargetClass(JkxQuanMinExaminationDetailResponse.class);
                    sendRequest(request, false);
                    break;
                }
            }
        }
    }
}
