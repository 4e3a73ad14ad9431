/*
 * Hosts a registration frame of type RegistPage. RegistActionListener turns its actions into code
 * requests or page changes, and replies, errors and timer ticks come back as Messages to
 * handlerCallback. A reply tagged 106 starts a 90-second countdown whose ticks (what 3) are
 * written to the get-code button text as seconds, for example "90s". The tick carrying 0 stops the
 * timer and resets the button. Network errors carry their request tag in arg1, so a failed tag-106
 * request also resets the button. onDestroy cancels any timer still running.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxValidateCodeAppRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxStatusResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.RegistPage;

import java.util.Timer;
import java.util.TimerTask;

public class JkxRegistFragment extends FragmentParent {

	public static final int ACTION_BACK = 1;
	public static final int ACTION_SEND_CODE = 2;
	public static final int ACTION_OPEN_PAGE = 3;
	public static final int ACTION_SUBMIT = 4;
	public static final int ACTION_OPEN_PAGE_262 = 5;

	private Timer countdownTimer;
	private final int stepTwo = 2;
	private final int stepThree = 3;
	/**
	 * startCountdown replaces this with 90 before the first tick reads it.
	 */
	private int countdownSeconds = 10;
	HandlerFactory.WeakCallbackHandler handler;

	public JkxRegistFragment() {
		this.handler = HandlerFactory.createHandler(this, this.handlerCallback);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The window pans to keep the focused field above the keyboard instead of resizing.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		this.frameView = JkxApp.getInstance().getJkxUiFrameManager()
				.createFrame(3, getActivity(), new RegistActionListener());
		return this.frameView.getJkxView();
	}

	/**
	 * Each tick posts the current value and then decrements it. The first tick, one second after
	 * the start, carries 90, and the last carries 0.
	 */
	public void startCountdown() {
		this.countdownSeconds = 90;
		this.countdownTimer = new Timer();
		this.countdownTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				Message statusMessage = Message.obtain(JkxRegistFragment.this.handler);
				statusMessage.what = 3;
				statusMessage.arg1 = (JkxRegistFragment.this.countdownSeconds--);
				statusMessage.sendToTarget();
			}
		}, 1000L, 1000L);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (this.countdownTimer != null) {
			this.countdownTimer.cancel();
			this.countdownTimer = null;
		}
	}

	@Override
	protected void onLoadData(int code, JkxResponseBase baseResponse) {
		Message msg = Message.obtain(this.handler);
		msg.what = code;
		msg.obj = baseResponse;
		msg.sendToTarget();
	}

	@Override
	protected void onNetError(int code, String error) {
		Message msg = Message.obtain(this.handler);
		// Errors use what 2 and keep the failed request's tag in arg1 for the handler.
		msg.what = 2;
		msg.arg1 = code;
		msg.obj = error;
		msg.sendToTarget();
	}

	@Override
	protected void onLoadObject(int code, Object object) {
		Message msg = Message.obtain(this.handler);
		msg.what = code;
		msg.obj = object;
		msg.sendToTarget();
	}

	@Override
	protected void onCancel2(int type) {
	}

	HandlerFactory.MessageCallback handlerCallback = new HandlerFactory.MessageCallback() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Countdown ticks leave the loading indicator alone, unlike the error and voice
			// replies; here only the 106 reply dismisses it.
			case 106:
				JkxRegistFragment.this.startCountdown();
				LoadingUtil.dismiss();
				break;

			case 2:
				LoadingUtil.dismiss();
				ToastUtil.show((String) msg.obj);
				if (msg.arg1 == 106) {
					((RegistPage) JkxRegistFragment.this.frameView).resetGetCodeButton();
				}
				break;
			case 3:
				((RegistPage) JkxRegistFragment.this.frameView).setGetCodeText(String.valueOf(msg.arg1) + "s");
				// The timer is cancelled on the tick carrying 0, after that value has been shown
				// as "0s".
				if (msg.arg1 <= 0 && JkxRegistFragment.this.countdownTimer != null) {
					JkxRegistFragment.this.countdownTimer.cancel();
					((RegistPage) JkxRegistFragment.this.frameView).resetGetCodeButton();
				}
				break;

			case 338:
				LoadingUtil.dismiss();

				// 如果语音验证码请求成功就提示用户输入通知
				JkxStatusResponse status = (JkxStatusResponse)msg.obj;
				if ("1".equals(status.getRESULT())) {
					ToastUtil.show(getActivity().getResources().getString(R.string.voice_remind_hint));
				} else {
					ToastUtil.show(getActivity().getResources().getString(R.string.voice_remind_failure));
				}
				break;
			default:
				break;
			}
		}
	};

	class RegistActionListener implements EventCallback {

		RegistActionListener() {
		}

		@Override
		public void onCallback(int actionID, Object data) {
			switch (actionID) {
			case ACTION_BACK:
				((JkxRegistFragment) JkxRegistFragment.this).goBack();
				break;
			case ACTION_SEND_CODE:
				JkxValidateCodeAppRequest validateCodeApp = (JkxValidateCodeAppRequest) data;
				NetRequest netRequest = NetManager.getInstance(JkxRegistFragment.this.getActivity()).getValidateCode(JkxRegistFragment.this.getCallback(), validateCodeApp);
				JkxRegistFragment.this.sendRequest(netRequest, false);
				break;
			case ACTION_OPEN_PAGE:
				Bundle args = new Bundle();
				args.putInt("type", 1);
				((JkxContentActivity) JkxRegistFragment.this.getActivity()).replaceFragment(10, args);
				break;

			// Action 4, the value of ACTION_SUBMIT, requests a voice code and sets the reply type
			// to JkxStatusResponse, which case 338 casts to.
			case 4:
				JkxValidateCodeAppRequest vioceCodeRequest = (JkxValidateCodeAppRequest)data;
				NetRequest voiceNetRequest = NetManager.getInstance(getActivity()).requestVoiceCode(getCallback(), vioceCodeRequest);
				setTargetClass(JkxStatusResponse.class);
				sendRequest(voiceNetRequest, false);
				break;

			// data must be a Bundle; it becomes the arguments of page 262.
			case ACTION_OPEN_PAGE_262:
				((JkxContentActivity) JkxRegistFragment.this.getActivity()).replaceFragment(262, (Bundle)data);
				break;
			default:
				break;
			}
		}
	}
}
