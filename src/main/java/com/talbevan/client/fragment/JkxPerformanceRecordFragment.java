/*
 * Lists performance records, opens a record by its type, and signs records from the list. The
 * frame created in onCreateView raises actions through PerformanceRecordActionHandler. Requests go
 * out through the parent class, and its result and error callbacks post Messages to messageBinder.
 * messageCallback then updates the PerformanceRecordView on that handler. After the view receives
 * messageBinder in onActivityCreated, a LoadingUtil.LOAD_DATA message makes the view reload the
 * list. After a successful signature the list is requested again.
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
import com.talbevan.client.rqt.obj.JkxPerformanceRecordListRequest;
import com.talbevan.client.rqt.obj.JkxPerformanceRecordSignatureRequest;
import com.talbevan.client.rsp.obj.JkxPerformanceRecordListResponseList;
import com.talbevan.client.rsp.obj.JkxPerformanceRecordSignatureResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.PerformanceRecordView;

public class JkxPerformanceRecordFragment extends FragmentParent {

    private final int defaultWhat = 1;
    HandlerFactory.WeakCallbackHandler messageBinder;
    /**
     * Runs each posted message; every branch starts from a dismissed loading indicator.
     */
    HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();
            switch (msg.what) {
                // Errors also end the view's loading state, so a failed page load does not leave
                // it waiting.
                case 1:
                    // 报错
                    ToastUtil.show((String) msg.obj);
                    ((PerformanceRecordView) frameView).finishLoading();
                    break;
                case 382:
                    JkxPerformanceRecordListResponseList requestRsp = (JkxPerformanceRecordListResponseList) msg.obj;
                    // finishLoading runs whether or not the list is null, so the loading state
                    // ends either way.
                    if (null != requestRsp) {
                        ((PerformanceRecordView) frameView).showRecordList(requestRsp);
                    }
                    ((PerformanceRecordView) frameView).finishLoading();
                    break;
                case 385:
                case 386:
                    JkxPerformanceRecordSignatureResponse signatureRsp = (JkxPerformanceRecordSignatureResponse) msg.obj;
                    // On a signature result the user sees a success toast, then the signature file
                    // is deleted and the list is reloaded. A null result does nothing beyond the
                    // dismiss above.
                    if (null != signatureRsp) {
                        ToastUtil.show("签名成功");
                        ((PerformanceRecordView) frameView).deleteSignatureFile();
                        ((PerformanceRecordView) frameView).requestRecordList();
                    }
                    break;
                case LoadingUtil.LOAD_DATA:
                    ((PerformanceRecordView) frameView).requestRecordList();
                    break;
            }
        }
    };

    public JkxPerformanceRecordFragment() {
        // messageCallback is already assigned by its field initializer when the constructor body
        // runs.
        messageBinder = HandlerFactory.createHandler(this, messageCallback);
    }

    /**
     * Action codes numbered 1 to 7 in order, so ACTION_SIGN is 5 and ACTION_OPEN_DETAIL is 7.
     */
    public static final int ACTION_LIST_LOAD = 1;
    public static final int ACTION_LIST_PAGE = ACTION_LIST_LOAD + 1;
    public static final int ACTION_OPEN_TYPE = ACTION_LIST_PAGE + 1;
    public static final int ACTION_START_SYSTEM_APP = ACTION_OPEN_TYPE + 1;
    public static final int ACTION_SIGN = ACTION_START_SYSTEM_APP + 1;
    public static final int ACTION_SIGN_SECOND = ACTION_SIGN + 1;
    public static final int ACTION_OPEN_DETAIL = ACTION_SIGN_SECOND  + 1;

    class PerformanceRecordActionHandler implements EventCallback {

        @Override
        public void onCallback(int action, Object o) {
            switch (action) {
                // This action navigates back to the previous page.
                case ACTION_LIST_LOAD: {
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                }

                case ACTION_LIST_PAGE: {
                    // A page request for the list; its response comes back through onLoadData as
                    // the list type set just below.
                    JkxPerformanceRecordListRequest request = (JkxPerformanceRecordListRequest) o;
                    NetManager netManager = NetManager.getInstance(getActivity());
                    NetRequest netRequest = netManager.performanceList(getCallback(), request);
                    setTargetClass(JkxPerformanceRecordListResponseList.class);
                    sendRequest(netRequest, false);
                    break;
                }
                // 打开类型
                case ACTION_OPEN_TYPE: {
                    Bundle bundle = (Bundle) o;
                    String type = bundle.getString("type");
                    // Picks the page from the bundle's type string: "2" opens 282 with the same
                    // bundle. A missing type, or any value other than "1", "2" or "3", opens
                    // nothing, because "1".equals(null) is false.
                    if ("1".equals(type)) {
                        ((JkxContentActivity) getActivity()).replaceFragment(281, bundle);
                    } else if ("2".equals(type)) {
                        ((JkxContentActivity) getActivity()).replaceFragment(282, bundle);
                    } else if ("3".equals(type)) {
                        ((JkxContentActivity) getActivity()).replaceFragment(283, bundle);
                    }
                    break;
                }

                case ACTION_START_SYSTEM_APP: {
                    ((JkxContentActivity) getActivity()).startSystemApp(23, null);
                    break;
                }

                case ACTION_SIGN: {
                    JkxPerformanceRecordSignatureRequest request = (JkxPerformanceRecordSignatureRequest) o;
                    NetManager netManager = NetManager.getInstance(getActivity());
                    // Unlike the detail screen, both signature paths here call sendRequest with
                    // true.
                    NetRequest netRequest = netManager.performanceSign(getCallback(), request,
                            ((PerformanceRecordView) frameView).buildSignParams());
                    setTargetClass(JkxPerformanceRecordSignatureResponse.class);
                    sendRequest(netRequest, true);
                    break;
                }

                case ACTION_SIGN_SECOND: {
                    JkxPerformanceRecordSignatureRequest request = (JkxPerformanceRecordSignatureRequest) o;
                    NetManager netManager = NetManager.getInstance(getActivity());
                    NetRequest netRequest = netManager.performanceSignSecond(getCallback(), request,
                            ((PerformanceRecordView) frameView).buildSignParams());
                    setTargetClass(JkxPerformanceRecordSignatureResponse.class);
                    sendRequest(netRequest, true);
                    break;
                }

                // Opens page 109 and passes the frame's bundle through unchanged.
                case ACTION_OPEN_DETAIL: {
                    ((JkxContentActivity) getActivity()).replaceFragment(109, (Bundle) o);
                    break;
                }

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JkxApp app = JkxApp.getInstance();
        frameView = app.getJkxUiFrameManager().createFrame(280, getActivity(), new PerformanceRecordActionHandler());
        return frameView.getJkxView();
    }

    /**
     * Binds messageBinder to the view every time, with no dependency on fragment arguments.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((PerformanceRecordView) frameView).bindTitleHandler(messageBinder);
    }

    @Override
    protected void onLoadData(int what, JkxResponseBase data) {
        // Passes what through unchanged, so list and signature results reach their own cases in
        // messageCallback.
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
        // Every network error becomes what 1, which shows a toast and also ends the view's loading
        // state.
        Message msg = Message.obtain(messageBinder);
        msg.what = 1;
        msg.obj = e;
        msg.sendToTarget();
    }

    /**
     * Forwards keyword to the view's submitSignature method.
     */
    public void searchRecords(String keyword) {
        ((PerformanceRecordView) frameView).submitSignature(keyword);
    }

    /**
     * obj must be a JkxSignFriendsResponse; any other type throws ClassCastException at this cast.
     */
    public void showSignFriends(Object obj, String signFriendsId) {
        ((PerformanceRecordView) frameView).onSignFriendsLoaded((JkxSignFriendsResponse) obj, signFriendsId);
    }


}
