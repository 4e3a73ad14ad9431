/*
 * Submits a rating of a doctor from a UI frame. On success it announces the rating by broadcast
 * and leaves the page. The frame's submit action adds the current location to the request and
 * sends it. The reply or error returns through onLoadData or onNetError and is posted to
 * uiHandler, where handleEvaluateResponse decides between the success path and an error toast. The
 * host may be a ChatActivity or a JkxContentActivity, so back navigation checks which one it has.
 */
package com.talbevan.client.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.easechat.ChatActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxAreaRequest;
import com.talbevan.client.rqt.obj.JkxEvaluateRequest;
import com.talbevan.client.rsp.obj.JkxEvaluateResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EvaluateView;
import com.talbevan.client.uiframe.EventCallback;

public class JkxEvaluateFragment extends FragmentParent {

	private final int successWhat = 1;
	private final int failureWhat = 2;
	public static final int EVALUATE_SUCCESS_WHAT = 1;
	public static final int EVALUATE_FAILURE_WHAT = 2;
	public static final int SHOW_TOAST_WHAT = 3;
	/**
	 * This is set by the submit action so that the success path broadcasts the same request that
	 * was sent. It stays null until that action runs.
	 */
	private JkxEvaluateRequest request;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		frameView = ((JkxApp) getActivity().getApplication())
				.getJkxUiFrameManager().createFrame(86,
						getActivity(), new EvaluateActionListener());
		return frameView.getJkxView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		// bundle.get passes the "userId" value on untyped, whatever type it was stored as.
		if (bundle != null) {
			((EvaluateView) frameView).setDoctorId(bundle.get("userId"));
		}
	}

	@Override
	protected void onLoadData(int jobId, JkxResponseBase responseObj) {
		// Every reply is posted as successWhat, whatever the jobId.
		Message message = Message.obtain(uiHandler);
		message.what = successWhat;
		message.obj = responseObj;
		message.sendToTarget();
	}

	@Override
	protected void onLoadObject(int jobId, Object responseObj) {

	}

	@Override
	protected void onCancel2(int jobId) {

	}

	@Override
	protected void onNetError(int jobId, String errorMsg) {
		Message message = Message.obtain(uiHandler);
		message.what = failureWhat;
		message.obj = errorMsg;
		message.sendToTarget();
	}

	/**
	 * This is built without a Looper argument, so it uses the looper of the thread that constructs
	 * the fragment.
	 */
	Handler uiHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			LoadingUtil.dismiss();
			switch (msg.what) {
			case successWhat:
				JkxEvaluateResponse response = (JkxEvaluateResponse) msg.obj;
				handleEvaluateResponse(response);
				break;

			case failureWhat:
				ToastUtil.show(getActivity(), (String) msg.obj,
						Toast.LENGTH_SHORT);
				break;

			case LoadingUtil.LOAD_DATA:

				break;
			}
		};
	};

	private void handleEvaluateResponse(JkxEvaluateResponse response) {
		// Comparing with "1".equals keeps a null RESULT from throwing, and such a result counts as
		// a failure.
		if ("1".equals(response.getRESULT())) {
			broadcastEvaluation(request);
			if (getActivity() instanceof ChatActivity) {
				((ChatActivity) getActivity()).goToPrePage();
			} else {
				((JkxContentActivity) getActivity()).goToPrePage();
			}
			ToastUtil.show(getActivity(),"评价成功!",Toast.LENGTH_SHORT);
		}else {
			// onNetError is reused with job id 171, so the failure posts a failureWhat message and
			// its toast shows on a later handler pass.
			onNetError(171,"评价失败!");
		}
	}

	private void broadcastEvaluation(JkxEvaluateRequest response) {
		// The request is serialized with Gson, not the reply. The parameter named response holds
		// the JkxEvaluateRequest, and the JSON is sent as the "evaluation" extra.
		String json = new Gson().toJson(response);

		Intent intent = new Intent();
		intent.setAction("com.jkx4da.client.chat.ChatFragment");
		intent.putExtra("evaluation", json);
		getActivity().sendBroadcast(intent);
	}

	class EvaluateActionListener implements EventCallback {

		@Override
		public void onCallback(int action, Object param) {
			switch (action) {
			case 1:
				if(getActivity() instanceof ChatActivity) {
					((ChatActivity) (getActivity())).goToPrePage();
				}else {
					((JkxContentActivity) getActivity()).goToPrePage();
				}
				break;

			case 2:
				request = (JkxEvaluateRequest) param;
				// The location is written into the page's own request object, so that object is
				// changed in place. The coordinates become strings through String.valueOf.
				JkxAreaRequest areaRequest = loadLocation();
				request.setLATITUDE(String.valueOf(areaRequest.getmLatitude()));
				request.setLONGITUDE(String.valueOf(areaRequest.getmLongitude()));
				NetRequest p = NetManager.getInstance(getActivity()).submitEvaluate(getCallback(), request);
				sendRequest(p, false);
				break;
			case 3:
            ToastUtil.show(getActivity(), (String) param, Toast.LENGTH_SHORT);
            break;
			}
		}
	}
}
