/*
 * Loads and shows one full report, taking the report identity from either the fragment arguments
 * or the activity's intent bundle. onAttach copies msgId and type from the intent bundle, and
 * onActivityCreated decides which identifiers go to the view's requestFullReport. The view answers
 * through FullReportCallback with a JkxZJKFullReportRequest, and the callback chooses the primary
 * or secondary report request by its type. Replies and errors come back as Messages to messenger,
 * whose holder callback shows the report or a toast.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxZJKFullReportRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxZJKFullReportResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.JkxZJKFullReportView;

public class JkxZJKFullReportFragment
        extends FragmentParent {
    public static final int ACTION_REFRESH = 0x1;
    public static final int ACTION_REQUEST = 0x2;
    private final int initialAction;
    HandlerFactory.WeakCallbackHandler messenger;
    HandlerFactory.MessageCallback holder;
    private String msgId;
    private String reportType;

    public JkxZJKFullReportFragment() {
        initialAction = ACTION_REFRESH;
        holder = new HandlerFactory.MessageCallback() {
            @Override
            public void handleMessage(Message message) {
                LoadingUtil.dismiss();
                // Codes 399 and 407 share one branch and both are cast to
                // JkxZJKFullReportResponse; a null report is dropped with nothing shown. Code 1 is
                // error text from onNetError.
                switch (message.what) {
                    case 1:
                        ToastUtil.show((String) message.obj);
                        break;
                    case 399:
                    case 407:
                        JkxZJKFullReportResponse response = (JkxZJKFullReportResponse) message.obj;
                        if (response != null) {
                            ((JkxZJKFullReportView) JkxZJKFullReportFragment.this.frameView).showReport(response);
                            break;
                        }
                        break;
                }
            }
        };
        this.messenger = HandlerFactory.createHandler(this, this.holder);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // These intent values serve as defaults. onActivityCreated overwrites them when arguments
        // exist without the check_test_list source, and uses them as read when there are no
        // arguments. Without an intent bundle both stay null.
        Bundle bundle = ((JkxContentActivity) getActivity()).getIntentBundle();
        if (bundle == null) {
            return;
        }
        this.msgId = bundle.getString("msgId");
        this.reportType = bundle.getString("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceStatus) {
        this.frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(297, getActivity(), new FullReportCallback());
        return this.frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String source = arguments.getString("source");
            // A record opened from the check-test list is requested by recordId with an empty
            // msgId; any other source is requested by msgId with an empty record id. For example,
            // arguments with source "check_test_list", recordId "R1" and type "2" lead to
            // requestFullReport("", "R1", "2").
            if (TextUtils.equals(source, "check_test_list")) {
                String reportId = arguments.getString("recordId");
                String type = arguments.getString("type");
                ((JkxZJKFullReportView) this.frameView).requestFullReport("", reportId, type);
            } else {
                this.msgId = arguments.getString("msgId");
                this.reportType = arguments.getString("type");
                ((JkxZJKFullReportView) this.frameView).requestFullReport(this.msgId, "", this.reportType);
            }
            return;
        }
        ((JkxZJKFullReportView) this.frameView).requestFullReport(this.msgId, "", this.reportType);
    }

    @Override
    protected void onLoadData(int request, JkxResponseBase response) {
        Message message = Message.obtain(this.messenger);
        // The request code becomes msg.what, so the holder dispatches on the code the report
        // request was sent with.
        message.what = request;
        message.obj = response;
        message.sendToTarget();
    }

    @Override
    protected void onLoadObject(int request, Object response) {
        Message message = Message.obtain(this.messenger);
        message.what = request;
        message.obj = response;
        message.sendToTarget();
    }

    @Override
    protected void onNetError(int errorCode, String msg) {
        Message message = Message.obtain(this.messenger);
        // ACTION_REFRESH equals 1, the holder's toast branch; errorCode is dropped.
        message.what = ACTION_REFRESH;
        message.obj = msg;
        message.sendToTarget();
    }

    @Override
    protected void onCancel2(int sequence) {
    }

    class FullReportCallback
            implements EventCallback {
        FullReportCallback() {
        }

        @Override
        public void onCallback(int action, Object object) {
            // Action 1 leaves the page; action 2 sends the view's request and ignores a null one.
            switch (action) {
                case ACTION_REFRESH:
                    goBack();
                    break;
                case ACTION_REQUEST:
                    JkxZJKFullReportRequest request = (JkxZJKFullReportRequest) object;
                    if (request != null) {
                        // TextUtils.equals tolerates null, so type "1" goes to
                        // requestReportPrimary, while "2", any other value or null goes to
                        // requestReportSecondary; both set the same target class.
                        if (TextUtils.equals("1", request.getType())) {
                            NetRequest netRequest1 = NetManager.getInstance(getActivity()).requestReportPrimary(getCallback(), request);
                            setTargetClass(JkxZJKFullReportResponse.class);
                            sendRequest(netRequest1, false);
                        } else {
                            NetRequest netRequest2 = NetManager.getInstance(getActivity()).requestReportSecondary(getCallback(), request);
                            setTargetClass(JkxZJKFullReportResponse.class);
                            sendRequest(netRequest2, false);
                        }
                    }
                    break;
            }
        }
    }
}
