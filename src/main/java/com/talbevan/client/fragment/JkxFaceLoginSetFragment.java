/*
 * Sets up face login in three network steps. The view frame built in onCreateView reports user
 * actions as codes, and LoginSetUiActionHandler turns each code into a network request or an
 * activity call. Network results come back through onLoadData, onNetError and onLoadObject, which
 * post them as messages to one handler, so all response handling runs in handleMessage. A
 * successful verification (id 319, RESULT "1") leads to the face-login setup request, whose
 * returned URL is then uploaded, and id 391 closes the screen and notifies the host activity.
 * frameView must be a FaceLoginSetView, since most methods cast it.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxFaceLoginSetRequest;
import com.talbevan.client.rqt.obj.JkxFaceRecognitionRequest;
import com.talbevan.client.rqt.obj.JkxVertifyRequest;
import com.talbevan.client.rsp.obj.JkxFaceLoginSetResponse;
import com.talbevan.client.rsp.obj.JkxFaceRecognitionResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSFCardVertifyResponse;
import com.talbevan.client.rsp.obj.JkxVertifyResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.FaceLoginSetView;

public class JkxFaceLoginSetFragment extends FragmentParent {

	/**
	 * Action codes the frame passes to onCallback; a code not listed here, such as 5, matches no
	 * case and is ignored.
	 */
	public static final int ACTION_GO_BACK = 0;
	public static final int ACTION_VERIFY = 1;
	public static final int ACTION_OPEN_APP_18 = 2;
	public static final int ACTION_OPEN_APP_20 = 3;
	public static final int ACTION_SF_CARD_VERIFY = 4;
	public static final int ACTION_RECOGNIZE_FACE = 6;

	/**
	 * Message id used for every network error; it matches branch 1 of handleMessage, which
	 * dismisses loading and shows the error text.
	 */
	private final int defaultWhat = 1;

	/**
	 * Each case casts param to the request type it expects, so the frame must pass that type or
	 * the cast throws ClassCastException.
	 */
	class LoginSetUiActionHandler implements EventCallback {

		@Override
		public void onCallback(int action, Object param) {
			switch (action) {
			case ACTION_GO_BACK:
				((JkxContentActivity) getActivity()).goToPrePage();
				break;

			case ACTION_VERIFY:
				// Verification sends the form request together with the ID-card file parameters
				// the view builds, and in this file only this request suppresses loading.
				NetRequest request = NetManager.getInstance(getActivity()).verify(getCallback(),
						(JkxVertifyRequest) param, ((FaceLoginSetView) frameView).buildIdCardFileParams());
				setTargetClass(JkxVertifyResponse.class);
				setSuppressLoading(true);
				sendRequest(request, false);
				break;

			case ACTION_OPEN_APP_18:
				((JkxContentActivity) getActivity()).startSystemApp(18, null);
				break;

			case ACTION_OPEN_APP_20:
				((JkxContentActivity) getActivity()).startSystemApp(20, null);
				break;

			case ACTION_SF_CARD_VERIFY:
				JkxFaceRecognitionRequest req = (JkxFaceRecognitionRequest) param;
				NetRequest fcVerifyRequest = NetManager.getInstance(getActivity()).sfCardVerify(
						getCallback(), req, ((FaceLoginSetView) frameView).buildIdCardParams());
				setTargetClass(JkxSFCardVertifyResponse.class);
				sendRequest(fcVerifyRequest, false);
				break;

			case ACTION_RECOGNIZE_FACE:
				JkxFaceRecognitionRequest recognitionRequest = (JkxFaceRecognitionRequest) param;
				NetRequest faceRequest = NetManager.getInstance(getActivity()).faceRecognition(
						getCallback(), recognitionRequest);
				setTargetClass(JkxFaceRecognitionResponse.class);
				sendRequest(faceRequest, false);
				break;
			}
		}
	}

	/**
	 * Set in onAttach from the host activity and told "save_success" once the upload result
	 * arrives.
	 */
	private OkButtonListener listener;
	/**
	 * Copied from the "source" argument; the value "1" makes the final success step go back two
	 * pages instead of one.
	 */
	private String source;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement OkButtonListener, otherwise attaching fails with a
		// ClassCastException naming the activity.
		try {
			listener = (OkButtonListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement onOkButtonPressed");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Every later cast of frameView to FaceLoginSetView relies on the frame manager returning
		// that type for code 300.
		frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(300, getActivity(), new LoginSetUiActionHandler());
		return frameView.getJkxView();
	}

	public void handleNewIntent(Intent intent) {
		((FaceLoginSetView) frameView).handleIdCardResult(intent);
	}

	public void handleResultIntent(Intent intent) {
		((FaceLoginSetView) frameView).handleFaceResult(intent);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Runs after onCreateView, so frameView exists; without arguments the view gets no login
		// params, and source stays null, which later means a single goBack.
		Bundle params = getArguments();
		if (params != null) {
			String sfCode = params.getString("sfcode");
			source = params.getString("source");
			String face_mfrs = params.getString("face_mfrs");
			((FaceLoginSetView) frameView).setLoginParams(sfCode, face_mfrs);
		}
	}

	/**
	 * Second step, reached only from a verification with RESULT "1": builds the setup request with
	 * image type "2" plus the living-face parameters from the view.
	 */
	private void requestFaceLogin() {
		JkxFaceLoginSetRequest request = new JkxFaceLoginSetRequest();
		request.setIMG_TYPE("2");
		NetRequest loginRequest = NetManager.getInstance(getActivity()).faceLoginSet(getCallback(),
				request, ((FaceLoginSetView) frameView).buildLivingParams());
		setTargetClass(JkxFaceLoginSetResponse.class);
		sendRequest(loginRequest, false);
	}

	/**
	 * Third step: puts the URL from the setup response into a new request as its image value and
	 * sends it.
	 */
	private void uploadFaceImage(String img) {
		JkxFaceLoginSetRequest request = new JkxFaceLoginSetRequest();
		request.setImg(img);
		NetRequest uploadRequest = NetManager.getInstance(getActivity()).saveFaceLoginImage(getCallback(), request);
		sendRequest(uploadRequest, false);
	}

	@Override
	public void onDestroy() {
		// Images held by the view are released after the superclass teardown.
		super.onDestroy();
		((FaceLoginSetView) frameView).releaseImages();
	}

	/**
	 * Every branch shown dismisses loading except 390 on success, which leaves that to the 391
	 * branch; an unlisted id does nothing.
	 */
	HandlerFactory.MessageCallback handler = new HandlerFactory.MessageCallback() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				LoadingUtil.dismiss();
				ToastUtil.show((String) msg.obj);
				break;

			case 318:
				LoadingUtil.dismiss();
				JkxSFCardVertifyResponse fcResponse = (JkxSFCardVertifyResponse) msg.obj;
				// A null card-verify result shows a generic failure toast and passes nothing to
				// the view.
				if (fcResponse != null) {
					String str_promt = getActivity().getResources().getString(R.string.ocr_sb_success);//识别成功
					ToastUtil.show(str_promt);
					((FaceLoginSetView) frameView).handleVerifyResponse(fcResponse);
				} else {
					ToastUtil.show(getActivity().getResources().getString(R.string.pockets_public_toast4));
				}
				break;

			case 319:
				LoadingUtil.dismiss();
				JkxVertifyResponse vertifyResponse = (JkxVertifyResponse) msg.obj;
				if (vertifyResponse != null) {
					// Only RESULT "1" continues to requestFaceLogin; any other result shows the
					// server message and clears the face picture, and a null response only
					// dismisses loading.
					if ("1".equals(vertifyResponse.getRESULT())) {
						requestFaceLogin();
					} else {
						ToastUtil.show(vertifyResponse.getMSG());
						((FaceLoginSetView) frameView).clearFacePicture();
					}
				}
				break;

			case 335:
				JkxFaceRecognitionResponse recognitionResponse = (JkxFaceRecognitionResponse) msg.obj;
				// The base64 image is loaded before loading is dismissed, and loading is dismissed
				// even when the response is null.
				if (recognitionResponse != null) {
					((FaceLoginSetView) frameView).loadLivingImageFromPath(recognitionResponse.getBASE64());
				}
				LoadingUtil.dismiss();
				break;

			case 390:
				JkxFaceLoginSetResponse loginSetResponse = (JkxFaceLoginSetResponse) msg.obj;
				// On success the chain continues with the upload.
				if (loginSetResponse != null) {
					uploadFaceImage(loginSetResponse.getURL());
				} else {
					LoadingUtil.dismiss();
					ToastUtil.show(getActivity().getResources().getString(R.string.pockets_public_toast4));
				}
				break;

			case 391:
				LoadingUtil.dismiss();
				ToastUtil.show("保存成功！");

				// With source "1" two pages are popped, otherwise one; the listener is notified
				// after navigating.
				if (TextUtils.equals("1", source)) {
					goBack();
					goBack();
				} else {
					goBack();
				}

				if (listener != null) {
					listener.onOKButtonPressed(null, "save_success");
				}
				break;

			}
		}
	};

	/**
	 * Field initializers run in textual order, so handler is already assigned when it is passed
	 * here; placing this line above handler would pass null.
	 */
	HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, handler);

	@Override
	protected void onLoadData(int id, JkxResponseBase result) {
		// All three callbacks post to messenger instead of touching the view, so handling runs on
		// the handler's looper; the request id becomes msg.what, so a result with id 319 reaches
		// the verification branch.
		Message msg = Message.obtain(messenger);
		msg.what = id;
		msg.obj = result;
		msg.sendToTarget();
	}

	@Override
	protected void onNetError(int id, String error) {
		Message msg = Message.obtain(messenger);
		// The request id is dropped, so every error lands in branch 1 as a toast.
		msg.what = defaultWhat;
		msg.obj = error;
		msg.sendToTarget();
	}

	@Override
	protected void onLoadObject(int id, Object object) {
		Message msg = Message.obtain(messenger);
		msg.what = id;
		msg.obj = object;
		msg.sendToTarget();
	}

	/**
	 * Cancellation needs no handling here.
	 */
	@Override
	protected void onCancel2(int id) {
	}
}
