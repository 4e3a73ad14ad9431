/*
 * Shows the order list page (UI frame 11), opening on the tab given by orderType, and drives its
 * loading, paging, login and detail navigation. Page events reach AllOrderActionListener, which
 * sends list or login requests. Their replies and errors return through the FragmentParent
 * callbacks and are posted to orderHandler, which fills the list, shows errors, or logs in again
 * on an expired session and then reloads. orderType comes from the activity's intent bundle in
 * onAttach or from applyBundle, and is applied in onActivityCreated. A "delect" flag in
 * AppState.tempMap makes the page drop its selected order when visibility changes.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.UserInfo;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxLoginAppRequest;
import com.talbevan.client.rqt.obj.JkxQueryListRequest;
import com.talbevan.client.rsp.obj.JkxAllOrderResponse;
import com.talbevan.client.rsp.obj.JkxAllOrderResponseList;
import com.talbevan.client.rsp.obj.JkxLoginAppResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.JkxAllOrderPage;

public class JkxAllOrderFragment extends FragmentParent {

    /**
     * Action IDs the page sends to AllOrderActionListener; they are separate from orderHandler's
     * what values, which reuse 1 and 2 with other meanings.
     */
    final static public int ACTION_DETAIL               = 1;
    final static public int ACTION_QUERY_NEXT           = 2;
    final static public int ACTION_QUERY_REFRESH        = 3;
    final static public int ACTION_QUERY_PAGE           = 4;
    final static public int ACTION_BACK                 = 5;
    final static public int ACTION_LOGIN                = 6;

    private final int       defaultTab                  = 1;
    private final int       defaultFilter               = 2;

    /**
     * Tab index selected first; stays 0 when no bundle supplies "type".
     */
    private int             orderType;

    /**
     * Created with no Looper argument, so it uses the looper of the thread that constructs the
     * fragment. Its what values are 2 for list errors, 1 for list data, 104 for login replies and
     * LoadingUtil.LOAD_DATA for reloads.
     */
    Handler                 orderHandler                = new Handler() {
                                                            @Override
                                                            public void handleMessage(Message msg) {
                                                                LoadingUtil.dismiss();
                                                                switch (msg.what) {
                                                                case 2:
                                                                    ((JkxAllOrderPage) frameView).completeRefresh();
                                                                    // The refresh is ended first. An exact match with
                                                                    // the fixed session string sends a login request
                                                                    // built by buildLoginRequest through the page; any
                                                                    // other text is shown as a toast.
                                                                    if (((String) msg.obj).equals("session\u5df2\u8fc7\u671f!")) {
                                                                        // session过期，重新登录
                                                                        ((JkxAllOrderPage) frameView)
                                                                                .sendLoginRequest(buildLoginRequest());
                                                                        break;

                                                                    } else {
                                                                        ToastUtil.show(getActivity(), (String) msg.obj,
                                                                                Toast.LENGTH_SHORT);
                                                                    }
                                                                    break;
                                                                // 获取到返回数据后，加载到列表中
                                                                case 1:
                                                                    JkxAllOrderResponseList rsp = (JkxAllOrderResponseList) msg.obj;
                                                                    // A null list reply returns without updating the
                                                                    // list or ending the refresh.
                                                                    if (rsp == null)
                                                                        return;
                                                                    ((JkxAllOrderPage) frameView).updateList(rsp
                                                                            .getmList());
                                                                    ((JkxAllOrderPage) frameView).completeRefresh();
                                                                    break;
                                                                case 104:
                                                                    // For a login reply, the static NetManager.sessionId
                                                                    // is cleared and the new session id is stored on the
                                                                    // app's UserInfo before the page is asked to reload
                                                                    // with ACTION_QUERY_PAGE.
                                                                    JkxLoginAppResponse state = (JkxLoginAppResponse) msg.obj;
                                                                    UserInfo userInfo = ((JkxApp) getActivity()
                                                                            .getApplication()).getJkxUserInfo();// 获取用户信息
                                                                    NetManager.sessionId = null;
                                                                    userInfo.sessionId = state.getmSessionId();

                                                                    ((JkxAllOrderPage) frameView)
                                                                            .requestOrders(ACTION_QUERY_PAGE);
                                                                    break;
                                                                // A LoadingUtil.LOAD_DATA message reloads in the
                                                                // same way as after a login.
                                                                case LoadingUtil.LOAD_DATA:
                                                                    ((JkxAllOrderPage) frameView)
                                                                            .requestOrders(ACTION_QUERY_PAGE);
                                                                    break;
                                                                }
                                                            }
                                                        };

    class AllOrderActionListener implements EventCallback {
        @Override
        public void onCallback(int actionID, Object params) {
            switch (actionID) {
            case ACTION_DETAIL:
                // Opens the detail screen with replaceFragment(17, ...), storing the selected
                // JkxAllOrderResponse under "order_detail".
                JkxAllOrderResponse detail = (JkxAllOrderResponse) params;
                Bundle obj = new Bundle();
                obj.putSerializable("order_detail", detail);
                ((JkxContentActivity) getActivity()).replaceFragment(17,
                        obj);
                break;
            case ACTION_QUERY_NEXT:
            // Next-page and refresh loads share one path and differ from ACTION_QUERY_PAGE only in
            // passing true to sendRequest; onLoadData and onNetError treat reqCode 108 as the list
            // reply.
            case ACTION_QUERY_REFRESH:
                JkxQueryListRequest rqt = (JkxQueryListRequest) params;
                NetRequest rqt_ = NetManager.getInstance(getActivity()).loadOrderList(getCallback(), rqt);
                sendRequest(rqt_, true);
                break;
            // orderHandler asks the page for this kind of load through
            // requestOrders(ACTION_QUERY_PAGE).
            case ACTION_QUERY_PAGE:
                JkxQueryListRequest rqtNext = (JkxQueryListRequest) params;
                NetRequest netNext = NetManager.getInstance(getActivity()).loadOrderList(getCallback(), rqtNext);
                sendRequest(netNext, false);
                break;
            case ACTION_BACK:
                ((JkxContentActivity) getActivity()).goToPrePage();
                break;
            // 未登录情况下，登陆获取数据
            case ACTION_LOGIN:
                // The reply arrives as reqCode 104 in onLoadData; a failed login posts nothing,
                // since onNetError only handles 108.
                JkxLoginAppRequest loginRqt = (JkxLoginAppRequest) params;

                NetRequest nt = NetManager.getInstance(getActivity()).loginApp(getCallback(), loginRqt);
                sendRequest(nt, false);

            default:
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hide and show, because hidden is not checked; without a pending tempMap
        // nothing happens.
        if (AppState.tempMap == null) {
            return;
        }
        Boolean backto = (Boolean) AppState.tempMap.get("delect");
        // Only an explicit true removes the selected order; tempMap is then cleared, so the same
        // flag cannot remove a second order.
        if (backto != null && backto){
            ((JkxAllOrderPage) frameView).removeSelectedOrder();
            AppState.tempMap = null;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing here stops a leftover flag from acting on a later instance of this list.
        AppState.tempMap = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All casts of frameView in this class are to JkxAllOrderPage, so frame 11 must be that
        // type.
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(
                11, getActivity(), new AllOrderActionListener());// 从UI框架获取订单页面
        return frameView.getJkxView();// 显示页面
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // onCreate之后执行，在onStart之前
        super.onActivityCreated(savedInstanceState);

        ((JkxAllOrderPage) frameView).selectTab(orderType);
        ((JkxAllOrderPage) frameView).bindTitleHandler(orderHandler);

    }

    // 获取intent bundle
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getActivity() is already set after super.onAttach; a null bundle leaves orderType
        // unchanged, and a bundle without "type" gives 0.
        Bundle bundle = ((JkxContentActivity) getActivity()).getIntentBundle();
        if (bundle == null)
            return;
        orderType = bundle.getInt("type");
    }

    /**
     * 从回退包裹中读取订单类型
     *
     * @param rspBundle
     *            回退标识包裹
     */
    public void applyBundle(Bundle rspBundle) {
        // A null bundle keeps the current orderType; orderType is read only in onActivityCreated,
        // so the new value selects the tab when that next runs.
        if (rspBundle == null)
            return;
        orderType = rspBundle.getInt("type");
    }

    @Override
    protected void onCancel2(int reqCode) {

    }

    @Override
    protected void onNetError(int reqCode, String msg) {
        // Only list-load failures (108) become an error message (what 2); all other failures post
        // nothing.
        switch (reqCode) {
        case 108:// 获取订单列表
            Message msg1 = Message.obtain(orderHandler);
            msg1.what = 2;
            msg1.obj = msg;
            msg1.sendToTarget();
            break;
        }
    }

    @Override
    protected void onLoadData(int reqCode, JkxResponseBase rsp) {
        // 将获取到的数据进行处理，接收Handler传递过来的消息，对页面进行相应更新
        Message childMsg = Message.obtain(orderHandler);

        switch (reqCode) {
        // A login reply keeps 104 as what, and list replies are remapped to 1 to match
        // orderHandler; any other reqCode is dropped.
        case 104:
            childMsg.what = reqCode;
            childMsg.obj = rsp;
            childMsg.sendToTarget();
            break;
        case 108:
            childMsg.what = 1;
            childMsg.obj = rsp;
            childMsg.sendToTarget();
            break;
        }
    }

    @Override
    protected void onLoadObject(int reqCode, Object rsp) {

    }

}
