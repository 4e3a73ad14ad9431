/*
 * Shows a coupon message detail page, UI frame 272, for a JkxClassifiedMessageDetailResponse. The
 * response is read first from the host activity's intent bundle in onAttach and then again from
 * the fragment arguments. Page actions go to ActionListener, which replaces the fragment with
 * frame 274 or 273 or sends one of three requests. The results and errors are posted to the
 * weak-callback handler, and messageCallback passes the results back to MessageDetailPage or shows
 * toasts. Each time the fragment is shown again after being hidden, the page refreshes the member
 * detail.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxHealthSecuritiesMessageDetailRequest;
import com.talbevan.client.rsp.obj.JkxClassifiedMessageDetailResponse;
import com.talbevan.client.rsp.obj.JkxHealthSecuritiesMessageDetailResponse;
import com.talbevan.client.rsp.obj.JkxHealthSecuritiesStatusResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxStatusResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.MessageDetailPage;

/**
 * 健康券 消息详情
 */
public class JkxHealthSecuritiesMessageFragment extends FragmentParent {

    /**
     * 上报事件 返回
     */
    public static final int ACTION_BACK = 1;

    /**
     * 上报事件 跳转 274页面
     */
    public static final int ACTION_REPLACE_274 = 2;

    /**
     * 上报事件 替换 273页面
     */
    public static final int ACTION_REPLACE_273 = 3;

    /**
     * 上报事件 查询详情
     */
    public static final int ACTION_QUERY_DETAIL = 4;

    /**
     * 上报事件 查询领取或销券状态
     */
    public static final int ACTION_QUERY_STATUS = 5;

    /**
     * 上报事件 销券
     */
    public static final int ACTION_QUERY_STATUS_CODE = 6;

    private final int entryType = 1;

    /**
     * 消息详情
     */
    private JkxClassifiedMessageDetailResponse systemMessageDetail;

    /**
     * The host activity must be a JkxContentActivity. If it has no intent bundle,
     * systemMessageDetail stays null until onActivityCreated.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        Bundle bundle = ((JkxContentActivity) getActivity()).getIntentBundle();
        if (bundle == null) {
            return;
        }
        systemMessageDetail = (JkxClassifiedMessageDetailResponse) bundle.getSerializable("system_message_detail");
    }

    /**
     * An arguments bundle replaces the value read in onAttach, and returns null if it lacks the
     * "system_message_detail" key. The page is bound even when the detail is null.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            systemMessageDetail = (JkxClassifiedMessageDetailResponse) bundle.getSerializable("system_message_detail");
        }
        ((MessageDetailPage) frameView).bindMessage(systemMessageDetail);
    }

    /**
     * Runs when show or hide toggles this fragment, not on first creation; only the change to
     * visible triggers the refresh.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ((MessageDetailPage) frameView).requestMemberDetail();
        }
    }

    public JkxHealthSecuritiesMessageFragment() {
        // Instance field initializers run before the constructor body, so messageCallback is already
        // set here although it is declared below.
        handler = HandlerFactory.createHandler(this, messageCallback);
    }

    /**
     * Creates frame 272 wired to a new ActionListener; the frame is kept in frameView for the
     * casts to MessageDetailPage.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(
                272,
                getActivity(),
                new ActionListener());
        return frameView.getJkxView();
    }


    /**
     * Navigation cases cast data to a Bundle, and request cases cast it to
     * JkxHealthSecuritiesMessageDetailRequest. Before sending, each request sets its own response
     * class: a detail, status or plain status response.
     */
    class ActionListener implements EventCallback {
        @Override
        public void onCallback(int action, Object data) {
            switch (action) {
                case ACTION_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_REPLACE_274:
                    ((JkxContentActivity) getActivity()).replaceFragment(
                            274,
                            (Bundle) data);
                    break;
                case ACTION_REPLACE_273:
                    ((JkxContentActivity) getActivity()).replaceFragment(
                            273,
                            (Bundle) data);
                    break;
                case ACTION_QUERY_DETAIL:
                    JkxHealthSecuritiesMessageDetailRequest rqtObj = (JkxHealthSecuritiesMessageDetailRequest) data;
                    NetRequest rqt = NetManager.getInstance(getActivity()).requestDetail(getCallback(), rqtObj);
                    setTargetClass(JkxHealthSecuritiesMessageDetailResponse.class);
                    sendRequest(rqt, true);
                    break;
                case ACTION_QUERY_STATUS:
                    JkxHealthSecuritiesMessageDetailRequest request = (JkxHealthSecuritiesMessageDetailRequest) data;
                    NetRequest rqt2 = NetManager.getInstance(getActivity()).requestStatus(getCallback(), request);
                    setTargetClass(JkxHealthSecuritiesStatusResponse.class);
                    sendRequest(rqt2, true);
                    break;
                case ACTION_QUERY_STATUS_CODE:
                    JkxHealthSecuritiesMessageDetailRequest statusCodeRequest = (JkxHealthSecuritiesMessageDetailRequest) data;
                    NetRequest statusCodeRqt = NetManager.getInstance(getActivity()).requestStatusCode(getCallback(), statusCodeRequest);
                    setTargetClass(JkxStatusResponse.class);
                    sendRequest(statusCodeRqt, true);
                    break;
                default:
            }
        }
    }

    @Override
    protected void onLoadData(int requestCode, JkxResponseBase response) {
        // Message.obtain(handler) sets the target, so sendToTarget delivers to messageCallback with the
        // request code in what.
        Message message = Message.obtain(handler);
        message.what = requestCode;
        message.obj = response;
        message.sendToTarget();
    }

    @Override
    protected void onCancel2(int reqType) {

    }

    /**
     * Posted with what = 1, so messageCallback shows rspMsg as a toast; rspCode is dropped.
     */
    @Override
    protected void onNetError(int rspCode, String rspMsg) {
        Message message = new Message();
        message.what = 1;
        message.obj = rspMsg;
        handler.sendMessage(message);
    }

    /**
     * Same routing as onLoadData for results that are not JkxResponseBase.
     */
    @Override
    protected void onLoadObject(int requestCode, Object obj) {
        Message message = Message.obtain(handler);
        message.what = requestCode;
        message.obj = obj;
        message.sendToTarget();
    }

    HandlerFactory.WeakCallbackHandler handler;

    /**
     * Dismisses the loading indicator for every message before dispatching by code; the result
     * cases skip a null obj.
     */
    HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();
            switch (msg.what) {
                case 350:
                    // 健康劵详情
                    JkxHealthSecuritiesMessageDetailResponse detailResponse = (JkxHealthSecuritiesMessageDetailResponse) msg.obj;
                    if (detailResponse != null) {
                        ((MessageDetailPage) frameView).onUnclaimedStatus(detailResponse);
                    }
                    break;
                case 352:
                    // 查询销券状态
                    JkxHealthSecuritiesStatusResponse statusResponse = (JkxHealthSecuritiesStatusResponse) msg.obj;
                    if (statusResponse != null) {
                        ((MessageDetailPage) frameView).onWriteOffStatus(statusResponse);
                    }
                    break;
                case 353:
                    // 销券
                    JkxStatusResponse response = (JkxStatusResponse) msg.obj;
                    // Only RESULT "1" marks the coupon as written off on the page; anything else,
                    // including a null response, just shows the failure toast.
                    if (response != null && "1".equals(response.getRESULT())) {
                        ToastUtil.show("销券成功");
                        ((MessageDetailPage) frameView).showWrittenOff();
                    } else {
                        ToastUtil.show("销券失败");
                    }
                    break;
                case 1:
                    String failMsg = (String) msg.obj;
                    ToastUtil.show(failMsg);
                    break;
                default:
            }
        }
    };
}
