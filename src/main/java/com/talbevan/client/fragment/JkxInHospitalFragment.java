/*
 * Shows one in-hospital record and lets the user sign it. onActivityCreated copies the fragment
 * arguments into the InHospitalRecordPage and asks it for the detail. The page reports actions to
 * InHospitalActions, which sends detail or signature requests with a chosen response class.
 * Replies and errors are posted through messenger, a HandlerFactory weak-callback handler, to
 * handler. handler binds the detail or shows the returned signature image.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.net.RequestParams;
import com.talbevan.client.rqt.obj.JkxPerformanceRecordDetailRequest;
import com.talbevan.client.rqt.obj.JkxPerformanceRecordSignatureRequest;
import com.talbevan.client.rsp.obj.JkxPerformanceRecordDetailResponse;
import com.talbevan.client.rsp.obj.JkxPerformanceRecordSignatureResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.InHospitalRecordPage;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class JkxInHospitalFragment extends FragmentParent {

	//事件码
	public static final int ACTION_BACK = 0;
	/**
	 * Used both as the message code for network errors and as a callback code, which opens system
	 * app 23.
	 */
	public static final int MSG_ERROR = 1;
	public static final int ACTION_DETAIL = 3;
	public static final int ACTION_SIGN = 5;
	public static final int ACTION_UNUSED = 6;
	/**
	 * Same value as ACTION_SIGN, so callback code 5 reaches the ACTION_SIGN_ALT branch.
	 */
	public static final int ACTION_SIGN_ALT = 5;
	public static final int ACTION_SYSTEM_APP = 8;// app 应用 /23

	public static final int ACTION_SIGN_ALT2 = 7;


	/**
	 * Network errors are sent with this code, so they always land in handler's MSG_ERROR case.
	 */
	private final int initialCode = MSG_ERROR;

	/**
	 * 签字
	 */
	public void applySignature(String path) {
		((InHospitalRecordPage) frameView).submitSignature(path);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							Bundle savedInstanceState) {
		this.frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager()
				.createFrame(283, this.getActivity(),
						new InHospitalActions());
		return frameView.getJkxView();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The fragment must be created with arguments, or getArguments returns null and this step
		// throws; a missing key just gives a null string to the page.
		Bundle bundle = getArguments();
		String memberId = bundle.getString("memberId");
		String id = bundle.getString("id");
		String operation = bundle.getString("operation");
		String doctor24h = bundle.getString("doctor24h");
		String resident24h = bundle.getString("resident24h");
		String orgName = bundle.getString("orgName");
		((InHospitalRecordPage) frameView).setParams(memberId,id,operation,doctor24h,resident24h,orgName);
		((InHospitalRecordPage) frameView).requestDetail();
	}

	/**
	 * Builds a single "signatureImage" pair from the path the page holds when it is called; both
	 * signature branches use it.
	 */
	private RequestParams buildSignatureParams() {
		RequestParams requestParams = new RequestParams();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("signatureImage",
				((InHospitalRecordPage) frameView)
						.getSignaturePath()));
		requestParams.setParams(params);
		return requestParams;
	}

	class InHospitalActions implements EventCallback {

		@Override
		public void onCallback(int code, Object obj) {
			NetRequest request = null;
			switch (code) {

				case ACTION_BACK:
					((JkxContentActivity) getActivity()).goToPrePage();
					break;

				case ACTION_DETAIL:
					request = NetManager.getInstance(getActivity()
					).queryPerformanceRecordDetail(
							getCallback(),
							(JkxPerformanceRecordDetailRequest) obj);
					// Each network branch sets its response class before sendRequest, so the reply
					// is read as that type.
					setTargetClass(JkxPerformanceRecordDetailResponse.class);
					// Only the detail request passes true to sendRequest; both signature requests
					// pass false.
					sendRequest(request, true);
					break;

				case ACTION_SIGN_ALT:
					request = NetManager.getInstance(getActivity()
					).performanceSign(
							getCallback(),
							(JkxPerformanceRecordSignatureRequest) obj,
							buildSignatureParams());
					setTargetClass(JkxPerformanceRecordSignatureResponse.class);
					sendRequest(request, false);
					break;

				case ACTION_SIGN_ALT2:
					request = NetManager.getInstance(getActivity()
					).performanceSignSecond(
							getCallback(),
							(JkxPerformanceRecordSignatureRequest) obj,
							buildSignatureParams());
					setTargetClass(JkxPerformanceRecordSignatureResponse.class);
					sendRequest(request, false);
					break;
				case ACTION_SYSTEM_APP:
					((JkxContentActivity) getActivity()).startSystemApp(23, null);
					break;
				case MSG_ERROR:
					((JkxContentActivity)getActivity()).startSystemApp(23,null);

					break;
				default:
					break;
			}
		}
	}

	@Override
	protected void onLoadData(int action, JkxResponseBase response) {
		// The action code becomes msg.what, so handler picks its branch by the request's action,
		// for example 383 or 385.
		Message msg = Message.obtain(messenger);
		msg.what = action;
		msg.obj = response;
		msg.sendToTarget();
	}

	@Override
	protected void onNetError(int action, String message) {
		Message msg = Message.obtain(messenger);
		msg.what = initialCode;
		msg.obj = message;
		msg.sendToTarget();
	}

	@Override
	protected void onCancel2(int action) {

	}

	@Override
	protected void onLoadObject(int action, Object response) {
		// Forwards object results in the same way as onLoadData, keyed by action code.
		Message msg = Message.obtain(messenger);
		msg.what = action;
		msg.obj = response;
		msg.sendToTarget();
	}

	HandlerFactory.MessageCallback handler = new HandlerFactory.MessageCallback() {

		@Override
		public void handleMessage(Message msg) {
			// Closed first for every message, including codes that no branch handles.
			LoadingUtil.dismiss();
			switch (msg.what) {
				case 383:
					JkxPerformanceRecordDetailResponse response = (JkxPerformanceRecordDetailResponse) msg.obj;
					if (response != null) {
						((InHospitalRecordPage) frameView).bindDetail(response);
					}

					break;

				case 385:
					JkxPerformanceRecordSignatureResponse signResponse = (JkxPerformanceRecordSignatureResponse) msg.obj;
					if (signResponse != null) {
						((InHospitalRecordPage) frameView)
								.showSignImage(signResponse.getSignatureUrl());
					}
					break;
				case MSG_ERROR:
					ToastUtil.show(getActivity(),	(String) msg.obj, Toast.LENGTH_SHORT);
					break;
			}
		}
	};

	/**
	 * Field initializers run in source order, so handler is already set when it is passed to
	 * createHandler here.
	 */
	private HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this,
			handler);

}
