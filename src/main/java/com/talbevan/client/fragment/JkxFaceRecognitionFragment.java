/*
 * Runs an identity check and card-opening flow. The page built in onCreateView reports user
 * actions as codes, RecognitionUiActionHandler turns them into network requests, and results come
 * back through onLoadData, onNetError and onLoadObject as messages handled in one switch. The
 * open_card request read from the arguments supplies the source, which decides where a successful
 * opening (id 289) navigates, and for list, message or home sources also the sfcode passed on. A
 * successful verification (id 319, RESULT "1") hands control back to the page through
 * requestHealthy. frameView must be a FaceRecognitionPage, since most methods cast it.
 */
package com.talbevan.client.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.bus.EventBusHelper;
import com.talbevan.client.bus.TaggedObject;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxFaceRecognitionRequest;
import com.talbevan.client.rqt.obj.JkxHealthyImmediatelyOpenedRequest;
import com.talbevan.client.rqt.obj.JkxVertifyRequest;
import com.talbevan.client.rsp.obj.JkxFaceRecognitionResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSFCardVertifyResponse;
import com.talbevan.client.rsp.obj.JkxSecondAccountResponse;
import com.talbevan.client.rsp.obj.JkxVertifyResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.FaceRecognitionPage;

public class JkxFaceRecognitionFragment extends FragmentParent {

	/**
	 * Action codes the page passes to onCallback; any other code matches no case and is ignored.
	 */
	public static final int ACTION_GO_BACK = 0;
	public static final int ACTION_VERIFY = 1;
	public static final int ACTION_OPEN_APP_18 = 2;
	public static final int ACTION_OPEN_APP_20 = 3;
	public static final int ACTION_SF_CARD_VERIFY = 4;
	public static final int ACTION_SECOND_ACCOUNT = 5;
	public static final int ACTION_RECOGNIZE_FACE = 6;

	/**
	 * Message id for every network error, matching branch 1 of handleMessage.
	 */
	private final int defaultWhat = 1;

	/**
	 * Each case casts param to the request type it expects, so the page must pass that type or the
	 * cast throws ClassCastException.
	 */
	class RecognitionUiActionHandler implements EventCallback {

		@Override
		public void onCallback(int action, Object param) {
			switch (action) {
			case ACTION_GO_BACK:
				((JkxContentActivity) getActivity()).goToPrePage();
				break;

			case ACTION_VERIFY:
				// Verification sends the form with the card parameters from the page and
				// suppresses loading, as the second-account request also does.
				NetRequest request = NetManager.getInstance(getActivity()).verify(getCallback(),
						(JkxVertifyRequest) param, ((FaceRecognitionPage) frameView).buildSfCardParams());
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
						getCallback(), req, ((FaceRecognitionPage) frameView).buildFrontParams());
				setTargetClass(JkxSFCardVertifyResponse.class);
				sendRequest(fcVerifyRequest, false);
				break;

			case ACTION_SECOND_ACCOUNT:
				// Opening the account sends the request together with the living-face parameters
				// the page has built.
				JkxHealthyImmediatelyOpenedRequest accountRequest = (JkxHealthyImmediatelyOpenedRequest) param;

				NetRequest secondAccountRequest = NetManager.getInstance(getActivity())
						.openHealthyCardImmediately(
								getCallback(), accountRequest, ((FaceRecognitionPage) frameView)
										.buildLivingParams());
				setTargetClass(JkxSecondAccountResponse.class);
				setSuppressLoading(true);
				sendRequest(secondAccountRequest, false);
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
	 * Kept only when source is list, message or home, and then passed with replaceFragment(225,
	 * ...) after a successful opening.
	 */
	private String sfCode;
	/**
	 * Taken from the open_card request; it stays null when that argument is absent, which sends a
	 * successful opening down the go-back branch.
	 */
	private String source;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(249, getActivity(), new RecognitionUiActionHandler());
		return frameView.getJkxView();
	}

	public void handleNewIntent(Intent intent) {
		((FaceRecognitionPage) frameView).onIdCardCaptured(intent);
	}

	public void handleResultIntent(Intent intent) {
		((FaceRecognitionPage) frameView).onFaceCaptured(intent);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Runs after onCreateView, so frameView can already take the request through bindRequest.
		Bundle params = getArguments();
		if (params != null) {
			JkxHealthyImmediatelyOpenedRequest openRequest = (JkxHealthyImmediatelyOpenedRequest) params
					.getSerializable("open_card");
			if (openRequest != null) {
				source = openRequest.getSOURCE();

				// For example, source "home" keeps the SFCODE, while source "register" leaves
				// sfCode null.
				if ("list".equals(source) || "message".equals(source) || "home".equals(source)) {
					sfCode = openRequest.getSFCODE();
				}

				((FaceRecognitionPage) frameView).bindRequest(openRequest);
			}
		}
	}

	@Override
	public void onDestroy() {
		// Bitmaps held by the page are recycled after the superclass teardown.
		super.onDestroy();
		((FaceRecognitionPage) frameView).recycleBitmaps();
	}

	/**
	 * Ids 1, 318, 319, 289 and 335 have branches; any other id is ignored without dismissing
	 * loading.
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
				// the page.
				if (fcResponse != null) {
					String str_promt = getActivity().getResources().getString(R.string.ocr_sb_success);//识别成功
					ToastUtil.show(str_promt);
					((FaceRecognitionPage) frameView).onSfCardResponse(fcResponse);
				} else {
					ToastUtil.show(getActivity().getResources().getString(R.string.pockets_public_toast4));
				}
				break;
			case 319:
				LoadingUtil.dismiss();
				JkxVertifyResponse vertifyResponse = (JkxVertifyResponse) msg.obj;
				if (vertifyResponse != null) {
					// Only RESULT "1" calls requestHealthy on the page; other results show the
					// server message and clear the face image, and a null response only dismisses
					// loading.
					if ("1".equals(vertifyResponse.getRESULT())) {
						((FaceRecognitionPage) frameView).requestHealthy();
					} else {
						ToastUtil.show(vertifyResponse.getMSG());
						((FaceRecognitionPage) frameView).clearFaceImage();
					}
				}
				break;

			case 289:
				LoadingUtil.dismiss();
				JkxSecondAccountResponse accountResponse = (JkxSecondAccountResponse) msg.obj;
				// A null account response only dismisses loading and stays on this page.
				if (accountResponse != null) {
					ToastUtil.show(JkxApp.getInstance().getResources().getString(R.string.open_card_success),
							Toast.LENGTH_SHORT);
					// Navigation by source: "register" replaces with 264; list, message or home
					// replace with 225, carrying source and sfcode; anything else, null included,
					// posts an empty TaggedObject and goes back two pages.
					if ("register".equals(source)) {
						((JkxContentActivity) getActivity()).replaceFragment(264, null);
					} else if ("list".equals(source) || "message".equals(source)
							|| "home".equals(source)) {
						Bundle params = new Bundle();
						params.putString("source", source);
						params.putString("sfcode", sfCode);
						((JkxContentActivity) getActivity()).replaceFragment(225, params);
					} else {
						EventBusHelper.post(new TaggedObject<>());
						((JkxContentActivity) getActivity()).goToPrePage();
						((JkxContentActivity) getActivity()).goToPrePage();
					}
				}
				break;

			case 335:
				JkxFaceRecognitionResponse recognitionResponse = (JkxFaceRecognitionResponse) msg.obj;
				// The image is loaded first, and loading is dismissed even when the response is
				// null.
				if (recognitionResponse != null) {
					((FaceRecognitionPage) frameView).loadFaceImage(recognitionResponse.getBASE64());
				}
				LoadingUtil.dismiss();
				break;
			}
		}
	};

	/**
	 * Field initializers run in textual order, so handler is already assigned here; placing this
	 * line above handler would pass null.
	 */
	HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, handler);

	@Override
	protected void onLoadData(int id, JkxResponseBase result) {
		// Posting through messenger moves handling onto the handler's looper, with the request id
		// as msg.what, so a result with id 289 reaches the account-opening branch.
		Message msg = Message.obtain(messenger);
		msg.what = id;
		msg.obj = result;
		msg.sendToTarget();
	}

	@Override
	protected void onNetError(int id, String error) {
		Message msg = Message.obtain(messenger);
		// The request id is dropped, so every error lands in branch 1 as a toast after loading is
		// dismissed.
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
