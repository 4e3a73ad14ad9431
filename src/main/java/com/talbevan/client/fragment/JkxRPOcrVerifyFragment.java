/*
 * Runs an ID-card OCR and authentication screen. onActivityCreated queries a stored OCR result at
 * once. ActionListener sends an ID-card check, combined with an upload that OcrVerifyView builds,
 * and an authentication request. Results and errors are wrapped as Messages for messageSender;
 * messageHandler then fills the view or replaces the page with page 307 carrying the outcome.
 * handleIntent hands a returned intent to the view.
 */
package com.talbevan.client.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxFaceRecognitionRequest;
import com.talbevan.client.rqt.obj.JkxRPAuthenticationRequest;
import com.talbevan.client.rsp.obj.JkxRPAuthenticationResponse;
import com.talbevan.client.rsp.obj.JkxRPOcrVerifyResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSFCardVertifyResponse;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.OcrVerifyView;

/***
 * OCR识别
 * 
 */
public class JkxRPOcrVerifyFragment extends FragmentParent {

	public static final int ACTION_BACK = 1;
	public static final int ACTION_SHOW_ERROR = 2;
	public static final int ACTION_FACE_RECOGNITION = 3;
	public static final int ACTION_AUTHENTICATE = 4;

	HandlerFactory.WeakCallbackHandler messageSender;
	HandlerFactory.MessageCallback messageHandler;

	/**
	 * Only onNetError uses this code; responses come in with their own codes such as 318, 404 and
	 * 405.
	 */
	private final int defaultMessageWhat = 2;

	public JkxRPOcrVerifyFragment() {
		messageHandler = new HandlerFactory.MessageCallback() {
			@Override
			public void handleMessage(Message msg) {
				// Every message, errors included, dismisses the loading indicator first.
				LoadingUtil.dismiss();
				switch (msg.what) {
				case 318: {
					JkxSFCardVertifyResponse res = (JkxSFCardVertifyResponse) msg.obj;
					// A null response shows a fixed failure toast and leaves the view untouched.
					if (res != null) {
						// 图片识别成功
						ToastUtil.show(getActivity().getResources().getString(
								R.string.ocr_sb_success));

						((OcrVerifyView) frameView).applySfCode(res);
					} else {
						ToastUtil.show("身份证信息获取失败");
					}
					break;
				}
				case 404: {
					// ocr查询结果
					JkxRPOcrVerifyResponse res = (JkxRPOcrVerifyResponse) msg.obj;
					if (res != null) {
						((OcrVerifyView) frameView).applyOcrResult(res);
					}
				}
					break;
				case 405: {
					// 人脸认证完成
					Bundle data = new Bundle();
					JkxRPAuthenticationResponse res = (JkxRPAuthenticationResponse) msg.obj;
					// A null response skips navigation, so the user stays here. Otherwise "1" maps
					// verify_status to true, and any other value, null included, maps it to false.
					if (res != null) {
						if ("1".equals(res.getIsConsistent())) {
							data.putBoolean("verify_status", true);
						} else {
							data.putBoolean("verify_status", false);
						}

						((JkxContentActivity) getActivity()).replaceFragment(307, data);
					}
				}
					break;
				case defaultMessageWhat:
					// error occurred
					ToastUtil.show((String) msg.obj);
					break;

				}

			}
		};
		messageSender = HandlerFactory.createHandler(this, messageHandler);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		frameView = JkxApp.getInstance().getJkxUiFrameManager()
				.createFrame(306,
						getActivity(), new ActionListener());
		return frameView.getJkxView();

	}

	/**
	 * Only valid after onCreateView has set frameView, since it casts and calls the view.
	 */
	public void handleIntent(Intent intent) {
		((OcrVerifyView) frameView).onPhotoCaptured(intent);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// ocr查询结果
		NetRequest netRequest = NetManager.getInstance(getActivity())
				.queryOcrResult(getCallback(), null);
		// Sends with a null request body; JkxRPOcrVerifyResponse matches the cast in case 404.
		setTargetClass(JkxRPOcrVerifyResponse.class);
		sendRequest(netRequest, false);
	}

	@Override
	protected void onCancel2(int type) {

	}

	@Override
	protected void onLoadData(int type, JkxResponseBase response) {

		// The request type becomes the message code, so the handler's switch routes by type.
		Message msg = Message.obtain(messageSender);
		msg.what = type;
		msg.obj = response;
		msg.sendToTarget();
	}

	@Override
	protected void onNetError(int requestId, String message) {
		Message msg = Message.obtain(messageSender);
		msg.what = defaultMessageWhat;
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
			case ACTION_BACK:
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			case ACTION_SHOW_ERROR:
				JkxContentActivity content = (JkxContentActivity) getActivity();
				content.startSystemApp(18,
						null);
				break;
			// 图片识别
			case ACTION_FACE_RECOGNITION:
				// 人脸识别请求
				JkxFaceRecognitionRequest request = (JkxFaceRecognitionRequest) data;
				// Pairs the incoming request with an upload the view builds at call time; the
				// target class matches the cast in case 318.
				NetRequest netRequest = NetManager.getInstance(getActivity())
						.sfCardVerify(getCallback(), request,
								((OcrVerifyView) frameView)
										.buildUploadRequest());
				setTargetClass(JkxSFCardVertifyResponse.class);
				sendRequest(netRequest, false);

				break;
			// 点击进行人脸认证
			case ACTION_AUTHENTICATE: {
				JkxRPAuthenticationRequest request2 = (JkxRPAuthenticationRequest) data;
				// JkxRPAuthenticationResponse is what case 405 reads to choose the verify_status
				// passed to page 307.
				NetRequest netRequest2 = NetManager.getInstance(getActivity())
						.rpAuthentication(getCallback(), request2);
				setTargetClass(JkxRPAuthenticationResponse.class);
				sendRequest(netRequest2, false);

				break;
			}

			}

		}
	}
}
