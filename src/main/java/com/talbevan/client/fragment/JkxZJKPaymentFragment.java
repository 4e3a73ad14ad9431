/*
 * Shows the payment-method page for one order and carries the payment through it. The frame built
 * in onCreateView reports user actions to PaymentActionListener, which sends either a pay-order
 * request or a sign request through the inherited request helpers. Replies and errors arrive in
 * onLoadData, onLoadObject or onNetError. Each is posted to messageHandler as a Message keyed by
 * request code, and messageCallback then opens WeChat pay, moves to a result or sign page, or
 * shows a toast. A TaggedResult bus event sets paymentFinished, after which onResume and
 * onHiddenChanged pop pages according to the chosen pay way.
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
import com.talbevan.client.bus.TaggedResult;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxPaymentSlipRequest;
import com.talbevan.client.rqt.obj.JkxRequsetBase;
import com.talbevan.client.rsp.obj.JkxPayOrderStateResponse;
import com.talbevan.client.rsp.obj.JkxPaySignResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.PaymentMethodPage;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Subscriber
public class JkxZJKPaymentFragment extends FragmentParent
{

	/**
	 * Action codes that PaymentActionListener.onCallback switches on.
	 */
	public final static int ACTION_BACK = 1;
	public final static int ACTION_PAY_ORDER = 2;
	public final static int ACTION_SIGN = 3;

	/**
	 * Assigned only in the ACTION_PAY_ORDER branch, and its pay way steers all later navigation.
	 * Code that reads it relies on a pay-order action having already happened.
	 */
	private JkxPaymentSlipRequest paymentRequest;

	/**
	 * Taken from the "record_id" argument and copied into the pay-order request.
	 */
	private String orderId;

	/**
	 * Starts at 0 and onEvent sets it to 1. Nothing in this class sets it back to 0.
	 */
	private int paymentFinished;

	/**
	 * Message code for network error text. It must differ from the request codes 413 and 360 in
	 * messageCallback's switch.
	 */
	private final int toastWhat = 5;

	public JkxZJKPaymentFragment()
	{

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		JkxApp app = (JkxApp) getActivity().getApplication();
		// The view made for frame id 295 is later cast to PaymentMethodPage, so the id must
		// produce that type.
		frameView = app.getJkxUiFrameManager().createFrame(295, getActivity(), new PaymentActionListener());
		return frameView.getJkxView();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		if (null != bundle)
		{
			orderId = bundle.getString("record_id");
			String price = bundle.getString("price");
			String date = bundle.getString("ctime");
			String current_date = bundle.getString("system_time");
			// startCountdown receives system_time before ctime, which is the reverse of the order
			// they are read here. Bundle.getLong returns 0 when "past_time" is absent.
			long counter = bundle.getLong("past_time");
			((PaymentMethodPage) frameView).startCountdown(price, current_date, date, counter);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
		if (!hidden)
		{
			// Once payment is flagged, showing this fragment again pops exactly one page for both
			// pay way "3" and pay way "50".
			if (paymentFinished == 1)
			{
				if ("3".equals(paymentRequest.getPAY_WAY()))
				{
					((JkxContentActivity) getActivity()).goToPrePage();
				}
				else if ("50".equals(paymentRequest.getPAY_WAY()))
				{
					((JkxContentActivity) getActivity()).goToPrePage();
				}
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(TaggedResult result)
	{
		// Any TaggedResult sets the flag, and its content is never read. Because it runs on the
		// main thread, it cannot race with onResume.
		paymentFinished = 1;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// After payment, pay way "3" pops two pages and "50" pops one. Any other pay way stays on
		// this page.
		if (paymentFinished == 1)
		{
			if ("3".equals(paymentRequest.getPAY_WAY()))
			{
				((JkxContentActivity) getActivity()).goToPrePage();
				((JkxContentActivity) getActivity()).goToPrePage();
			}
			else if ("50".equals(paymentRequest.getPAY_WAY()))
			{
				((JkxContentActivity) getActivity()).goToPrePage();
			}
		}
	}

	/**
	 * A null state shows an order-data error toast. If WeChat is missing, a toast is shown and no
	 * request is sent. Otherwise the signed fields from DATAS are copied into a PayReq and handed
	 * to the WeChat SDK.
	 */
	private void openWeChatPay(JkxPayOrderStateResponse state)
	{
		if (null != state)
		{
			IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
			if (!api.isWXAppInstalled())
			{
				ToastUtil.show("您没有安装微信");
				return;
			}
			PayReq req = new PayReq();
			req.appId = state.getDATAS().getAppid();
			req.packageValue = state.getDATAS().getPackageX();
			req.sign = state.getDATAS().getSign();
			req.timeStamp = state.getDATAS().getTimestamp();
			req.nonceStr = state.getDATAS().getNoncestr();
			req.prepayId = state.getDATAS().getPrepayid();
			req.partnerId = state.getDATAS().getPartnerid();
			req.extData = "app data";
			api.sendReq(req);
		}
		else
		{
			ToastUtil.show("订单数据错误");
		}
	}

	class PaymentActionListener implements EventCallback
	{

		@Override
		public void onCallback(int action, Object params)
		{
			switch (action)
			{
				case ACTION_PAY_ORDER:
					// params must be the JkxPaymentSlipRequest built by the frame. The order id
					// and source "1" are added before sending.
					paymentRequest = (JkxPaymentSlipRequest) params;
					paymentRequest.setORDER_ID(orderId);
					paymentRequest.setORDER_SOURCE("1");
					NetRequest payMobileRequest = NetManager.getInstance(getActivity()).requestPayOrder(getCallback(), paymentRequest);
					// The response type is set before sendRequest so the inherited parser builds a
					// JkxPayOrderStateResponse.
					setTargetClass(JkxPayOrderStateResponse.class);
					sendRequest(payMobileRequest, false);
					break;
				case ACTION_BACK:
					((JkxContentActivity) getActivity()).goToPrePage();
					break;
				case ACTION_SIGN:
					// The sign request carries only an empty base request.
					JkxRequsetBase base = new JkxRequsetBase();
					NetRequest netRequest = NetManager.getInstance(getActivity()).requestPaySign(getCallback(), base);
					setTargetClass(JkxPaySignResponse.class);
					sendRequest(netRequest, false);
					break;
			}
		}

	}

	HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {

		@Override
		public void handleMessage(Message msg)
		{
			// Runs for every message, errors included, so the loading indicator always closes.
			LoadingUtil.dismiss();
			switch (msg.what)
			{
				// Code 413 carries the sign reply. Its url opens page 266 under a fixed title.
				case 413:
					JkxPaySignResponse paySignResponse = (JkxPaySignResponse) msg.obj;
					if (paySignResponse != null)
					{
						Bundle bundle = new Bundle();
						bundle.putString("title", "支付签约页");
						bundle.putString("url", paySignResponse.getUrl());
						((JkxContentActivity) getActivity()).replaceFragment(266, bundle);
					}
					break;
				case 360:
					JkxPayOrderStateResponse state = (JkxPayOrderStateResponse) msg.obj;
					// Pay way "3" passes the state on even when it is null, and openWeChatPay
					// handles that case. Pay way "50" needs a non-null state: "0" opens page 298,
					// "1" opens page 299 with the state, "2" shows a confirm popup, and any other
					// code does nothing.
					if ("3".equals(paymentRequest.getPAY_WAY()))
					{
						openWeChatPay(state);
					}
					else if ("50".equals(paymentRequest.getPAY_WAY()) && null != state)
					{

						if ("0".equals(state.getRETURN_CODE()))
						{
							((JkxContentActivity) getActivity()).replaceFragment(298, null);
						}
						else if ("1".equals(state.getRETURN_CODE()))
						{
							Bundle bundle = new Bundle();
							bundle.putSerializable("pay_status", state);
							bundle.putString("pay_way", paymentRequest.getPAY_WAY());
							((JkxContentActivity) getActivity()).replaceFragment(299, bundle);
						}
						else if ("2".equals(state.getRETURN_CODE()))
						{
							((PaymentMethodPage) frameView).showConfirmPopup();
						}
					}
					break;
				case toastWhat:
					ToastUtil.show((String) msg.obj);
					break;
				default:
					break;
			}
		}
	};

	/**
	 * This field must stay after messageCallback, because field initializers run in order and
	 * createHandler would otherwise receive null.
	 */
	HandlerFactory.WeakCallbackHandler messageHandler = HandlerFactory.createHandler(this, messageCallback);

	@Override
	protected void onLoadData(int requestCode, JkxResponseBase responseBase)
	{
		// Message.obtain(handler) sets the target, so sendToTarget posts the reply to
		// messageHandler.
		Message msg = Message.obtain(messageHandler);
		msg.what = requestCode;
		msg.obj = responseBase;
		msg.sendToTarget();
	}

	@Override
	protected void onNetError(int requestCode, String errorMessage)
	{
		Message msg = Message.obtain(messageHandler);
		// Every error is mapped to toastWhat, so its request code is lost.
		msg.what = toastWhat;
		msg.obj = errorMessage;
		msg.sendToTarget();
	}

	@Override
	protected void onLoadObject(int requestCode, Object object)
	{
		Message msg = Message.obtain(messageHandler);
		msg.what = requestCode;
		msg.obj = object;
		msg.sendToTarget();
	}

	@Override
	protected void onCancel2(int requestCode)
	{

	}
}
