/*
 * Hosts the frame that the UI frame manager builds under id 124 and turns its user actions into
 * page switches or a result query. The view reports actions through
 * DistinguishResultActionListener. A query goes out through NetManager with the fragment's
 * callback, and both the reply and any network error come back as Messages posted to
 * messageHandlerBinding. The handler's switch then dismisses the loading indicator and either
 * shows the result on the HealthKindResultView, shows a toast, or asks the view to request the
 * result again. onCreateView must have built frameView before onActivityCreated casts it and hands
 * it the arguments and the handler.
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
import com.talbevan.client.rqt.obj.JkxSignQueryHealthKindResultRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignQueryHealthKindResultResponse;
import com.talbevan.client.rsp.obj.JkxSignResultResponse;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.HealthKindResultView;

public class JkxSignHealthKindDistinguishResultFragment extends FragmentParent {

	/**
	 * Action codes the frame view passes to onCallback; each one selects a single branch of the
	 * switch in DistinguishResultActionListener.
	 */
	public static final int ACTION_CLEAR_BACK_STACK = 1;
	public static final int ACTION_QUERY_RESULT = 2;
	public static final int ACTION_OPEN_PAGE_171 = 3;
	public static final int ACTION_OPEN_PAGE_100 = 4;
	public static final int ACTION_OPEN_PAGE_266 = 5;
	public static final int ACTION_CLEAR_AND_OPEN_PAGE_126 = 6;

	/**
	 * Message code for network errors; it shares the msg.what field with the request codes that
	 * onLoadData forwards.
	 */
	private final int MSG_ERROR = 2;



	/**
	 * The type of info depends on the action: a request object for ACTION_QUERY_RESULT and a
	 * Bundle for the page actions, so a mismatched type throws ClassCastException.
	 */
	class DistinguishResultActionListener implements EventCallback {


		@Override
		public void onCallback(int actionType, Object info) {
			switch (actionType) {
				case ACTION_CLEAR_BACK_STACK:
					((JkxContentActivity) getActivity()).clearBackFragmentTopToAppoint(125);
					break;
				case ACTION_QUERY_RESULT: {
					JkxSignQueryHealthKindResultRequest request = (JkxSignQueryHealthKindResultRequest) info;
					NetRequest nr= NetManager.getInstance(getActivity()).queryHealthKindResult(
							getCallback(), request);
					sendRequest(nr, false);
					break;
				}
				case ACTION_OPEN_PAGE_171:
					((JkxContentActivity) getActivity())
							.replaceFragment(171, (Bundle) info);
					break;
				case ACTION_OPEN_PAGE_100:
					((JkxContentActivity)getActivity()).replaceFragment(100, (Bundle) info);
					break;
				case ACTION_OPEN_PAGE_266:
					((JkxContentActivity)getActivity()).replaceFragment(266, (Bundle) info);
					break;
				// Clears the back stack down to page 125 before opening 126, so the new page is
				// placed after the clear rather than being cleared by it.
				case ACTION_CLEAR_AND_OPEN_PAGE_126:
					((JkxContentActivity) getActivity()).clearBackFragmentTopToAppoint(125);
					((JkxContentActivity) getActivity()).replaceFragment(126, (Bundle) info);
					break;
			}
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Frame id 124 decides which view is built, and the later casts to HealthKindResultView
		// rely on that id producing that type.
		frameView = ((JkxApp) getActivity().getApplication())
				.getJkxUiFrameManager().createFrame(124, getActivity(), new DistinguishResultActionListener());
		return frameView.getJkxView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Bundle bundle= this.getArguments();
		// Arguments are optional; without them the view only receives the handler.
		if (bundle!=null) {
			((HealthKindResultView)frameView).setArguments(bundle);
		}
		((HealthKindResultView)frameView).bindTitleHandler(messageHandlerBinding);
	}

	@Override
	protected void onLoadObject(int requestCode, Object obj) {

	}

	@Override
	protected void onLoadData(int requestCode, JkxResponseBase response) {
		// Passes the request code through as msg.what, so the handler's switch dispatches on
		// request codes such as 198 and 187.
		Message msg = Message.obtain(messageHandlerBinding);
		msg.what = requestCode;
		msg.obj = response;
		msg.sendToTarget();
	}

	@Override
	protected void onNetError(int requestCode, String msg) {
		Message message = Message.obtain(messageHandlerBinding);
		message.what = MSG_ERROR;
		message.obj = msg;
		message.sendToTarget();
	}

	@Override
	protected void onCancel2(int requestCode) {

	}

	public void bindData(Object object, String phone) {
		((HealthKindResultView)frameView).onEvaluateStatusChanged(object, phone);
	}

	HandlerFactory.MessageCallback messageHandler = new HandlerFactory.MessageCallback() {
		@Override
		public void handleMessage(Message msg) {
			// Runs for every message, so the loading indicator closes whether the reply succeeded,
			// failed or is a reload request.
			LoadingUtil.dismiss();
			switch (msg.what) {
				case MSG_ERROR:
					ToastUtil.show((String) msg.obj);
					break;
				case 198: {
					JkxSignQueryHealthKindResultResponse response= (JkxSignQueryHealthKindResultResponse)msg.obj;
					// A null query reply is dropped silently; the indicator has already been
					// dismissed above.
					if (response==null) return;

					((HealthKindResultView)frameView).showResult(response);
					break;
				}
				case 187:
					JkxSignResultResponse response = (JkxSignResultResponse) msg.obj;
					if (response == null) {
						ToastUtil.show(getActivity().getResources().getString(R.string.send_fail));
						break;
					}
					// RESULT "1" returns to the previous page and shows the success toast, "0"
					// shows the failure toast, and any other value only closes the indicator.
					if ("0".equals(response.getRESULT())) {
						ToastUtil.show(getActivity().getResources().getString(R.string.send_fail));
					} else if ("1".equals(response.getRESULT())) {
						((JkxContentActivity) getActivity()).goToPrePage();
						ToastUtil.show(getActivity().getResources().getString(R.string.send_success));
					}
					break;
				// Neither onLoadData nor onNetError produces this code; it arrives from another
				// holder of the handler, such as the view given it in onActivityCreated, and
				// triggers a fresh result request.
				case LoadingUtil.LOAD_DATA:
					((HealthKindResultView)frameView).requestHealthKindResult();
					break;
			}
		};
	};

	HandlerFactory.WeakCallbackHandler messageHandlerBinding;
	{
		// Field initializers and initializer blocks run in textual order, so messageHandler is
		// already assigned when this block passes it to createHandler; moving the block above that
		// field would pass null.
		messageHandlerBinding= HandlerFactory.createHandler(this,messageHandler);
	}

}
