/*
 * Shows one order's details in UI frame 293 and turns that frame's events into navigation and
 * network calls. The page raises events through OrderDetailActions, and query events build
 * requests through NetManager. Replies and errors come back through onLoadData, onLoadObject or
 * onNetError, and each of these posts a Message to messenger, so handleMessage applies the result
 * on that handler's thread. orderId and shopId are read from the arguments in onActivityCreated
 * and reused whenever the page is shown again or asks for a refresh.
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
import com.talbevan.client.rqt.obj.JkxZJKOrderDetailRequest;
import com.talbevan.client.rsp.obj.JkxGetOrderDetailResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxZJKOrderDetailResponse;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.OrderDetailPage2;

import java.util.HashMap;

public class JkxZJKOrderDetailFragment extends FragmentParent {

    public static final int ACTION_BACK = 1;
    public static final int ACTION_CLEAR_AND_BACK = 7;
    public static final int ACTION_QUERY_ORDER_DETAIL = 4;

    public static final int ACTION_CLEAR_AND_OPEN = 3;
    public static final int ACTION_OPEN_MAP = 5;
    public static final int ACTION_OPEN_ORDER_DETAIL = 6;
    public static final int ACTION_REQUEST_ORDER_DETAIL = 2;
    public static final int ACTION_OPEN_SCREEN_295 = 8;
    public static final int ACTION_REFRESH = 9;

    /**
     * Starts empty and shopId starts null; if the fragment gets no arguments they stay that way,
     * and later refreshes pass exactly those values to requestOrderDetail.
     */
    private String orderId = "";
    private String shopId;

    HandlerFactory.WeakCallbackHandler messenger;
    /**
     * Message code for network errors: onNetError always uses it and drops the request code, so a
     * failure of any request lands in the first case below as a toast.
     */
    private final int initialWhat = 1;
    /**
     * Assigned by its field initializer, which Java runs before the constructor body, so it is
     * already non-null when the constructor passes it to createHandler.
     */
    HandlerFactory.MessageCallback messageHandler = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // Called for every message, including codes no case matches, so any reply or error
            // clears the loading indicator.
            LoadingUtil.dismiss();
            switch (msg.what) {
            case initialWhat:
                ToastUtil.show((String) msg.obj);
                break;
            // Request codes arrive as msg.what from onLoadData and onLoadObject; when obj is null
            // the page is left unfilled.
            case 409:

                JkxZJKOrderDetailResponse response = (JkxZJKOrderDetailResponse) msg.obj;
                if (response != null) {
                    ((OrderDetailPage2) frameView).fillOrderDetail(response);

                }

                break;
            // Queries again with the stored ids and ignores the message's obj.
            case 410:
                ((OrderDetailPage2) frameView).requestOrderDetail(orderId, shopId);
                break;
            }

        }
    };

    public JkxZJKOrderDetailFragment() {
        messenger = HandlerFactory.createHandler(this, messageHandler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JkxApp app = JkxApp.getInstance();
        frameView = app.getJkxUiFrameManager().createFrame(293, getActivity(),
                new OrderDetailActions());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments no first request is made, and orderId and shopId keep their defaults.
        if (bundle != null) {
            // Kept so onHiddenChanged and ACTION_REFRESH can repeat the same query later.
            orderId = bundle.getString("id");
            shopId = bundle.getString("shopId");
            String fromPatientVisit = bundle.getString("FROM_PATIENT_VISIT");
            ((OrderDetailPage2) frameView).setFromPatientVisit(fromPatientVisit);
            ((OrderDetailPage2) frameView).requestOrderDetail(bundle.getString("id"), bundle.getString("shopId"));

        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops the page's countdown; showing again re-fetches the order with the stored
        // ids, so details shown after returning from another page are current.
        if (hidden) ((OrderDetailPage2) frameView).stopCountdown();
        if (!hidden) {
            ((OrderDetailPage2) frameView).requestOrderDetail(orderId, shopId);
        }
    }

    @Override
    public void onReady() {
        ((OrderDetailPage2) frameView).onBackClicked();
    }

    @Override
    protected void onCancel2(int requestCode) {
    }

    @Override
    protected void onLoadData(int requestCode, JkxResponseBase response) {
        // Message.obtain(messenger) targets the handler, so sendToTarget passes the result to
        // handleMessage instead of applying it here; for example a reply whose request code is 409
        // fills the page.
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
        // Same path as onLoadData, for replies that are not a JkxResponseBase; handleMessage casts
        // obj according to the request code.
        Message message = Message.obtain(messenger);
        message.what = requestCode;
        message.obj = obj;
        message.sendToTarget();
    }

    @Override
    public String getPageTitle() {
        return "JkxMakeOrderDetailFragment";
    }

    /**
     * Receives events raised by frame 293. Each case casts param to the type that event carries,
     * so a mismatched param throws ClassCastException, and each activity call requires the host to
     * be a JkxContentActivity.
     */
    class OrderDetailActions implements EventCallback {

        @Override
        public void onCallback(int event, Object param) {
            switch (event) {
            case ACTION_BACK:
                ((JkxContentActivity) getActivity()).goToPrePage();
                break;
            case ACTION_CLEAR_AND_BACK:
                ((JkxContentActivity) getActivity()).clearFragmentNoCur();
                ((JkxContentActivity) getActivity()).goToPrePage();
                break;
            case ACTION_CLEAR_AND_OPEN:
                ((JkxContentActivity) getActivity()).clearFragmentNoCur();
                ((JkxContentActivity) getActivity()).replaceFragment(288, null);
                break;
            case ACTION_OPEN_MAP:
                Bundle bundle = new Bundle();
                // param must be a HashMap or null; it is passed as a Serializable under
                // Shop_LatLng to system app 4.
                bundle.putSerializable("Shop_LatLng", (HashMap) param);
                ((JkxContentActivity) getActivity()).startSystemApp(4, bundle);
                break;
            case ACTION_OPEN_ORDER_DETAIL:
                JkxGetOrderDetailResponse response = (JkxGetOrderDetailResponse) param;
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("order_detail", response);
                ((JkxContentActivity) getActivity()).replaceFragment(189, bundle2);
                break;
            // Sends the request the page built through updateZjkOrder; the reply returns through
            // onLoadData or onLoadObject under that request's code.
            case ACTION_REQUEST_ORDER_DETAIL:
                JkxZJKOrderDetailRequest request = (JkxZJKOrderDetailRequest) param;
                NetRequest netRequest = NetManager.getInstance(getActivity()).updateZjkOrder(getCallback(), request);
                sendRequest(netRequest, false);
                break;
            case ACTION_OPEN_SCREEN_295:
                Bundle bundle_295 = (Bundle) param;
                ((JkxContentActivity) getActivity()).replaceFragment(295, bundle_295);
                break;
            // Repeats the query with the ids stored in onActivityCreated and ignores param.
            case ACTION_REFRESH:
                ((OrderDetailPage2) frameView).requestOrderDetail(orderId, shopId);
                break;

            case ACTION_QUERY_ORDER_DETAIL:
                JkxZJKOrderDetailRequest req = (JkxZJKOrderDetailRequest) param;
                NetRequest nr = NetManager.getInstance(getActivity()).getZjkOrderDetail(getCallback(), req);
                // Set before sendRequest so the reply is read as JkxZJKOrderDetailResponse, the
                // type handleMessage casts to when it fills the page.
                setTargetClass(JkxZJKOrderDetailResponse.class);
                sendRequest(nr, false);
                break;
            }
        }
    }
}
