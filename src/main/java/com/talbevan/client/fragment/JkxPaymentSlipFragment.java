/*
 * Payment slip screen: it loads the slip for one record id, shows it, and opens checkout with it.
 * The record id comes from the arguments, either directly ("from_yy") or from a message detail.
 * The view gets messenger through bindTitleHandler, and a LOAD_DATA message queries the slip; the
 * 358 reply is stored in paymentSlip and shown. ACTION_OPEN_SLIP passes the stored slip and record
 * id to frame 276, the checkout screen, under the keys it reads.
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
import com.talbevan.client.rqt.obj.JkxPaymentSlipRequest;
import com.talbevan.client.rsp.obj.JkxClassifiedMessageDetailResponse;
import com.talbevan.client.rsp.obj.JkxPaymentSlipResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.PaymentSlipView;

//付款单
public class JkxPaymentSlipFragment extends FragmentParent {

    public static final int ACTION_BACK = 1;     //返回键
    public static final int ACTION_OPEN_SLIP = 2;//进入收银台
    public static final int ACTION_OPEN_PAY = 3; //按传入参数打开页面

    private String recordId;//记录id
    JkxClassifiedMessageDetailResponse messageDetail;//消息详情
    /**
     * Holds the latest 358 reply; if checkout is opened before a reply arrives, null is passed on.
     */
    private JkxPaymentSlipResponse paymentSlip;//付款单

    public JkxPaymentSlipFragment() {
        // Field initializers run first, so messageCallback is already set here.
        messenger = HandlerFactory.createHandler(this, messageCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Frame 275 is the id the payment message detail screen opens for its open-slip action.
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(
                275, getActivity(), new PaymentSlipActions());
        return frameView.getJkxView();
    }

    private final int initialState = 1;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // In the other branch the bundle must carry system_message_detail; without it
            // getRECORD_ID throws NullPointerException.
            if ("from_yy".equals(bundle.getString("enter_source"))) {
                recordId = bundle.getString("recordId");
            } else {
                messageDetail = (JkxClassifiedMessageDetailResponse) bundle.getSerializable("system_message_detail");
                recordId = messageDetail.getRECORD_ID();
            }
            ((PaymentSlipView) frameView).bindTitleHandler(messenger);
        }
    }

    HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();
            switch (msg.what) {
                case 1: //网络错误
                    ToastUtil.show((String) msg.obj);
                    break;
                case 358://付款单数据
                    // Each reply overwrites the stored slip, even when null, and that value is
                    // what ACTION_OPEN_SLIP forwards.
                    paymentSlip = (JkxPaymentSlipResponse) msg.obj;
                    ((PaymentSlipView) frameView).showPaymentSlip(paymentSlip);
                    break;

                case LoadingUtil.LOAD_DATA: //刷新付款单
                    // The query carries only the record id chosen in onActivityCreated.
                    JkxPaymentSlipRequest request = new JkxPaymentSlipRequest();
                    request.setRECORD_ID(recordId);
                    NetRequest request1 = NetManager.getInstance(getActivity()).queryPaymentSlip(getCallback(), request);
                    setTargetClass(JkxPaymentSlipResponse.class);
                    sendRequest(request1, false);
                    break;
            }
        }
    };

    HandlerFactory.WeakCallbackHandler messenger;

    class PaymentSlipActions implements EventCallback {
        @Override
        public void onCallback(int tag, Object message) {
            switch (tag) {
                case ACTION_BACK: //返回
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_OPEN_PAY:
                    ((JkxContentActivity) getActivity()).replaceFragment(266, (Bundle) message);
                    break;
                case ACTION_OPEN_SLIP://进入收银台
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("paymentSlipResponse", paymentSlip);
                    bundle.putString("RECORD_ID", recordId);
                    ((JkxContentActivity) getActivity()).replaceFragment(276, bundle);
                    break;
            }
        }
    }

    @Override
    protected void onLoadData(int apiType, JkxResponseBase response) {
        // Delivers to messageCallback with what set to the request's apiType, so a slip reply
        // lands in case 358.
        Message message = Message.obtain(messenger);
        message.what = apiType;
        message.obj = response;
        message.sendToTarget();
    }

    @Override
    protected void onNetError(int status, String error) {
        // Error text always arrives under code 1; the status is dropped.
        Message message = Message.obtain(messenger);
        message.what = 1;
        message.obj = error;
        message.sendToTarget();
    }

    @Override
    protected void onLoadObject(int apiType, Object obj) {
        Message message = Message.obtain(messenger);
        message.what = apiType;
        message.obj = obj;
        message.sendToTarget();
    }

    /**
     * Cancellation needs no handling here, so the method is left empty.
     */
    @Override
    protected void onCancel2(int apiType) {

    }
}
