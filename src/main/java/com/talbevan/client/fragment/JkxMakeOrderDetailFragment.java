/*
 * Shows one order's details in frame 180 and handles the actions taken from it. The order id comes
 * from the fragment's arguments. The detail is requested when the activity is created and again
 * each time the fragment is shown. OrderDetailPage reports commands to OrderDetailActionListener:
 * two of them send network requests (cancel, fetch detail), and the rest move between pages
 * through JkxContentActivity. Responses and errors are posted to the handler, where 240 shows the
 * detail, 241 re-requests it, and MSG_ERROR shows a toast.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxCancelOrderRequest;
import com.talbevan.client.rqt.obj.JkxGetOrderDetailRequest;
import com.talbevan.client.rsp.obj.JkxGetOrderDetailResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.OrderDetailPage;

import java.util.HashMap;

public class JkxMakeOrderDetailFragment extends FragmentParent {
    /**
     * Values 2 to 9 are command codes handled by OrderDetailActionListener. Value 1 is the
     * handler's error code, and the listener also uses a literal 1 as its back command; the two
     * switches are separate, so they don't clash.
     */
    public static final int MSG_ERROR = 1;
    public static final int MSG_CANCEL_ORDER = 2;
    public static final int MSG_REPLACE_PAGE = 3;
    public static final int MSG_GET_DETAIL = 4;
    public static final int MSG_SHOW_MAP = 5;
    public static final int MSG_SHOW_DETAIL = 6;
    public static final int MSG_CLEAR_FRAGMENTS = 7;
    public static final int MSG_RELOAD_ORDER = 8;
    public static final int MSG_REPLACE_ORDER_PAGE = 9;

    private final int pageType = 1;
    /**
     * The empty default is used when no arguments exist. If the arguments lack "ORDER_ID",
     * getString returns null and replaces it.
     */
    private String orderId = "";
    HandlerFactory.MessageCallback callback = new HandlerFactory.MessageCallback() {

        @Override
        public void handleMessage(Message msg) {
            // The loading indicator is dismissed first, so any posted message ends it, whether or
            // not a case matches.
            LoadingUtil.dismiss();
            switch (msg.what) {
                case MSG_ERROR:
                    ToastUtil.show((String) msg.obj);
                    break;
                case 240:
                    //就诊信息
                    JkxGetOrderDetailResponse getOrderDetailResponse = (JkxGetOrderDetailResponse) msg.obj;
                    // A null detail response leaves the page showing what it had.
                    if (getOrderDetailResponse != null) {
                        ((OrderDetailPage) frameView).showOrderDetail(getOrderDetailResponse);
                    }
                    break;
                // What 241 ignores msg.obj and simply re-requests the detail for the stored
                // orderId.
                case 241:
                    ((OrderDetailPage) frameView).requestOrderDetail(orderId);
                    break;
            }
        }
    };
    /**
     * Messages from onLoadData, onNetError and onLoadObject all go to this handler, so view
     * updates happen in handleMessage.
     */
    HandlerFactory.WeakCallbackHandler handler = HandlerFactory.createHandler(this, callback);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JkxApp jkxApp = JkxApp.getInstance();
        frameView = jkxApp.getJkxUiFrameManager().createFrame(180, getActivity(),
                new OrderDetailActionListener());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        // With no arguments, no detail request is made here and orderId stays "".
        if (bundle != null) {
            orderId = bundle.getString("ORDER_ID");
            String fromPatientVisit = bundle.getString("FROM_PATIENT_VISIT");
            ((OrderDetailPage) frameView).setPatientVisit(fromPatientVisit);
            ((OrderDetailPage) frameView).requestOrderDetail(orderId);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The page's countdown is stopped before the detail is requested again, so it doesn't keep
        // running against the old data.
        if (!hidden) {
            ((OrderDetailPage) frameView).stopCountdown();
            ((OrderDetailPage) frameView).requestOrderDetail(orderId);
        }
    }

    @Override
    protected void onLoadData(int requestWhat, JkxResponseBase resp) {
        Message msg = Message.obtain(handler);
        // The request code passes through unchanged, so the handler's switch picks the branch by
        // response code (240 or 241).
        msg.what = requestWhat;
        msg.obj = resp;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int requestWhat, String errorMessage) {
        Message msg = Message.obtain(handler);
        // Every error is folded into MSG_ERROR, whatever request failed, so the only feedback is a
        // toast of the message text.
        msg.what = MSG_ERROR;
        msg.obj = errorMessage;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int what, Object object) {
        Message msg = Message.obtain(handler);
        msg.what = what;
        msg.obj = object;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int requestWhat) {

    }

    @Override
    public void onReady() {
        OrderDetailPage orderDetailPage = (OrderDetailPage) frameView;
        orderDetailPage.onBackAction();
    }

    @Override
    public String getPageTitle() {
        return "JkxMakeOrderDetailFragment";
    }

    class OrderDetailActionListener implements EventCallback {

        @Override
        public void onCallback(int command, Object param) {
            switch (command) {
                // Command 1 just returns to the previous page.
                case 1:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case MSG_CANCEL_ORDER:
                    JkxCancelOrderRequest rqt = (JkxCancelOrderRequest) param;
                    // The cancel request is sent without calling setTargetClass.
                    NetRequest trigger2 = NetManager.getInstance(getActivity()).cancelOrder(getCallback(), rqt);
                    sendRequest(trigger2, false);
                    break;
                // Goes back first, then replaces the current page with fragment 163.
                case MSG_REPLACE_PAGE:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    ((JkxContentActivity) getActivity()).replaceFragment(163, null);
                    break;
                case MSG_GET_DETAIL:
                    JkxGetOrderDetailRequest rqt2 = (JkxGetOrderDetailRequest) param;
                    NetRequest trigger3 = NetManager.getInstance(getActivity()).getOrderDetail(getCallback(), rqt2);
                    setTargetClass(JkxGetOrderDetailResponse.class);
                    sendRequest(trigger3, false);
                    break;
                case MSG_SHOW_MAP:
                    @SuppressWarnings("unchecked")
                    HashMap<String, Double> latlng = (HashMap<String, Double>) param;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Shop_LatLng", latlng);
                    ((JkxContentActivity) getActivity()).startSystemApp(4, bundle);
                    break;
                case MSG_SHOW_DETAIL:
                    JkxGetOrderDetailResponse response = (JkxGetOrderDetailResponse) param;
                    Bundle bundle1 = new Bundle();
                    // putSerializable accepts this response, so JkxGetOrderDetailResponse must be
                    // Serializable, and the whole detail is handed to fragment 189.
                    bundle1.putSerializable("order_detail", response);
                    ((JkxContentActivity) getActivity()).replaceFragment(189, bundle1);
                    break;
                // Every fragment but the current one is cleared before going back.
                case MSG_CLEAR_FRAGMENTS:
                    ((JkxContentActivity) getActivity()).clearFragmentNoCur();
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case MSG_RELOAD_ORDER:
                    ((OrderDetailPage) frameView).requestOrderDetail(orderId);
                    break;
                // param must be a Bundle or null, or the cast throws ClassCastException.
                case MSG_REPLACE_ORDER_PAGE:
                    ((JkxContentActivity)getActivity()).replaceFragment(295,(Bundle) param);
                    break;
            }

        }
    }
}
