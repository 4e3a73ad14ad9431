/*
 * Checkout screen for one payment record: it shows the amount from the slip passed in its
 * arguments, sends an order request when the user pays, and opens WeChat or a result page
 * depending on the reply. View events arrive in PaymentActions, which starts requests through the
 * FragmentParent helpers. The network callbacks at the bottom turn every result or error into a
 * Message for messenger, so all UI work happens in messageCallback. paymentSlipRequest is shared
 * state: it is set only by ACTION_QUERY_ORDER and later read by both the handler and onResume to
 * pick the pay way ("3" or "50").
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.bus.Subscriber;
import com.talbevan.client.bus.TaggedResult;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxPaymentSlipRequest;
import com.talbevan.client.rqt.obj.JkxRequsetBase;
import com.talbevan.client.rsp.obj.JkxPayOrderStateResponse;
import com.talbevan.client.rsp.obj.JkxPaySignResponse;
import com.talbevan.client.rsp.obj.JkxPaymentSlipResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.PaymentPayView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//收银台界面
@Subscriber
public class JkxPaymentFragment extends FragmentParent {

    /**
     * Tags the view passes to PaymentActions.onCallback; each one selects a single switch branch
     * there.
     */
    public static final int ACTION_BACK = 1;//返回
    public static final int ACTION_QUERY_ORDER = 2;//点击支付请求支付状态
    public static final int ACTION_SIGN_PAY = 3;//电子签约支付

    /**
     * Taken from the "RECORD_ID" argument, copied into every order request and into
     * AppState.tempMap.
     */
    private String recordId;
    JkxPaymentSlipResponse paymentSlipResponse;//付款单请求返回数据
    private JkxPaymentSlipRequest paymentSlipRequest;//付款单请求
    private int paymentDone;//为1时表示已收到支付事件

    public JkxPaymentFragment() {
        // Field initializers run before the constructor body, so messageCallback is already set when it
        // is handed to the handler here.
        messenger = HandlerFactory.createHandler(this, messageCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Frame 276 is the same id JkxPaymentSlipFragment passes to replaceFragment to open this
        // screen; PaymentActions receives the frame's button events.
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(
                276, getActivity(), new PaymentActions());
        return frameView.getJkxView();
    }

    private final int initialState = 1;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // The keys "paymentSlipResponse" and "RECORD_ID" match the bundle
            // JkxPaymentSlipFragment builds for ACTION_OPEN_SLIP.
            paymentSlipResponse = (JkxPaymentSlipResponse) bundle.getSerializable("paymentSlipResponse");
            recordId = bundle.getString("RECORD_ID");
            ((PaymentPayView) frameView).showRealCount(paymentSlipResponse);

            Map<String, Object> map = new HashMap<>();
            map.put("zjk_pay_id", recordId);
            // The previous shared map is dropped and replaced by one holding the single entry
            // zjk_pay_id, so no earlier entries survive.
            AppState.tempMap = null;
            AppState.tempMap = (HashMap<String, Object>) map;     //来自收银台

        }
    }

    //收到事件后置标志，onResume时据此返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaggedResult result) {
        // The event's content is not inspected; any TaggedResult delivered here sets the flag, and
        // nothing in this class sets it back to 0.
        paymentDone = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both handled pay ways pop two pages, leaving this screen and the one below it; any other
        // pay way makes resume do nothing. The pay way read here is the one stored by the last
        // ACTION_QUERY_ORDER.
        if (paymentDone == 1) {
            if ("3".equals(paymentSlipRequest.getPAY_WAY())) {
                //返回两级页面
                ((JkxContentActivity) getActivity()).goToPrePage();
                ((JkxContentActivity) getActivity()).goToPrePage();
            } else if ("50".equals(paymentSlipRequest.getPAY_WAY())) {
                //返回两级页面
                ((JkxContentActivity) getActivity()).goToPrePage();
                ((JkxContentActivity) getActivity()).goToPrePage();
            }
        }
    }

    //拉起微信客户端支付
    private void launchWeChatPay(JkxPayOrderStateResponse payOrderStateResponse) {
        if (payOrderStateResponse != null) {
            // If WeChat is not installed, a toast is shown and no request is sent.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
            if (!msgApi.isWXAppInstalled()) {
                ToastUtil.show("您没有安装微信");
                return;
            }
            // Every field of PayReq except extData is copied from the DATAS part of the order
            // reply; sendReq only hands the request to the WeChat client.
            PayReq request = new PayReq();
            request.appId = payOrderStateResponse.getDATAS().getAppid();
            request.packageValue = payOrderStateResponse.getDATAS().getPackageX();
            request.sign = payOrderStateResponse.getDATAS().getSign();
            request.timeStamp = payOrderStateResponse.getDATAS().getTimestamp();
            request.nonceStr = payOrderStateResponse.getDATAS().getNoncestr();
            request.prepayId = payOrderStateResponse.getDATAS().getPrepayid();
            request.partnerId = payOrderStateResponse.getDATAS().getPartnerid();
            request.extData = "app data";
            msgApi.sendReq(request);
        } else {
            // Reached when the order reply was null, for example a failed parse passed on by the
            // handler.
            ToastUtil.show("订单数据错误");
        }
    }

    HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // Runs before the switch, so the loading indicator closes for results, errors and
            // unhandled codes alike.
            LoadingUtil.dismiss();
            switch (msg.what) {
                //请求订单状态请求结果
                case 360:
                    // Cast without a check; with pay way "3" a null value goes on to
                    // launchWeChatPay, which shows the error toast.
                    JkxPayOrderStateResponse payOrderResponse = (JkxPayOrderStateResponse) msg.obj;
                    //判断支付方式 3微信支付
                    if ("3".equals(paymentSlipRequest.getPAY_WAY())) {
                        //拉起微信支付
                        launchWeChatPay(payOrderResponse);
                    } else if ("50".equals(paymentSlipRequest.getPAY_WAY()) && payOrderResponse != null) {
                        // With pay way "50": RETURN_CODE "0" opens frame 298 with no arguments,
                        // "1" opens frame 299 with the reply and pay way, "2" shows the confirm
                        // dialog, and any other code or a null reply does nothing.
                        if ("0".equals(payOrderResponse.getRETURN_CODE())) {
                            ((JkxContentActivity) getActivity()).replaceFragment(298, null);
                        } else if ("1".equals(payOrderResponse.getRETURN_CODE())) {
                            //打开支付结果界面
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("pay_status", payOrderResponse);
                            bundle.putString("pay_way", paymentSlipRequest.getPAY_WAY());
                            ((JkxContentActivity) getActivity()).replaceFragment(299, bundle);
                        } else if ("2".equals(payOrderResponse.getRETURN_CODE())) {
                            //弹出确认框
                            ((PaymentPayView) frameView).showConfirmDialog();
                        }
                    }
                    break;
                // Code 1 comes only from onNetError, and obj is then the error text.
                case 1:
                    ToastUtil.show((String) msg.obj, Toast.LENGTH_SHORT);
                    break;
                case 413://电子签约
                    JkxPaySignResponse paySignResponse = (JkxPaySignResponse) msg.obj;
                    // A non-null reply opens frame 266 with a fixed title and the returned url;
                    // JkxPaymentSlipFragment opens the same frame for ACTION_OPEN_PAY.
                    if (paySignResponse != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "支付签约页");
                        bundle.putString("url", paySignResponse.getUrl());
                        ((JkxContentActivity) getActivity()).replaceFragment(266, bundle);
                    }
                    break;
            }
        }
    };

    /**
     * Created in the constructor; each of the three network callbacks posts to it, so
     * handleMessage runs on that handler.
     */
    HandlerFactory.WeakCallbackHandler messenger;

    class PaymentActions implements EventCallback {
        @Override
        public void onCallback(int tag, Object message) {
            switch (tag) {
                case ACTION_BACK://返回
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_QUERY_ORDER://点击支付请求支付状态
                    // The view supplies the request, including its pay way. The fragment stamps
                    // the record id and order source "2" on it and keeps it in the field for the
                    // handler and onResume.
                    paymentSlipRequest = (JkxPaymentSlipRequest) message;
                    paymentSlipRequest.setRECORD_ID(recordId);
                    paymentSlipRequest.setORDER_SOURCE("2");
                    NetRequest request1 = NetManager.getInstance(getActivity()).requestPayOrder(getCallback(), paymentSlipRequest);
                    // Set before each sendRequest so the result matches the class handleMessage
                    // casts it to.
                    setTargetClass(JkxPayOrderStateResponse.class);
                    sendRequest(request1, false);
                    break;
                case ACTION_SIGN_PAY:  //电子签约支付
                    // The signing request is sent as an empty base request, with no record id
                    // attached.
                    JkxRequsetBase base = new JkxRequsetBase();
                    NetRequest request = NetManager.getInstance(getActivity()).requestPaySign(getCallback(), base);
                    setTargetClass(JkxPaySignResponse.class);
                    sendRequest(request, false);
                    break;
            }
        }
    }

    @Override
    protected void onLoadData(int apiType, JkxResponseBase response) {
        // Message.obtain(messenger) sets the target, so sendToTarget delivers to messageCallback
        // with what equal to the request's apiType.
        Message message = Message.obtain(messenger);
        message.what = apiType;
        message.obj = response;
        message.sendToTarget();
    }

    @Override
    protected void onNetError(int status, String error) {
        // The status value is dropped; only the text reaches the handler, always under code 1.
        Message message = Message.obtain(messenger);
        message.what = 1;
        message.obj = error;
        message.sendToTarget();
    }

    @Override
    protected void onLoadObject(int apiType, Object obj) {
        // Handles raw objects the same way onLoadData handles responses.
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
