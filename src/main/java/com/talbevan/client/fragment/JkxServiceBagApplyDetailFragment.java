/*
 * Shows the details of one service-bag application and lets the user cancel it. The application id
 * comes from the serialized JkxServiceBagApplyResponse in the arguments and is handed to the page
 * together with handler. Page actions go to ServiceBagApplyDetailActionHandler, which sends
 * requests or opens other fragments. Replies and errors are posted to handler, where
 * responseHandler shows the detail or the error text. A LoadingUtil.LOAD_DATA message makes
 * responseHandler ask the page to cancel the application.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxCancelServiceBagApplyRequest;
import com.talbevan.client.rqt.obj.JkxDoctorTeamRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxServiceBagApplyDetailResponse;
import com.talbevan.client.rsp.obj.JkxServiceBagApplyResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.ServiceBagDetailFragment;

public class JkxServiceBagApplyDetailFragment extends FragmentParent {

	public static final int ACTION_GO_BACK = 1;
	public static final int ACTION_LOAD_DETAIL = 2;
	public static final int ACTION_OPEN_FRAGMENT_83 = 3;
	public static final int ACTION_UNUSED_4 = 4;
	public static final int ACTION_CANCEL_APPLY = 5;
	public static final int ACTION_OPEN_FRAGMENT_260 = 6;

	class ServiceBagApplyDetailActionHandler implements EventCallback {

		@Override
		public void onCallback(int action, Object obj) {
			switch (action) {
			case ACTION_GO_BACK: {
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			}

			case ACTION_LOAD_DETAIL: {

				// The payload for this action is a JkxDoctorTeamRequest and goes out through
				// queryDoctorTeam. No target class is set in this case.
				JkxDoctorTeamRequest details = (JkxDoctorTeamRequest) obj;
				NetRequest memberInfoRequest = NetManager.getInstance(getActivity()).queryDoctorTeam(getCallback(), details);
				sendRequest(memberInfoRequest, false);
				break;
			}

			case ACTION_CANCEL_APPLY: {

				// The cancel request names JkxServiceBagApplyDetailResponse as its target class,
				// set before sendRequest is called.
				JkxCancelServiceBagApplyRequest request = (JkxCancelServiceBagApplyRequest) obj;
				NetRequest netRequest = NetManager.getInstance(getActivity()).cancelServiceBagApply(getCallback(), request);
				setTargetClass(JkxServiceBagApplyDetailResponse.class);
				sendRequest(netRequest, false);
				break;
			}

			case ACTION_OPEN_FRAGMENT_260: {
				Bundle args = (Bundle) obj;
				((JkxContentActivity) getActivity()).replaceFragment(260,
						args);
				break;
			}
			case ACTION_OPEN_FRAGMENT_83: {
				Bundle args = (Bundle) obj;
				((JkxContentActivity) getActivity()).replaceFragment(83,
						args);
				break;
			}
			// Codes with no case, such as ACTION_UNUSED_4, are ignored.
			default: {
				break;
			}
			}
		}
	}

	HandlerFactory.MessageCallback responseHandler = new HandlerFactory.MessageCallback() {

		@Override
		public void handleMessage(Message msg) {
			LoadingUtil.dismiss();
			switch (msg.what) {
			// A null response leaves the page unchanged, apart from the closed loading indicator.
			case 396: {

				JkxServiceBagApplyDetailResponse response = (JkxServiceBagApplyDetailResponse) msg.obj;
				if (response != null) {
					((ServiceBagDetailFragment) frameView).showDetail(response);
				}
				break;
			}

			// network error text
			case 2: {
				Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}

			// The page holds this handler after setTitleHandler, so it can post this message to
			// start cancelApply on itself.
			case LoadingUtil.LOAD_DATA: {
				((ServiceBagDetailFragment) frameView).cancelApply();
				break;
			}

			default: {
				break;
			}
			}

		}
	};
	HandlerFactory.WeakCallbackHandler handler;

	/**
	 * Message code for network errors. It matches the case 2 branch of responseHandler.
	 */
	private final int requestWhat = 2;

	public JkxServiceBagApplyDetailFragment() {
		// responseHandler is assigned by its field initializer before this body runs, so
		// createHandler receives it set.
		handler = HandlerFactory.createHandler(this, responseHandler);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		// The signed_list entry must hold a JkxServiceBagApplyResponse, whose id tells the page
		// which application to show. Without arguments the page gets no id but still gets the
		// handler.
		if (bundle != null) {
			JkxServiceBagApplyResponse sbaResponse = (JkxServiceBagApplyResponse) bundle.getSerializable("signed_list");
			((ServiceBagDetailFragment) frameView).setApplyId(sbaResponse.getId());
		}
		((ServiceBagDetailFragment) frameView).setTitleHandler(handler);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Frame id 286 must produce a ServiceBagDetailFragment, because the other methods cast
		// frameView to it.
		frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(286,
				getActivity(), new ServiceBagApplyDetailActionHandler());
		return frameView.getJkxView();
	}

	@Override
	protected void onCancel2(int requestCode) {

	}

	@Override
	protected void onLoadData(int requestCode, JkxResponseBase response) {
		Message msg = Message.obtain(handler);
		msg.what = requestCode;
		msg.obj = response;
		msg.sendToTarget();
	}

	@Override
	protected void onLoadObject(int requestCode, Object response) {
		// Replies delivered as plain objects are posted too, with the request code as the message
		// what.
		Message msg = Message.obtain(handler);
		msg.what = requestCode;
		msg.obj = response;
		msg.sendToTarget();
	}

	@Override
	protected void onNetError(int requestCode, String msg) {
		// Uses a new Message and sendMessage instead of Message.obtain. Both paths end in
		// responseHandler.
		Message mMsg = new Message();
		mMsg.what = requestWhat;
		mMsg.obj = msg;
		handler.sendMessage(mMsg);
	}

}
