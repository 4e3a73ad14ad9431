/*
 * Checks at creation whether a bracelet is already connected through the Sharkey SDK. If one is,
 * it moves to the page opened with code 151 and passes the device wrapped in a
 * JkxBraceletDeviceResponse. The check posts a message to messageHandler instead of switching
 * pages directly, and messageCallback performs the switch. Network errors take the same handler
 * route to a toast, and frame actions arrive through SearchActionListener.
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
import com.talbevan.client.rsp.obj.JkxBraceletDeviceResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.garbebex.sharkey.sdk.Sharkey;
import com.garbebex.sharkey.sdk.api.conn.ISharkeyConnApi;

public class JkxSearchBraceletDeviceFragment extends FragmentParent {

	public static final int ACTION_BACK = 1;
	public static final int ACTION_RETRY = 2;

	/**
	 * Handler message codes: foundWhat carries a connected device and errorWhat28 carries error
	 * text.
	 */
	private final int errorWhat28 = 2;
	private final int foundWhat = 1;
	private final int unusedWhat = 3;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((JkxContentActivity) getActivity()).clearFragmentNoCurAndFirst();
		// The connection is checked only here, once per activity creation; if no bracelet is
		// connected, nothing is posted and the search page stays shown.
		checkDeviceConnection();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		frameView = ((JkxApp) getActivity().getApplication())
				.getJkxUiFrameManager().createFrame(
						147,
						getActivity(), new SearchActionListener());
		return frameView.getJkxView();
	}

	private void checkDeviceConnection() {
		ISharkeyConnApi conn = JkxApp.getInstance().getSharkeyFunc().conn();
		int connStatus = conn.getConnStatus();
		Sharkey sharkey = conn.getSharkey();
		// 1: 手环已连接
		if (connStatus == 1 && sharkey != null) {
			JkxBraceletDeviceResponse br = new JkxBraceletDeviceResponse();
			br.setDevicekey(sharkey);

			Message msg = new Message();
			msg.obj = br;
			msg.what = foundWhat;
			messageHandler.sendMessage(msg);
		}
	}

	@Override
	protected void onLoadData(int taskId, JkxResponseBase timeout) {
		// The task id becomes the message code, so a result leads to an action only when its id
		// equals a code the handler lists.
		Message msg = new Message();
		msg.what = taskId;
		msg.obj = timeout;
		messageHandler.sendMessage(msg);
	}

	@Override
	protected void onNetError(int taskId, String errMsg) {
		Message msg = new Message();
		msg.what = errorWhat28;
		msg.obj = errMsg;
		messageHandler.sendMessage(msg);
	}

	HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {
		@Override
		public void handleMessage(Message msg) {

			LoadingUtil.dismiss();

			switch (msg.what) {
			case foundWhat:
				JkxBraceletDeviceResponse rnet = (JkxBraceletDeviceResponse) msg.obj;
				Bundle c = new Bundle();
				// The device wrapper is stored as a Serializable under deviceObject for the page
				// that is opened.
				c.putSerializable("deviceObject", rnet);
				((JkxContentActivity) getActivity()).replaceFragment(
						151, c);
				break;

			case errorWhat28:
				Toast.makeText(getActivity(), (String) msg.obj,
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	HandlerFactory.WeakCallbackHandler messageHandler = HandlerFactory
			.createHandler(this, messageCallback);

	class SearchActionListener implements EventCallback {

		@Override
		public void onCallback(int action, Object param) {
			switch (action) {
			case ACTION_BACK:
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			// Retry opens the page for code 148 with no arguments.
			case ACTION_RETRY:
				((JkxContentActivity) getActivity()).replaceFragment(
						148,
						null);
				break;
			}
		}
	}

	@Override
	protected void onCancel2(int taskId) {
	}

	@Override
	protected void onLoadObject(int taskId, Object data) {
	}

}
