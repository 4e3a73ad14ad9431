/*
 * Runs the SMS password-recovery screen. User actions from the page arrive at
 * FindPasswordActionHandler, which either navigates or sends a find-password, verification-code or
 * voice-code request. Every network callback is repackaged as a Message for messenger, and
 * messageCallback updates the page from it. A resend countdown is driven by a java.util.Timer that
 * posts the remaining seconds to the same handler. The timer and countdown fields are shared by
 * the timer thread and the handler, and the timer is cancelled on success, at zero or in
 * onDestroy.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxFindPasswordRequest;
import com.talbevan.client.rqt.obj.JkxValidateCodeAppRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxStatusResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.FindPasswordPage;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 通过短信找回密码
 */
public class JkxFindPasswordFragmnet extends FragmentParent {
	
	public final static int ACTION_BACK = 1;
	public final static int ACTION_FIND_PASSWORD = 2; 
	public final static int ACTION_VALIDATE_CODE =3;
	public final static int ACTION_FINISH = 4;
	public final static int ACTION_START_TIMER = 5;
	public final static int ACTION_VOICE_REMIND = 6;//语音提醒
	
	private final int stepSend = 1;
	
	private final int stepVerify = 2;
	
	/**
	 * 计时器
	 */
	private Timer timer;
	
	/**
	 * This starting value is never sent, because startCountdown sets countdown to 90 before the
	 * timer's first tick reads it.
	 */
	private int countdown = 10;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(4, getActivity(), new FindPasswordActionHandler());
		return frameView.getJkxView();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		//取消计时器
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
	
	public void startCountdown() {
		countdown = 90;
		// Cancels any timer that is still running, so a second call cannot leave two tasks
		// decrementing the same counter.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		// The first tick comes after 1000 ms and repeats every 1000 ms, so the value 0 is posted
		// about 91 seconds after the start.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Runs on the Timer's background thread and only posts a Message, so the page
				// itself is touched only inside messageCallback.
				Message msg = Message.obtain(messenger);
				msg.what = 2;
				// Post-decrement sends the value before lowering it: the first tick carries 90 and
				// leaves 89, and the tick that carries 0 leaves -1.
				msg.arg1 = countdown --;
				msg.sendToTarget();
			}
		}, 1000, 1000);
	}
	
	@Override
	protected void onLoadData(int action, JkxResponseBase response) {
		Message msg = Message.obtain(messenger);
		// Uses the response's action code as msg.what, so the 106, 107 and 338 cases in
		// messageCallback are matched on those action codes.
		msg.what = action;
		msg.obj = response;
		msg.sendToTarget();
	}

	@Override
	protected void onNetError(int action, String result) {
		Message msg = Message.obtain(messenger);
		// Every network error, whatever its action, is sent as what 1, and the handler shows
		// msg.obj as a toast.
		msg.what = 1;
		msg.obj = result;
		msg.sendToTarget();
	}

	@Override
	protected void onCancel2(int action) {
		
	}

	@Override
	protected void onLoadObject(int action, Object result) {
		Message msg = Message.obtain(messenger);
		msg.what = action;
		msg.obj = result;
		msg.sendToTarget();
	}

	HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 106:
				LoadingUtil.dismiss();
				((FindPasswordPage) frameView).startCountdown();
				break;
			case 1://网络错误
				LoadingUtil.dismiss();
				ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
				break;
				
			case 107://找回密码
				LoadingUtil.dismiss();
				// Stops the resend countdown once the password has been recovered, so later ticks
				// cannot overwrite the success layout.
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
				((FindPasswordPage) frameView).showSuccessLayout();
				break;
				
			case 338://语音提醒
				LoadingUtil.dismiss();
				JkxStatusResponse statusResponse = (JkxStatusResponse) msg.obj;
				// Calling equals on the literal means a null RESULT shows the failure toast
				// instead of throwing.
				if ("1".equals(statusResponse.getRESULT())) {
					ToastUtil.show(getActivity(), getActivity().getResources().getString(R.string.voice_remind_hint), Toast.LENGTH_SHORT);
				} else {
					ToastUtil.show(getActivity(), getActivity().getResources().getString(R.string.voice_remind_failure), Toast.LENGTH_SHORT);
				}
				break;
				
			case 2://倒计时
				((FindPasswordPage) frameView).setCountdownText(String.valueOf(msg.arg1));
				// When the tick carrying 0 arrives, the button is switched to re-get and enabled
				// again. The timer field keeps its reference, and startCountdown cancels it again
				// later.
				if (msg.arg1 == 0 && timer != null) {
					timer.cancel();
					((FindPasswordPage) frameView).setCodeButtonText(getActivity().getResources().getString(R.string.re_get));
					((FindPasswordPage) frameView).setCodeButtonEnabled(true);
				}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Declared after messageCallback because field initializers run in textual order; declared
	 * earlier, it would pass a null callback to createHandler.
	 */
	HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, messageCallback);
	
	class FindPasswordActionHandler implements EventCallback {

		@Override
		public void onCallback(int action, Object data) {
			switch (action) {
			case ACTION_BACK:
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			case ACTION_FIND_PASSWORD:
				JkxFindPasswordRequest findPasswordRequest = (JkxFindPasswordRequest) data;
				NetRequest request = NetManager.getInstance(getActivity()).findPassword(getCallback(), findPasswordRequest);
				sendRequest(request, false);
				break;
				//发送 验证码
			case ACTION_VALIDATE_CODE:
				JkxValidateCodeAppRequest jkxValidateCode = (JkxValidateCodeAppRequest) data;
				NetRequest validateCodeRequest = NetManager.getInstance(getActivity()).getValidateCode(getCallback(), jkxValidateCode);
				sendRequest(validateCodeRequest, false);
				break;
			case ACTION_FINISH:
				// Hands the page's HashMap to the previous screen through AppState.tempMap; for
				// example, JkxFriendsInfoFragment reads the "add" and "data" keys when it is shown
				// again.
				AppState.tempMap = null;
				AppState.tempMap = (HashMap) data;
				((JkxContentActivity) getActivity()).goToPrePage();//关闭找回密码界面
				break;
			case ACTION_START_TIMER:
				startCountdown();
				break;
			case ACTION_VOICE_REMIND:
				JkxValidateCodeAppRequest validateCodeAppRequest = (JkxValidateCodeAppRequest) data;
				NetRequest aRequest = NetManager.getInstance(getActivity()).requestVoiceCode(getCallback(), validateCodeAppRequest);
				// Selects JkxStatusResponse as the target class before the request is sent; case
				// 338 casts msg.obj to that type.
				setTargetClass(JkxStatusResponse.class);
				sendRequest(aRequest, false);
				break;
			default:
				break;
			}
			
		}
	}
}
