/*
 * Shows an outpatient payment list in UI frame 303 and turns its events into navigation and
 * payment queries. OutpatientPaymentActions sends list requests through NetManager. Replies and
 * errors come back through onLoadData, onLoadObject and onNetError as Messages posted to
 * messenger; handleMessage then fills the list or shows the error, ending the page's refresh in
 * both cases. The fragment also receives EventBus TaggedPayload events on the main thread, and
 * these set paymentFlag.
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
import com.talbevan.client.bus.Subscriber;
import com.talbevan.client.bus.TaggedPayload;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxPaymentSlipRequest;
import com.talbevan.client.rqt.obj.JkxZJKOutpatientPaymentRequest;
import com.talbevan.client.rsp.obj.JkxPayOrderStateResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxZJKOutpatientPaymentReponseList;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.OutpatientPaymentPage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Subscriber
public class JkxZJKOutpatientPaymentFragment extends FragmentParent {

    /**
     * Zero until a TaggedPayload arrives, then 1; nothing here resets it, and onHiddenChanged
     * reads it.
     */
    private int paymentFlag;

    public static final int ACTION_BACK = 1;
    public static final int ACTION_QUERY_PAYMENTS = 2;
    public static final int ACTION_OPEN_PAYMENT_DETAIL = 3;

    HandlerFactory.WeakCallbackHandler messenger;
    /**
     * Message code used for every network error, whichever request failed.
     */
    private final int initialState = 1;
    HandlerFactory.MessageCallback messageHandler = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();
            switch (msg.what) {
            case initialState:
                ToastUtil.show((String) msg.obj);
                ((OutpatientPaymentPage) frameView).finishRefreshing();
                break;

            // Code 361 and LOAD_DATA both only ask the page for the pay list again.
            case 361:
                ((OutpatientPaymentPage) frameView).requestPayList();
                break;
            // A null list is not shown, but refreshing finishes either way.
            case 400:
                JkxZJKOutpatientPaymentReponseList payList = (JkxZJKOutpatientPaymentReponseList) msg.obj;
                if (payList != null) {
                    ((OutpatientPaymentPage) frameView).showPayList(payList.getPAGE());
                }
                ((OutpatientPaymentPage) frameView).finishRefreshing();
                break;
            case LoadingUtil.LOAD_DATA:
                ((OutpatientPaymentPage) frameView).requestPayList();
                break;
            }
        }
    };

    /**
     * messageHandler is set by its field initializer before this runs, so the handler is built
     * with a non-null callback.
     */
    public JkxZJKOutpatientPaymentFragment() {
        messenger = HandlerFactory.createHandler(this, messageHandler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        JkxApp app = JkxApp.getInstance();
        frameView = app.getJkxUiFrameManager().createFrame(303, getActivity(),
                new OutpatientPaymentActions());
        return frameView.getJkxView();
    }

    /**
     * Passes messenger to the page, so messages the page sends through it reach handleMessage.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((OutpatientPaymentPage) frameView).bindTitleHandler(messenger);
    }

    @Override
    protected void onCancel2(int requestCode) {
    }

    @Override
    protected void onLoadData(int requestCode, JkxResponseBase response) {
        // what is the request code; for example a reply to request 400 shows the list.
        Message message = Message.obtain(messenger);
        message.what = requestCode;
        message.obj = response;
        message.sendToTarget();
    }

    @Override
    protected void onNetError(int requestCode, String errorMsg) {
        Message message = Message.obtain(messenger);
        message.what = initialState;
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
     * Uses the page's current pay order id as RECORD_ID and asks refreshPayState for its state,
     * reading the reply as JkxPayOrderStateResponse. The page must already exist, since frameView
     * is set in onCreateView.
     */
    private void requestPaymentSlip() {
        String id = ((OutpatientPaymentPage) frameView).getPayOrderId();
        JkxPaymentSlipRequest paymentSlipRequest = new JkxPaymentSlipRequest();
        paymentSlipRequest.setRECORD_ID(id);
        NetRequest netRequest = NetManager.getInstance(getActivity()).refreshPayState(getCallback(), paymentSlipRequest);
        setTargetClass(JkxPayOrderStateResponse.class);
        sendRequest(netRequest, false);
    }

    /**
     * Runs on the main thread for every TaggedPayload delivered, whatever it contains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaggedPayload payload) {
        paymentFlag = 1;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            switch (paymentFlag) {
            }
        }
    }

    /**
     * Handles events from frame 303; ACTION_BACK uses the inherited goBack rather than the
     * activity's goToPrePage.
     */
    class OutpatientPaymentActions implements EventCallback {

        @Override
        public void onCallback(int event, Object param) {
            switch (event) {
            //返回
            case ACTION_BACK:
                goBack();
                break;
            case ACTION_OPEN_PAYMENT_DETAIL:
                // param must be a Bundle or null, and it becomes the arguments of screen 275.
                Bundle bundle = (Bundle) param;
                ((JkxContentActivity) getActivity()).replaceFragment(275, bundle);
                break;
            case ACTION_QUERY_PAYMENTS:
                JkxZJKOutpatientPaymentRequest paymentRequest = (JkxZJKOutpatientPaymentRequest) param;
                NetRequest netRequest = NetManager.getInstance(getActivity()).getOutpatientPayments(getCallback(), paymentRequest);
                // Set before sending so the reply is read as JkxZJKOutpatientPaymentReponseList,
                // the type the list case casts to.
                setTargetClass(JkxZJKOutpatientPaymentReponseList.class);
                sendRequest(netRequest, false);

                break;
            }
        }
    }
}
