/*
 * Drives a two-step screen for rebinding a phone number. The RebindPhoneView frame raises actions,
 * and RebindPhoneActionListener turns them into network requests. Every response, network error or
 * timer tick comes back as a Message to handlerCallback, which updates the view. isInitialMode
 * decides whether countdown and button calls go to the view's Old or New methods; it starts true
 * and becomes false when a message tagged 133 arrives. A send-code reply (tag 106) starts a
 * 90-second Timer countdown whose ticks return through the same handler. The frame must exist from
 * onCreateView before onActivityCreated asks it to load the user's phone.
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
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.RebindPhoneView;

import java.util.Timer;
import java.util.TimerTask;

public class JkxRebindPhoneFragment extends FragmentParent {

	public static final int ACTION_BACK = 1;
	public static final int ACTION_SEND_CODE = 2;
	public static final int ACTION_VERIFY_CODE = 3;
	public static final int ACTION_VERIFY_CODE_ALT = 4;
	public static final int ACTION_SEND_VOICE_CODE = 5;

	private final int stepOne = 1;
	private final int stepTwo = 2;
	private Timer countdownTimer;
	/**
	 * startCountdown overwrites this with 90 before any tick reads it, so this starting value is
	 * never shown.
	 */
	private int countdownSeconds = 10;
	// true while the first phone number is being verified, false once the second step is reached
	private boolean isInitialMode = true;

	HandlerFactory.MessageCallback handlerCallback = new HandlerFactory.MessageCallback() {
		@Override
		public void handleMessage(Message msg) {
			// This runs first for every message, countdown ticks included, so each tick also
			// closes any loading indicator.
			LoadingUtil.dismiss();
			switch (msg.what) {
			// Network errors, posted by onNetError with the error text in obj.
			case 1:
				ToastUtil.show((String) msg.obj);
				break;
			// A countdown tick from startCountdown; arg1 holds the seconds left, for example 90 on
			// the first tick and 0 on the last.
			case 2:
				if (JkxRebindPhoneFragment.this.isInitialMode) {
					((RebindPhoneView) JkxRebindPhoneFragment.this.frameView).setOldCountdown(String.valueOf(msg.arg1));
				} else {
					((RebindPhoneView) JkxRebindPhoneFragment.this.frameView).setNewCountdown(String.valueOf(msg.arg1));
				}
				// The timer stops only when the tick value reaches 0, and then the matching button
				// is restored. The early break keeps the Old-side reset from also running the
				// New-side reset.
				if (msg.arg1 <= 0 && JkxRebindPhoneFragment.this.countdownTimer != null) {
					JkxRebindPhoneFragment.this.countdownTimer.cancel();
					if (JkxRebindPhoneFragment.this.isInitialMode) {
						((RebindPhoneView) JkxRebindPhoneFragment.this.frameView).resetOldButton();
						break;
					}
					((RebindPhoneView) JkxRebindPhoneFragment.this.frameView).resetNewButton();
				}
				break;
			// A send-code reply. Any earlier countdown is cancelled and dropped first, so a
			// repeated request does not leave two timers ticking into the same counter. A fresh
			// countdown then starts and the current step's button is disabled.
			case 106:
				if (JkxRebindPhoneFragment.this.countdownTimer != null) {
					JkxRebindPhoneFragment.this.countdownTimer.cancel();
					JkxRebindPhoneFragment.this.countdownTimer = null;
				}
				JkxRebindPhoneFragment.this.startCountdown();
				if (JkxRebindPhoneFragment.this.isInitialMode) {
					((RebindPhoneView) JkxRebindPhoneFragment.this.frameView).disableOldButton();
					break;
				}
				((RebindPhoneView) JkxRebindPhoneFragment.this.frameView).disableNewButton();
				break;
			case 133:
				// The old phone is verified: any running countdown stops and the view moves to the
				// second step, whether the code came by text or by voice.
				if (JkxRebindPhoneFragment.this.countdownTimer != null) {
					JkxRebindPhoneFragment.this.countdownTimer.cancel();
				}
				JkxRebindPhoneFragment.this.isInitialMode = false;
				((RebindPhoneView) JkxRebindPhoneFragment.this.frameView).showChangeAfter();
				break;
			// Stops the countdown and asks the view to submit the new phone; isInitialMode is left
			// as it is.
			case 134:
				if (JkxRebindPhoneFragment.this.countdownTimer != null) {
					JkxRebindPhoneFragment.this.countdownTimer.cancel();
				}
				((RebindPhoneView) JkxRebindPhoneFragment.this.frameView).submitNewPhone();
				break;
			case 338:
				// RESULT "1" shows the hint and anything else the failure text. The step stays as
				// it is; only a verified code (133) moves on to the new phone.
				if ("1".equals(((JkxStatusResponse) msg.obj).getRESULT())) {
					ToastUtil.show(JkxApp.getInstance().getString(R.string.voice_remind_hint));
				} else {
					ToastUtil.show(JkxApp.getInstance().getString(R.string.voice_remind_failure));
				}
				break;
			default:
				break;
			}
		}
	};
	HandlerFactory.WeakCallbackHandler handler;

	public JkxRebindPhoneFragment() {
		// handlerCallback is already assigned here, because field initialisers run before the
		// constructor body.
		this.handler = HandlerFactory.createHandler(this, this.handlerCallback);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Frame 45 is built with a listener that routes view actions back to this fragment.
		// handlerCallback casts frameView to RebindPhoneView, so the frame must be of that type.
		this.frameView = JkxApp.getInstance().getJkxUiFrameManager()
				.createFrame(45, getActivity(), new RebindPhoneActionListener());
		return this.frameView.getJkxView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((RebindPhoneView) this.frameView).loadUserPhone();
	}

	/**
	 * Resets the counter to 90 and schedules a tick every second, starting after a one-second
	 * delay. Each tick posts the current value and then decrements it, so messages carry 90, 89
	 * and so on down to 0. The handler cancels the timer on the tick carrying 0, about 91 seconds
	 * after the start.
	 */
	public synchronized void startCountdown() {
		this.countdownSeconds = 90;
		this.countdownTimer = new Timer();
		this.countdownTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				// The tick is handed to the handler instead of touching the view from the Timer's
				// background thread.
				Message statusMessage = Message.obtain(JkxRebindPhoneFragment.this.handler);
				statusMessage.what = 2;
				statusMessage.arg1 = (JkxRebindPhoneFragment.this.countdownSeconds--);
				statusMessage.sendToTarget(); }
		}
		, 1000L, 1000L);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels a running countdown so no ticks are posted after the fragment is destroyed.
		if (this.countdownTimer != null) {
			this.countdownTimer.cancel();
			this.countdownTimer = null;
		}
	}

	@Override
	protected void onLoadData(int tag, JkxResponseBase response) {
		// Replies arrive with their request tag as msg.what, which is how handlerCallback tells
		// the different requests' replies apart.
		Message msg = Message.obtain(this.handler);
		msg.what = tag;
		msg.obj = response;
		msg.sendToTarget();
	}

	@Override
	protected void onNetError(int status, String error) {
		Message msg = Message.obtain(this.handler);
		msg.what = 1;
		msg.obj = error;
		msg.sendToTarget();
	}

	@Override
	protected void onLoadObject(int tag, Object object) {
		Message msg = Message.obtain(this.handler);
		msg.what = tag;
		msg.obj = object;
		msg.sendToTarget();
	}

	@Override
	protected void onCancel2(int tag) {
	}

	class RebindPhoneActionListener implements EventCallback {

		RebindPhoneActionListener() {
		}

		@Override
		public void onCallback(int actionId, Object data) {
			// data must be the request object that each action casts it to, or a
			// ClassCastException is thrown.
			switch (actionId) {
			case ACTION_BACK:
				((JkxContentActivity) JkxRebindPhoneFragment.this.getActivity()).goToPrePage();
				break;
			case ACTION_SEND_CODE:
				JkxValidateCodeAppRequest request = (JkxValidateCodeAppRequest) data;
				NetRequest netRequest = NetManager.getInstance(JkxRebindPhoneFragment.this.getActivity()).getValidateCode(JkxRebindPhoneFragment.this.getCallback(), request);
				JkxRebindPhoneFragment.this.sendRequest(netRequest, false);
				break;
			case ACTION_VERIFY_CODE:
				JkxVerifyCodeRequest verifyCodeRequest = (JkxVerifyCodeRequest) data;
				NetRequest verifyCokdeRequest = NetManager.getInstance(JkxRebindPhoneFragment.this.getActivity()).requestVerifyCode(JkxRebindPhoneFragment.this.getCallback(), verifyCodeRequest);
				JkxRebindPhoneFragment.this.sendRequest(verifyCokdeRequest, false);
				break;
			case ACTION_VERIFY_CODE_ALT:
				JkxVerifyCodeRequest verifyOldCodeRequest = (JkxVerifyCodeRequest) data;
				NetRequest verifyOldCokdeRequest = NetManager.getInstance(JkxRebindPhoneFragment.this.getActivity()).requestVerifyCodeAlt(JkxRebindPhoneFragment.this.getCallback(), verifyOldCodeRequest);
				JkxRebindPhoneFragment.this.sendRequest(verifyOldCokdeRequest, false);
				break;
			case ACTION_SEND_VOICE_CODE:
				NetRequest voiceRequest = NetManager.getInstance(JkxRebindPhoneFragment.this.getActivity()).requestVoiceCode(JkxRebindPhoneFragment.this.getCallback(), (JkxValidateCodeAppRequest) data);
				// Only the voice-code path sets the reply type to JkxStatusResponse, which is the
				// type the 338 case casts msg.obj to.
				JkxRebindPhoneFragment.this.setTargetClass(JkxStatusResponse.class);
				JkxRebindPhoneFragment.this.sendRequest(voiceRequest, false);
				break;
			default:
				break;
			}
		}
	}
}
