/*
 * Drives a phone-change screen. ActionListener takes view events and sends verification-code,
 * voice-code and submit requests through NetManager. onLoadData, onLoadObject and onNetError only
 * wrap each result in a Message for messageSender, so messageHandler makes every view change. A
 * java.util.Timer started by startCountdown posts one tick per second through the same handler to
 * drive the resend countdown. newPhone and countdownTimer are shared by the listener, the handler
 * and onDestroy.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxValidateCodeAppRequest;
import com.talbevan.client.rqt.obj.JkxVerifyCodeRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxStatusResponse;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.ChangePhoneView;
import com.talbevan.client.uiframe.EventCallback;

import java.util.Timer;
import java.util.TimerTask;

public class JkxRPChangePhoneFragment extends FragmentParent {
	public static final int ACTION_CLOSE = 0;
	public static final int ACTION_VERIFY_CODE = 1;
	public static final int ACTION_VALIDATE_CODE = 2;
	public static final int ACTION_SUBMIT_PHONE = 3;

	/**
	 * Built from messageHandler in the constructor; every sender here, the Timer thread included,
	 * posts to it instead of touching frameView directly.
	 */
	HandlerFactory.WeakCallbackHandler messageSender;
	HandlerFactory.MessageCallback messageHandler;

	private final int messageErrorWhat = 1;
	private final int messageTickWhat = 2;

	private Timer countdownTimer;
	/**
	 * startCountdown resets this to 90 before the first tick reads it.
	 */
	private int remainingSeconds = 10;
	/**
	 * Set by the last verification-code request and passed on when code 134 arrives; still null if
	 * no code was requested first.
	 */
	private String newPhone;

	public JkxRPChangePhoneFragment() {
		messageHandler = new HandlerFactory.MessageCallback() {
			@Override
			public void handleMessage(Message msg) {
				// Runs for every message except ticks, so a countdown tick never dismisses a
				// loading indicator that belongs to a pending request.
				if (msg.what != messageTickWhat) {
					LoadingUtil.dismiss();
				}
				switch (msg.what) {
				case messageErrorWhat:
					// error occured
					ToastUtil.show((String) msg.obj);
					break;
				case messageTickWhat:
					((ChangePhoneView) frameView)
							.updateCountdown(String.valueOf(msg.arg1));
					// At 0 the timer is cancelled and the code button re-enabled; the label has
					// already been set to "0" above.
					if (msg.arg1 <= 0) {
						if (countdownTimer != null) {
							countdownTimer.cancel();
							((ChangePhoneView) frameView).enableGetCode();
						}
					}
					break;

				// A JkxStatusResponse result of "1" shows the voice-reminder hint; any other
				// value, null included, shows the failure text.
				case 338:
					String xxTemp = ((JkxStatusResponse) msg.obj).getRESULT();
					if ("1".equals(xxTemp)) {
						ToastUtil.show(JkxApp.getInstance().getString(
								R.string.voice_remind_hint));
					} else {
						ToastUtil.show(JkxApp.getInstance().getString(
								R.string.voice_remind_failure));
					}
					break;
				
				// Cancelling and clearing first keeps a second Timer from running beside the new
				// one and decrementing the same remainingSeconds.
				case 106:
					// restart the countdown
					if (countdownTimer != null) {
						countdownTimer.cancel();
						countdownTimer = null;
					}
					startCountdown();
					((ChangePhoneView) frameView).disableGetCode();
					break;
				// Stops the countdown, then replaces this page with page 309, passing newPhone
				// under "phone", the key JkxRPUpdatePhoneSuccessFragment reads from its arguments.
				case 134:
					if (countdownTimer != null) {
						countdownTimer.cancel();
					}
					JkxContentActivity rootActivity1 = (JkxContentActivity) getActivity();
					Bundle bound = new Bundle();
					bound.putString("phone", newPhone);
					rootActivity1.replaceFragment(309, bound);
					break;
				}
			}
		};
		messageSender = HandlerFactory.createHandler(this, messageHandler);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		frameView = JkxApp.getInstance().getJkxUiFrameManager()
				.createFrame(308,
						getActivity(), new ActionListener());
		return frameView.getJkxView();
	}

	/**
	 * The first tick comes after one second and then one every second; arg1 takes remainingSeconds
	 * before the decrement, so ticks carry 90, 89, ... 0, which is 91 ticks over about 91 seconds,
	 * and the handler stops the timer at 0.
	 */
	public synchronized void startCountdown() {
		remainingSeconds = 90;
		countdownTimer = new Timer();
		countdownTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				Message msg = Message.obtain(messageSender);
				msg.what = messageTickWhat;
				msg.arg1 = remainingSeconds--;
				msg.sendToTarget();
			}
		}, 1000, 1000);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops further ticks from posting to the handler after the fragment is destroyed.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
	}

	@Override
	protected void onCancel2(int type) {

	}

	@Override
	protected void onLoadData(int type, JkxResponseBase response) {

		// The request type becomes the message code, so the handler's switch routes each response
		// by type.
		Message msg = Message.obtain(messageSender);
		msg.what = type;
		msg.obj = response;
		msg.sendToTarget();
	}

	@Override
	protected void onNetError(int requestId, String message) {
		Message msg = Message.obtain(messageSender);
		msg.what = messageErrorWhat;
		msg.obj = message;
		msg.sendToTarget();
	}

	@Override
	protected void onLoadObject(int type, Object object) {

		Message msg = Message.obtain(messageSender);
		msg.what = type;
		msg.obj = object;
		msg.sendToTarget();
	}

	class ActionListener implements EventCallback {

		@Override
		public void onCallback(int type, Object data) {
			switch (type) {
			case ACTION_CLOSE:
				goBack();
				break;
			case ACTION_VERIFY_CODE:

				// 请求验证码

				JkxVerifyCodeRequest request = (JkxVerifyCodeRequest) data;
				// newPhone is recorded before sending so it is already set when code 134 arrives.
				newPhone = request.getmPhone();
				NetRequest netRequest = NetManager.getInstance(getActivity())
						.requestVerifyCode(getCallback(), request);
				sendRequest(netRequest, false);

				break;
			case ACTION_VALIDATE_CODE:
				// 验证验证码

				NetRequest netRequest2 = NetManager.getInstance(getActivity())
						.requestVoiceCode(getCallback(),
								(JkxValidateCodeAppRequest) data);
				// JkxStatusResponse is the type that case 338 of the handler casts its object to.
				setTargetClass(JkxStatusResponse.class);
				sendRequest(netRequest2, false);
				break;

			case ACTION_SUBMIT_PHONE: {
				// 提交新手机
				JkxValidateCodeAppRequest request4 = (JkxValidateCodeAppRequest) data;
				NetRequest netRequest4 = NetManager.getInstance(getActivity())
						.getValidateCode(getCallback(), request4);
				sendRequest(netRequest4, false);
				break;
			}
			}

		}
	}
}
