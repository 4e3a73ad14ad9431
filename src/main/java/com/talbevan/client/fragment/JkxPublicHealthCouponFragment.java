/*
 * Runs the health coupon page: it builds the page view, sends the page's requests to the network
 * layer and routes each response back to the page by request code. onLoadData and onLoadObject
 * post results to messageSender with the request code as what, so messageHandler picks the page
 * update for that code; onNetError folds errors into codes 1 and 2. An EventBus ItemEvent only
 * marks the page for refresh, and onHiddenChanged performs it when the page is shown again. The
 * fromServerBag flag, set from the arguments, suppresses one received-count query after the first
 * 365 response.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.bus.ItemEvent;
import com.talbevan.client.bus.Subscriber;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxCertificateReceivedNumRequest;
import com.talbevan.client.rqt.obj.JkxHealthCertificateRequest;
import com.talbevan.client.rqt.obj.JkxHealthSecuritiesMessageDetailRequest;
import com.talbevan.client.rsp.obj.JkxCertificateReceivedNumResponse;
import com.talbevan.client.rsp.obj.JkxCertificateReceivedResponseList;
import com.talbevan.client.rsp.obj.JkxHealthSecuritiesMessageDetailResponse;
import com.talbevan.client.rsp.obj.JkxOtherHealthCertificateResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.HealthCouponPage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 卫生券界面
 */
@Subscriber
public class JkxPublicHealthCouponFragment extends FragmentParent {

    public static final int ACTION_SHOW_DETAIL = 1;
    public static final int ACTION_LIST_CERTIFICATES = 2;
    public static final int ACTION_SECURITIES_DETAIL = 3;
    public static final int ACTION_OPEN_PAGE_109 = 4;
    public static final int ACTION_OPEN_PAGE_273 = 5;
    public static final int ACTION_QUERY_RECEIVED_NUM = 6;
    public static final int ACTION_QUERY_RECEIVED_LIST = 7;
    public static final int ACTION_QUERY_OTHER_CERTIFICATE = 8;

    /**
     * Set in onAttach from the host activity; used to report list_back when leaving a page whose
     * source is message.
     */
    private OkButtonListener listener;
    private boolean pendingRefresh;// 是否需要刷新
    private boolean fromServerBag;// 是否来自服务包
    /**
     * Read from the arguments, then overwritten by each ItemEvent, and compared with message, list
     * and server_bag.
     */
    private String source;

    private final int STATE_ONE = 1;

    private final int STATE_TWO = 2;

    @Subscribe(threadMode = ThreadMode.MAIN)    //标记方法处理的指定线程。
    public void onEvent(ItemEvent event) {
        // Only marks the refresh; the request runs later in onHiddenChanged, and only if this
        // event's source is list.
        pendingRefresh = true;
        source = event.getSource();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The host activity has to implement OkButtonListener; otherwise the cast fails and is
            // rethrown with a message naming the activity.
            listener = (OkButtonListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement onOkButtonPressed");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Frame id 274 produces the page that every HealthCouponPage cast in this class relies on.
        frameView = JkxApp.getInstance().getJkxUiFrameManager()
                .createFrame(274, getActivity(), new ActionCallback());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle extra = getArguments();
        // With arguments the page receives the member id, sfcode and source; without them it
        // receives messageSender instead.
        if (extra != null) {
            String member_id = extra.getString("member_id");    //成员编号
            String sfcode = extra.getString("sfcode");  //上一页传递的sfcode
            source = extra.getString("source");
            // server_bag arms fromServerBag so that the first 365 response skips the
            // received-count query.
            if ("server_bag".equals(source)) {
                fromServerBag = true;
            }
            ((HealthCouponPage) frameView).setMemberArgs(member_id, sfcode, source);
        } else {
            ((HealthCouponPage) frameView).bindHandler(messageSender);
        }
    }

    /**
     * key is not used; value is passed straight to the page's onSignFriendsSelected.
     */
    public void refreshData(Object value, String key) {
        ((HealthCouponPage) frameView).onSignFriendsSelected(value);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A pending refresh is consumed only when the page becomes visible; pendingRefresh is
        // cleared even when the source is not list, in which case no request is made.
        if (!hidden && pendingRefresh) {
            if ("list".equals(source)) {
                ((HealthCouponPage) frameView).requestCertificates();
            }
            pendingRefresh = false;
        }
    }

    @Override
    protected void onCancel2(int requestCode) {

    }

    HandlerFactory.MessageCallback messageHandler = new HandlerFactory.MessageCallback() {

        @Override
        public void handleMessage(Message msg) {
            // The loading indicator is dismissed for every message, including LOAD_DATA.
            LoadingUtil.dismiss();
            switch (msg.what) {
                // Case 1 is the plain toast path for errors from onNetError; case 2 also shows the
                // error text as the page's empty hint.
                case 1:
                    ToastUtil.show((String) msg.obj);
                    break;
                case 2:
                    ToastUtil.show((String) msg.obj);
                    ((HealthCouponPage) frameView).showEmptyHint((String) msg.obj);
                    break;
                case 329:
                    // After the 329 response loads its dz address into the web view, the
                    // securities are requested next, even when the response is null.
                    JkxOtherHealthCertificateResponse messageResp = (JkxOtherHealthCertificateResponse) msg.obj;
                    if(messageResp != null) {
                        ((HealthCouponPage) frameView).loadWebUrl(messageResp.getDz());
                    }
                    ((HealthCouponPage) frameView).requestSecurities();
                    break;
                case 350: //卫生券详情
                    JkxHealthSecuritiesMessageDetailResponse detail = (JkxHealthSecuritiesMessageDetailResponse)msg.obj;
                    // A null detail shows no dialog.
                    if (detail != null) {
                        ((HealthCouponPage) frameView).showUnclaimedDialog(detail);
                    }
                    break;
                // LOAD_DATA reloads the certificates.
                case LoadingUtil.LOAD_DATA:
                    ((HealthCouponPage) frameView).requestCertificates();
                    break;
                case 364: //领取成功
                    // After a successful claim the family coupons are reloaded.
                    ToastUtil.show(JkxApp.getInstance().getString(R.string.health_certificate_receive_sucess));
                    ((HealthCouponPage) frameView).requestFamilyCoupons();
                    break;
                case 363: //领取的数量
                    JkxCertificateReceivedNumResponse numResp = (JkxCertificateReceivedNumResponse) msg.obj;
                    if (numResp != null) {
                        ((HealthCouponPage) frameView).showReceivedNumWindow(numResp);
                    }
                    break;
                case 365:
                    // Like 329 it loads the dz address, then queries the received count unless
                    // fromServerBag is set. The flag is one-shot: with source server_bag the first
                    // 365 response clears it and skips the query, and every later 365 response
                    // queries again.
                    JkxOtherHealthCertificateResponse otherResp = (JkxOtherHealthCertificateResponse) msg.obj;
                    if (otherResp != null) {
                        ((HealthCouponPage) frameView).loadWebUrl(otherResp.getDz());
                    }
                    if (fromServerBag) {
                        fromServerBag = false;
                    } else {
                        ((HealthCouponPage) frameView).requestReceivedNum();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    HandlerFactory.WeakCallbackHandler messageSender = HandlerFactory.createHandler(this, messageHandler);

    @Override
    protected void onLoadData(int requestCode, JkxResponseBase obj) {
        Message msg = Message.obtain(messageSender);
        // The request code becomes what, so it must match one of the handler cases; codes that
        // match none fall to default and are dropped.
        msg.what = requestCode;
        msg.obj = obj;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int requestCode, Object value) {
        // Object results use the same routing by request code as onLoadData.
        Message msg = Message.obtain(messageSender);
        msg.what = requestCode;
        msg.obj = value;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int requestCode, String error) {
        Message msg = Message.obtain(messageSender);
        // 329 and 365 become case 2, which also shows the error as the empty hint. Other codes
        // become case 1, a toast.
        if (requestCode == 329 || requestCode == 365) {
            msg.what = 2;
        } else {
            msg.what = 1;
        }
        msg.obj = error;
        msg.sendToTarget();
    }

    class ActionCallback implements EventCallback {

        @Override
        public void onCallback(int key, Object value) {
            switch (key) {

                // 返回上页
                case ACTION_SHOW_DETAIL:
                    // With source message, going back is followed by telling the host activity
                    // list_back; other sources only go back.
                    if ("message".equals(source)) {
                        goBack();
                        if (listener != null) {
                            listener.onOKButtonPressed(null, "list_back");
                        }
                    } else {
                        goBack();
                    }
                    break;
                case ACTION_LIST_CERTIFICATES://获取卫生券信息
                    JkxHealthCertificateRequest request = (JkxHealthCertificateRequest) value;
                    NetRequest netRequest = NetManager.getInstance(getActivity()).queryHealthCertificate(getCallback(), request);
                    // Each query sets the response class before calling sendRequest;
                    // ACTION_LIST_CERTIFICATES and ACTION_QUERY_OTHER_CERTIFICATE both set
                    // JkxOtherHealthCertificateResponse.
                    setTargetClass(JkxOtherHealthCertificateResponse.class);
                    sendRequest(netRequest, false);
                    break;
                case ACTION_SECURITIES_DETAIL://获取券详情
                    JkxHealthSecuritiesMessageDetailRequest detailRequest = (JkxHealthSecuritiesMessageDetailRequest) value;
                    NetRequest detailNetRequest = NetManager.getInstance(getActivity()).requestDetail(getCallback(), detailRequest);
                    setTargetClass(JkxHealthSecuritiesMessageDetailResponse.class);
                    // The detail request is the only one here that passes true to sendRequest.
                    sendRequest(detailNetRequest, true);
                    break;
                case ACTION_OPEN_PAGE_109://跳转页109
                    ((JkxContentActivity) getActivity()).replaceFragment(109, (Bundle) value);
                    break;
                case ACTION_OPEN_PAGE_273://跳转页273
                    ((JkxContentActivity) getActivity()).replaceFragment(273, (Bundle) value);
                    break;
                case ACTION_QUERY_RECEIVED_NUM://查询领取数目
                    JkxCertificateReceivedNumRequest numRequest = (JkxCertificateReceivedNumRequest) value;
                    NetRequest numNetRequest = NetManager.getInstance(getActivity()).queryCertificateReceivedNum(getCallback(), numRequest);
                    setTargetClass(JkxCertificateReceivedNumResponse.class);
                    sendRequest(numNetRequest, false);
                    break;
                case ACTION_QUERY_RECEIVED_LIST://查询领取的信息
                    JkxCertificateReceivedNumRequest listRequest = (JkxCertificateReceivedNumRequest) value;
                    // ACTION_QUERY_RECEIVED_LIST sends receiveOtherCertificate and sets
                    // JkxCertificateReceivedResponseList as the response class.
                    NetRequest listNetRequest = NetManager.getInstance(getActivity()).receiveOtherCertificate(getCallback(), listRequest);
                    setTargetClass(JkxCertificateReceivedResponseList.class);
                    sendRequest(listNetRequest, false);
                    break;
                case ACTION_QUERY_OTHER_CERTIFICATE:
                    JkxCertificateReceivedNumRequest otherRequest = (JkxCertificateReceivedNumRequest) value;
                    NetRequest otherNetRequest = NetManager.getInstance(getActivity()).queryCertificateReceivedList(getCallback(), otherRequest);
                    setTargetClass(JkxOtherHealthCertificateResponse.class);
                    sendRequest(otherNetRequest, false);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onDestroy() {
        // The page's web views are destroyed after the fragment's own teardown.
        super.onDestroy();
        ((HealthCouponPage) frameView).destroyWebViews();
    }
}
