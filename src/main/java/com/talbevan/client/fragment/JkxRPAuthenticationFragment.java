/*
 * Sends an identity check and reacts to its result. AuthenticationActions builds the request
 * through NetManager and sets the expected response class before sending. The network callbacks
 * post each result to messageTarget, a HandlerFactory handler that wraps callbackHandler. A result
 * whose isConsistent is "1" opens fragment 306; any other value shows a fixed toast, and network
 * errors are shown as toasts.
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
import com.talbevan.client.rqt.obj.JkxRPAuthenticationRequest;
import com.talbevan.client.rsp.obj.JkxRPAuthenticationResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;

public class JkxRPAuthenticationFragment extends FragmentParent {
	public static final int ACTION_CLOSE = 0;
	public static final int ACTION_AUTHENTICATE = 1;

	/**
	 * what for error toasts; responses use their request type as what, so both share one switch.
	 */
	private final int toastWhat = 1;

	HandlerFactory.MessageCallback callbackHandler = new HandlerFactory.MessageCallback() {
		@Override
		public void handleMessage(Message msg) {
			LoadingUtil.dismiss();
			switch (msg.what) {
			case toastWhat:
				String str = (String) msg.obj;
				ToastUtil.show( str);
				break;
			// Request type 405 carries the check result; a null response does nothing beyond
			// dismissing the loader.
			case 405:
				JkxRPAuthenticationResponse result = (JkxRPAuthenticationResponse) msg.obj;
				if (result != null) {
					// The literal is the receiver, so a null flag counts as inconsistent instead
					// of throwing.
					if("1".equals(result.getIsConsistent())) {
						((JkxContentActivity) getActivity()).replaceFragment(306, null);
					} else {
						ToastUtil.show( "输入信息和当前登录用户不一致");
					}

				}
				break;
			}
		}
	};

	/**
	 * Field initializers run in textual order, so callbackHandler is already assigned when this
	 * handler is created.
	 */
	HandlerFactory.WeakCallbackHandler messageTarget = HandlerFactory
			.createHandler(this, callbackHandler);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		frameView = JkxApp.getInstance().getJkxUiFrameManager()
				.createFrame(305, getActivity(), new AuthenticationActions());
		return frameView.getJkxView();
	}

	class AuthenticationActions implements EventCallback {
		@Override
		public void onCallback(int action, Object obj) {
			NetRequest request = null;
			switch (action) {
			case ACTION_CLOSE:
				goBack();
				break;
			case ACTION_AUTHENTICATE:
				JkxRPAuthenticationRequest rqt = (JkxRPAuthenticationRequest) obj;
				request = NetManager.getInstance(getActivity()).rpAuthentication(
						getCallback(), rqt);
				// Set before sendRequest; the 405 case casts its response to this class.
				setTargetClass(JkxRPAuthenticationResponse.class);				
				sendRequest(request, false);
				break;
			}
		}
	}

	@Override
	protected void onLoadData(int requestType, JkxResponseBase response) {
		// what is the request type itself, which is how the 405 case is reached.
		Message message = Message.obtain(messageTarget);
		message.what = requestType;
		message.obj = response;
		message.sendToTarget();
	}

	@Override
	protected void onNetError(int requestType, String errorStr) {
		Message message = Message.obtain(messageTarget);
		message.what = toastWhat;
		message.obj = errorStr;
		message.sendToTarget();
	}

	@Override
	protected void onLoadObject(int flow, Object object) {
		// Objects are posted the same way, with flow as what, so a flow of 405 or 1 reaches those
		// cases.
		Message message = Message.obtain(messageTarget);
		message.what = flow;
		message.obj = object;
		message.sendToTarget();
	}

	@Override
	protected void onCancel2(int flow) {
	}
}
