/*
 * Shows one service bag's execution details for a member and lets the user open follow-up screens.
 * onActivityCreated reads MEMBER_ID, ID and fulfillWay from the arguments and keeps the first two
 * in fields. It then asks the page for the detail and sets the right button from fulfillWay. Page
 * actions go to ServiceBagExecuteActionHandler. Replies are posted to handler, and responseHandler
 * shows either the detail or the error text. The detail is requested again each time the fragment
 * becomes visible.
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
import com.talbevan.client.rqt.obj.JkxServiceBagExecuteRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxServiceBagExecuteResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.ServiceBagDetailPage;

public class JkxServiceBagExecuteCaseFragment extends FragmentParent {

	public static final int ACTION_GO_BACK = 1;
	public static final int ACTION_EXECUTE = 2;
	public static final int ACTION_OPEN_FRAGMENT_100 = 3;
	public static final int ACTION_OPEN_FRAGMENT_253 = 4;
	/**
	 * Kept from the arguments so that onHiddenChanged can repeat the detail request and
	 * ACTION_OPEN_FRAGMENT_253 can name the service bag.
	 */
	private String memberId;
	private String serviceBagId;

	class ServiceBagExecuteActionHandler implements EventCallback {

		@Override
		public void onCallback(int action, Object obj) {
			switch (action) {
			case ACTION_GO_BACK: {
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			}

			case ACTION_EXECUTE: {

				// The reply is parsed into JkxServiceBagExecuteResponse, the type responseHandler
				// expects in its case 219 branch.
				JkxServiceBagExecuteRequest request = (JkxServiceBagExecuteRequest) obj;
				NetRequest netRequest = NetManager.getInstance(getActivity()).queryServiceBagExecute(getCallback(), request);
				setTargetClass(JkxServiceBagExecuteResponse.class);
				sendRequest(netRequest, false);
				break;
			}
			case ACTION_OPEN_FRAGMENT_100: {
				
				// Forwards the page's own Bundle to fragment 100.
				Bundle bundle = (Bundle) obj;
				((JkxContentActivity) getActivity()).replaceFragment(100,
						bundle);
				break;
			}
			case ACTION_OPEN_FRAGMENT_253: {
				
				// Ignores obj and builds the arguments from the stored serviceBagId, so the target
				// gets a null id if ID was missing.
				Bundle bundle = new Bundle();
				bundle.putString("service_bag_id", serviceBagId);
				((JkxContentActivity) getActivity()).replaceFragment(253,
						bundle);
				break;
			}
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

			case 219: {
				JkxServiceBagExecuteResponse response = (JkxServiceBagExecuteResponse) msg.obj;
				// A null reply keeps the previous detail on screen.
				if (response != null) {
					((ServiceBagDetailPage) frameView).showServiceBagDetail(response);
				}

				break;
			}

			// network error text
			case 2: {
				Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}

			default: {
				break;
			}
			}

		}
	};
	HandlerFactory.WeakCallbackHandler handler;

	private final int requestWhat = 2;

	public JkxServiceBagExecuteCaseFragment() {
		handler = HandlerFactory.createHandler(this, responseHandler);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The fragment must be created with arguments. A missing key yields a null value, which is
		// passed on to the page as is.
		Bundle args = getArguments();
		memberId = args.getString("MEMBER_ID");
		serviceBagId = args.getString("ID");
		String fulfillWay = args.getString("fulfillWay");
		((ServiceBagDetailPage) frameView).requestServiceBagDetail(memberId, serviceBagId);
		((ServiceBagDetailPage) frameView).setRightButtonVisibility(fulfillWay);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Refreshes on every return to this page, so changes made on the screens opened from here
		// are fetched again.
		if (!hidden) {
			((ServiceBagDetailPage) frameView).requestServiceBagDetail(memberId, serviceBagId);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Frame id 160 must produce a ServiceBagDetailPage, since each cast of frameView assumes
		// it.
		frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(160,
				getActivity(), new ServiceBagExecuteActionHandler());
		return frameView.getJkxView();
	}

	@Override
	protected void onCancel2(int requestCode) {

	}

	@Override
	protected void onLoadData(int requestCode, JkxResponseBase response) {
		// Posts the reply with sendMessage, and responseHandler dispatches on the request code
		// carried in what.
		Message msg = new Message();
		msg.what = requestCode;
		msg.obj = response;
		handler.sendMessage(msg);
	}

	@Override
	protected void onLoadObject(int requestCode, Object response) {
		Message msg = new Message();
		msg.what = requestCode;
		msg.obj = response;
		handler.sendMessage(msg);
	}

	@Override
	protected void onNetError(int requestCode, String msg) {
		Message mMsg = new Message();
		// Network errors always use what 2, which responseHandler shows as a toast.
		mMsg.what = requestWhat;
		mMsg.obj = msg;
		handler.sendMessage(mMsg);
	}

}
