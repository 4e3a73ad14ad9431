/*
 * Shows the message list page: frame 44, a SystemMessageView, is built with MessageActionListener
 * to handle its back, list-request and open actions. Server replies are posted to messageHandler,
 * and messageCallback dismisses the loading dialog before filling the list, reloading it, or
 * showing an error. When the arguments' FLAG_NUM is not "0", a classified-message detail request
 * is sent once the activity exists; otherwise the view receives messageHandler so it can post to
 * it.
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
import com.talbevan.client.bus.EventBusHelper;
import com.talbevan.client.bus.TaggedData;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxClassifiedMessageDetailRequest;
import com.talbevan.client.rqt.obj.JkxSystemMessageRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSystemMessageResponseList;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.SystemMessageView;

/**
 * 消息
 */
public class JkxSystemMessageFragment extends FragmentParent {

	public static final int ACTION_BACK = 1;
	public static final int ACTION_REQUEST_LIST = 2;
	public static final int ACTION_OPEN_DETAIL = 3;
	public static final int ACTION_OPEN_ITEM = 4;
	/**
	 * Java rejects duplicate case labels, so this value must stay distinct from 132, 326 and
	 * LoadingUtil.LOAD_DATA.
	 */
	private final int MSG_ERROR = 1;
	HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {

		@Override
		public void handleMessage(Message msg) {
			// Runs for every message, so the loading dialog closes whatever the outcome.
			LoadingUtil.dismiss();
			switch (msg.what) {
				case 132:
					final JkxSystemMessageResponseList list = (JkxSystemMessageResponseList) msg.obj;
					// A null list leaves the current items in place, but refreshing still ends.
					if (list != null) {
						((SystemMessageView) frameView).setMessages(list.getmList());
					}
					((SystemMessageView) frameView).completeRefreshing();
					break;
				case 326:
					// A TaggedData event is posted before the list is requested again.
					EventBusHelper.post(new TaggedData<>());
					((SystemMessageView) frameView).requestMessages();
					break;
				case LoadingUtil.LOAD_DATA:
					((SystemMessageView) frameView).requestMessages();
					break;
				case MSG_ERROR:
					((SystemMessageView) frameView).completeRefreshing();
					// Refreshing stops before the error is toasted, so the pull indicator does not
					// stay spinning.
					ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
					break;
			}
		}

	};

	HandlerFactory.WeakCallbackHandler messageHandler = HandlerFactory
			.createHandler(this, messageCallback);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		JkxApp app = (JkxApp) getActivity().getApplication();
		// frameView must be a SystemMessageView, because every handler case casts it to that type.
		frameView = app.getJkxUiFrameManager().createFrame(
				44, getActivity(),
				new MessageActionListener());
		return frameView.getJkxView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// A missing FLAG_NUM is also not "0", so it sends the request too; with no arguments
			// at all, neither branch runs.
			if (!"0".equals(bundle.getString("FLAG_NUM"))) {
				NetRequest request;
				JkxClassifiedMessageDetailRequest jkxClassifiedMessageDetailRequest = new JkxClassifiedMessageDetailRequest();
					// Fixed request values: type "04" with scope "2".
					jkxClassifiedMessageDetailRequest.setTYPE_ID("04");
					jkxClassifiedMessageDetailRequest.setSCOPE("2");

					request = NetManager.getInstance(getActivity())
							.getClassifiedMessageDetail(getCallback(),
									jkxClassifiedMessageDetailRequest);
					sendRequest(request, false);

			} else {
				((SystemMessageView) frameView).setTitleHandler(messageHandler);
			}
		}
	}

	class MessageActionListener implements EventCallback {

		@Override
		public void onCallback(int id, Object content) {
			NetRequest request;
			switch (id) {
				case ACTION_BACK:
					((JkxContentActivity) getActivity())
							.goToPrePage();
					break;
				case ACTION_REQUEST_LIST:
					JkxSystemMessageRequest rqt = (JkxSystemMessageRequest) content;
					request = NetManager.getInstance(getActivity())
							.getSystemMessages(getCallback(), rqt);
					// The list reply returns through getCallback() into onLoadData and arrives as
					// what 132.
					sendRequest(request, false);
					break;
				case ACTION_OPEN_ITEM:
					Bundle openBundle = (Bundle) content;
					((JkxContentActivity) getActivity()).replaceFragment(
							157, openBundle);
					break;
				case ACTION_OPEN_DETAIL:
                    Bundle openBundleItem = (Bundle) content;
					((JkxContentActivity) getActivity()).replaceFragment(
							266, openBundleItem);
					break;
			}
			;
		}

	}

	@Override
	protected void onLoadData(int what, final JkxResponseBase result) {
		// Hands the response to messageHandler under its code, which messageCallback switches on.
		Message message = Message.obtain(messageHandler);
		message.what = what;
		message.obj = result;
		message.sendToTarget();

	}

	@Override
	protected void onNetError(int id, String error) {
		// All request errors share MSG_ERROR and carry the error text as msg.obj.
		Message message = Message.obtain(messageHandler);// 使用Message.obtain来获取Message实例
		message.what = MSG_ERROR;
		message.obj = error;
		message.sendToTarget();

	}

	@Override
	protected void onCancel2(int id) {
	}

	@Override
	protected void onLoadObject(int what, Object o) {
	}
}
