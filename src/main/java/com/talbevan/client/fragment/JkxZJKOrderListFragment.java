/*
 * Shows order lists in UI frame 292 and turns that frame's events into navigation, list queries
 * and signature uploads. OrderListActions receives events from the page, and query and sign events
 * send NetManager requests. Every reply or error returns through onLoadData, onLoadObject or
 * onNetError as a Message posted to messenger, and handleMessage updates the page and ends its
 * refresh state. The page also receives messenger itself in onActivityCreated, and outside callers
 * reach the page through setKeyword and showSignFriends.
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
import com.talbevan.client.rqt.obj.JkxPerformanceRecordSignatureRequest;
import com.talbevan.client.rqt.obj.JkxRequsetBase;
import com.talbevan.client.rqt.obj.JkxZJKOrderListRequest;
import com.talbevan.client.rsp.obj.JkxGetOrderDetailResponseList;
import com.talbevan.client.rsp.obj.JkxPerformanceRecordSignatureResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.rsp.obj.JkxZJKOrderListResponse;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.OrderListPage;

public class JkxZJKOrderListFragment extends FragmentParent {

    public static final int ACTION_BACK = 1;
    public static final int ACTION_QUERY_ORDERS = 2;
    public static final int ACTION_OPEN_BY_TYPE = 3;

    public static final int ACTION_OPEN_SYSTEM_APP = 4;
    public static final int ACTION_SIGN = 5;

    public static final int ACTION_SIGN_ALT = 6;
    public static final int ACTION_OPEN_109 = 7;
    public static final int ACTION_OPEN_SCREEN_293 = 8;
    public static final int ACTION_QUERY_LIST = 9;
    public static final int ACTION_OPEN_180 = 10;
    public static final int ACTION_OPEN_SCREEN_293_ALT = 11;

    HandlerFactory.WeakCallbackHandler messenger;
    /**
     * Shared code for all network errors: onNetError discards the request code, so a failed
     * signature upload and a failed list query both end in the toast-and-finishRefreshing case.
     */
    private final int initialWhat = 1;
    HandlerFactory.MessageCallback messageHandler = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();
            switch (msg.what) {
            // Refreshing is finished on errors too, so the page is not left in its refreshing
            // state.
            case initialWhat:
                ToastUtil.show((String) msg.obj);
                ((OrderListPage) frameView).finishRefreshing();
                break;
            // Each list reply (247 for order details, 411 for this list) finishes refreshing
            // whether or not obj is null; only a non-null body is shown, using its getPAGE()
            // content.
            case 247:
                JkxGetOrderDetailResponseList orderDetailList = (JkxGetOrderDetailResponseList) msg.obj;
                if (orderDetailList != null) {
                    ((OrderListPage) frameView).showOrderDetails(orderDetailList.getPAGE());
                }
                ((OrderListPage) frameView).finishRefreshing();
                break;
            case 411:
                JkxZJKOrderListResponse zjkOrderList = (JkxZJKOrderListResponse) msg.obj;
                if (zjkOrderList != null) {
                    ((OrderListPage) frameView).showZjkOrders(zjkOrderList.getPAGE());
                }
                ((OrderListPage) frameView).finishRefreshing();
                break;
            // Codes 386 and 385 share one branch. On a non-null reply it shows a success toast,
            // then runs uploadSignature and requestRecordList in that order; a null reply does
            // neither, and this branch never calls finishRefreshing.
            case 386:
            case 385:
                JkxPerformanceRecordSignatureResponse response = (JkxPerformanceRecordSignatureResponse) msg.obj;
                if (response != null) {
                    ToastUtil.show("签名成功");
                    ((OrderListPage) frameView).uploadSignature();
                    ((OrderListPage) frameView).requestRecordList();
                }
                break;
            // onNetError never sends this code; whenever a message with this code reaches the
            // handler, it reloads the record list.
            case LoadingUtil.LOAD_DATA:
                ((OrderListPage) frameView).requestRecordList();
                break;
            }
        }
    };

    /**
     * messageHandler is set by its field initializer before this body runs, so createHandler
     * receives a non-null callback.
     */
    public JkxZJKOrderListFragment() {
        messenger = HandlerFactory.createHandler(this, messageHandler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JkxApp app = JkxApp.getInstance();
        frameView = app.getJkxUiFrameManager().createFrame(292, getActivity(),
                new OrderListActions());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((OrderListPage) frameView).setTitleHandler(messenger);
    }

    /**
     * frameView is assigned in onCreateView; if this is called before then, the cast sees null and
     * the method call throws NullPointerException.
     */
    public void setKeyword(String keyword) {
        ((OrderListPage) frameView).setSignatureImage(keyword);
    }

    /**
     * obj must be a JkxSignFriendsResponse or null; any other type throws ClassCastException
     * before the page sees it.
     */
    public void showSignFriends(Object obj, String licence) {
        ((OrderListPage) frameView).onSignFriendsLoaded((JkxSignFriendsResponse) obj, licence);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the page reloads its current tab; hiding does
        // nothing here.
        if (!hidden) {
            ((OrderListPage) frameView).reloadCurrentTab();
        }
    }

    @Override
    protected void onCancel2(int requestCode) {
    }

    @Override
    protected void onLoadData(int requestCode, JkxResponseBase response) {
        // msg.what carries the request code so handleMessage can pick the branch; for example 411
        // shows the list reply.
        Message message = Message.obtain(messenger);
        message.what = requestCode;
        message.obj = response;
        message.sendToTarget();
    }

    @Override
    protected void onNetError(int requestCode, String errorMsg) {
        Message message = Message.obtain(messenger);
        message.what = initialWhat;
        message.obj = errorMsg;
        message.sendToTarget();
    }

    @Override
    protected void onLoadObject(int requestCode, Object obj) {
        Message message = Message.obtain(messenger);
        message.what = requestCode;
        message.obj = obj;
        message.sendToTarget();
    }

    /**
     * Event handler for frame 292. Each case casts param to the type its event carries, and
     * navigation requires a JkxContentActivity host.
     */
    class OrderListActions implements EventCallback {

        @Override
        public void onCallback(int event, Object param) {
            switch (event) {
            case ACTION_OPEN_BY_TYPE:
                // param must be a non-null Bundle, and its type value picks the screen: 1 opens
                // 281, 2 opens 282, 3 opens 283. Any other value, null included, opens nothing,
                // because the literal is the receiver of equals.
                Bundle bundle = (Bundle) param;
                String type = bundle.getString("type");
                if ("1".equals(type)) {
                    ((JkxContentActivity) getActivity()).replaceFragment(281,
                            bundle);
                } else if ("2".equals(type)) {
                    ((JkxContentActivity) getActivity()).replaceFragment(282,
                            bundle);
                } else if ("3".equals(type)) {
                    ((JkxContentActivity) getActivity()).replaceFragment(283,
                            bundle);
                }
                break;
            case ACTION_BACK:
                ((JkxContentActivity) getActivity()).goToPrePage();
                break;

            case ACTION_QUERY_ORDERS:
                JkxRequsetBase requestBase = (JkxRequsetBase) param;
                NetRequest req1 = NetManager.getInstance(getActivity()).getOrderDetailList(getCallback(),
                        requestBase);
                // The target class is set before each send so the reply is read as the type the
                // matching handleMessage case casts to.
                setTargetClass(JkxGetOrderDetailResponseList.class);
                sendRequest(req1, false);
                break;

            case ACTION_QUERY_LIST:
                JkxZJKOrderListRequest requestBase2 = (JkxZJKOrderListRequest) param;
                NetRequest req2 = NetManager.getInstance(getActivity()).getZjkOrderList(getCallback(), requestBase2);
                setTargetClass(JkxZJKOrderListResponse.class);
                sendRequest(req2, false);
                break;
            case ACTION_OPEN_SYSTEM_APP:
                ((JkxContentActivity) getActivity()).startSystemApp(23, null);
                break;
            case ACTION_OPEN_180:
                ((JkxContentActivity) getActivity()).replaceFragment(180, (Bundle) param);
                break;
            case ACTION_OPEN_109:
                ((JkxContentActivity) getActivity()).replaceFragment(109, (Bundle) param);
                break;

            // Both events open screen 293 with param as its arguments.
            case ACTION_OPEN_SCREEN_293_ALT:
            case ACTION_OPEN_SCREEN_293:
                Bundle bundle_293 = (Bundle) param;
                ((JkxContentActivity) getActivity()).replaceFragment(293, bundle_293);
                break;
            // Both sign events attach the page's buildSignatureParams() to the request and pass
            // true to sendRequest, where the list queries pass false.
            case ACTION_SIGN_ALT:
                JkxPerformanceRecordSignatureRequest request2 = (JkxPerformanceRecordSignatureRequest) param;
                NetRequest request3 = NetManager.getInstance(getActivity()).performanceSignSecond(getCallback(),
                        request2, ((OrderListPage) frameView).buildSignatureParams());
                setTargetClass(JkxPerformanceRecordSignatureResponse.class);
                sendRequest(request3, true);
                break;
            case ACTION_SIGN:
                JkxPerformanceRecordSignatureRequest request = (JkxPerformanceRecordSignatureRequest) param;
                NetRequest n = NetManager.getInstance(getActivity()).performanceSign(getCallback(),
                        request, ((OrderListPage) frameView).buildSignatureParams());
                setTargetClass(JkxPerformanceRecordSignatureResponse.class);
                sendRequest(n, true);
                break;
            }
        }
    }

}
