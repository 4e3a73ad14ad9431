/*
 * Lists a resident's service-bag applications and lets the user cancel a renewal or a signing, or
 * open related screens. onActivityCreated hands handler to the list page and sets the resident id
 * from RESIDENT_ID as its keyword. Page actions go to ServiceBagApplyRecordActionHandler, which
 * either sends list or cancel requests with their target response class or replaces the fragment.
 * Replies and errors are posted to handler. responseHandler fills the list, shows toasts, and
 * after a successful cancellation hands the handler to the page again. A LoadingUtil.LOAD_DATA
 * message makes the page request its list.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxCancelServiceBagApplyRequest;
import com.talbevan.client.rqt.obj.JkxCancelSigningRequest;
import com.talbevan.client.rqt.obj.JkxRequsetBase;
import com.talbevan.client.rsp.obj.JkxCancelSignResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxServiceBagApplyResponseList;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.ServiceBagListFragment;

public class JkxServiceBagApplyRecordListFragment extends FragmentParent {

	public static final int ACTION_GO_BACK = 1;
	public static final int ACTION_LOAD_LIST = 2;
	public static final int ACTION_OPEN_FRAGMENT_83 = 3;
	public static final int ACTION_UNUSED_4 = 4;
	public static final int ACTION_OPEN_FRAGMENT_200 = 5;
	public static final int ACTION_CANCEL_RENEWAL = 6;
	public static final int ACTION_OPEN_FRAGMENT_286 = 7;
	public static final int ACTION_OPEN_FRAGMENT_219 = 8;
	public static final int ACTION_CANCEL_SIGNING = 9;

	class ServiceBagApplyRecordActionHandler implements EventCallback {

		@Override
		public void onCallback(int action, Object obj) {
			switch (action) {
			case ACTION_GO_BACK: {
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			}

			// Loads the application list. The reply is parsed into JkxServiceBagApplyResponseList,
			// whose PAGE part the handler passes to the page.
			case ACTION_LOAD_LIST: {

				JkxRequsetBase request = (JkxRequsetBase) obj;
				NetRequest netRequest = NetManager.getInstance(getActivity()).queryServiceBagApplyList(getCallback(), request);
				setTargetClass(JkxServiceBagApplyResponseList.class);
				sendRequest(netRequest, false);
				break;
			}

			// Renewal cancellation and signing cancellation both expect JkxCancelSignResponse, so
			// responseHandler tells them apart only by request code.
			case ACTION_CANCEL_RENEWAL: {

				JkxCancelServiceBagApplyRequest request = (JkxCancelServiceBagApplyRequest) obj;
				NetRequest netRequest = NetManager.getInstance(getActivity()).cancelServiceBagRenewal(getCallback(), request);
				setTargetClass(JkxCancelSignResponse.class);
				sendRequest(netRequest, false);
				break;
			}
			// The four navigation cases pass the page's Bundle on unchanged. Only the fragment id
			// differs.
			case ACTION_OPEN_FRAGMENT_286: {
				Bundle args = (Bundle) obj;
				((JkxContentActivity) getActivity()).replaceFragment(286,
						args);
				break;
			}
			case ACTION_OPEN_FRAGMENT_219: {
				Bundle args = (Bundle) obj;
				((JkxContentActivity) getActivity()).replaceFragment(219,
						args);
				break;
			}
			case ACTION_OPEN_FRAGMENT_200: {
				Bundle args = (Bundle) obj;
				((JkxContentActivity) getActivity()).replaceFragment(200,
						args);
				break;
			}
			case ACTION_OPEN_FRAGMENT_83: {
				Bundle args = (Bundle) obj;
				((JkxContentActivity) getActivity()).replaceFragment(83,
						args);
				break;
			}

			case ACTION_CANCEL_SIGNING: {

				JkxCancelSigningRequest request = (JkxCancelSigningRequest) obj;
				NetRequest netRequest = NetManager.getInstance(getActivity()).cancelSigning(getCallback(), request);
				setTargetClass(JkxCancelSignResponse.class);
				sendRequest(netRequest, false);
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

			case 394: {
				JkxServiceBagApplyResponseList response = (JkxServiceBagApplyResponseList) msg.obj;
				// showList receives only the PAGE part of the reply, and finishLoading runs after
				// it. A null reply leaves the list as it was.
				if (response != null) {
					((ServiceBagListFragment) frameView).showList(response.getPAGE());
					((ServiceBagListFragment) frameView).finishLoading();
				}
				break;
			}

			// network error text
			case 2: {
				Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}

			// The page gets this handler through setTitleHandler, so it can post LOAD_DATA to make
			// the list reload through requestList.
			case LoadingUtil.LOAD_DATA: {
				((ServiceBagListFragment) frameView).requestList();
				break;
			}

			// Shows the cancel-application success text without checking any result field, then
			// passes the handler to the page again.
			case 395: {
				ToastUtil.show(getActivity().getResources().getString(R.string.cancel_servicebag_apply_success));
				((ServiceBagListFragment) frameView).setTitleHandler(handler);
				break;
			}

			// Signing cancellation counts as successful only when RESULT is "1". A null reply or
			// any other value shows the failure text.
			case 256: {
				JkxCancelSignResponse response = (JkxCancelSignResponse) msg.obj;
				if (response != null && "1".equals(response.getRESULT())) {
					ToastUtil.show(getActivity().getResources().getString(R.string.cancel_sign_apply_success));
					((ServiceBagListFragment) frameView).setTitleHandler(handler);
				} else {
					ToastUtil.show(getActivity().getResources().getString(R.string.cancel_sign_apply_fail));
				}

				break;
			}

			// Renewal cancellation: RESULT "1" shows the success text and passes the handler
			// again. Any other value, or a null reply, shows nothing.
			case 286: {
				JkxCancelSignResponse response = (JkxCancelSignResponse) msg.obj;
				if (response != null) {
					if ("1".equals(response.getRESULT())) {
						ToastUtil.show(getActivity().getResources().getString(R.string.cancel_renewal_success));
						((ServiceBagListFragment) frameView).setTitleHandler(handler);
					}
				}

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
	 * Message code for network errors. It matches the case 2 branch above.
	 */
	private final int requestWhat = 2;

	public JkxServiceBagApplyRecordListFragment() {
		// responseHandler is set by its field initializer before this runs.
		handler = HandlerFactory.createHandler(this, responseHandler);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		((ServiceBagListFragment) frameView).setTitleHandler(handler);
		if (bundle != null) {
			String memberId = bundle.getString("RESIDENT_ID");
			((ServiceBagListFragment) frameView).setKeyword(memberId);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Frame id 285 must yield a ServiceBagListFragment, since every cast of frameView here
		// assumes it.
		frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(285,
				getActivity(), new ServiceBagApplyRecordActionHandler());
		return frameView.getJkxView();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		// Each time the list is shown again the handler is handed over anew, the same step the
		// cancel cases take after a success.
		if (!hidden) {
			((ServiceBagListFragment) frameView).setTitleHandler(handler);
		}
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
		// Replies delivered as plain objects take the same path as parsed ones, keyed by request
		// code.
		Message msg = Message.obtain(handler);
		msg.what = requestCode;
		msg.obj = response;
		msg.sendToTarget();
	}

	@Override
	protected void onNetError(int requestCode, String msg) {
		// Error text always goes out with what 2, whatever the request code.
		Message mMsg = new Message();
		mMsg.what = requestWhat;
		mMsg.obj = msg;
		handler.sendMessage(mMsg);
	}

}
