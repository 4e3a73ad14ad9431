/*
 * Shows the bracelet search failure page, with a back action and an action that replaces this page
 * using code 148, the same code the search page's retry uses. Network errors are reposted to
 * messageHandler and shown as a toast, while other messages only close the loader.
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
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;

public class JkxSearchBraceletDeviceFailFragment extends FragmentParent {
	private final int errorWhat27 = 2;

	public static final int ACTION_BACK = 1;
	public static final int ACTION_REPLACE_FAIL_PAGE = 2;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The activity's clearFragmentNoCurAndFirst is called once the activity exists, before any
		// user action can arrive.
		super.onActivityCreated(savedInstanceState);
		((JkxContentActivity) getActivity()).clearFragmentNoCurAndFirst();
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
						150,
						getActivity(), new FailActionListener());
		return frameView.getJkxView();
	}

	@Override
	protected void onNetError(int taskId, String errMsg) {
		// The task id is dropped; every error is sent as errorWhat27 so that the handler shows its
		// text.
		Message msg = new Message();
		msg.what = errorWhat27;
		msg.obj = errMsg;
		messageHandler.sendMessage(msg);
	}

	@Override
	protected void onLoadData(int taskId, JkxResponseBase response) {
		Message msg = new Message();
		msg.what = taskId;
		msg.obj = response;
		messageHandler.sendMessage(msg);
	}

	class FailActionListener implements EventCallback {

		@Override
		public void onCallback(int action, Object param) {
			switch (action) {
			case ACTION_BACK:
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			// The page that replaces this one is opened with no arguments.
			case ACTION_REPLACE_FAIL_PAGE:
				((JkxContentActivity) getActivity()).replaceFragment(
						148, null);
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

	HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {
		@Override
		public void handleMessage(Message msg) {

			// The loader is dismissed for every message, so messages with no matching case still
			// end any loading state.
			LoadingUtil.dismiss();

			switch (msg.what) {

			case errorWhat27:
				Toast.makeText(getActivity(), (String) msg.obj,
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	HandlerFactory.WeakCallbackHandler messageHandler = HandlerFactory
			.createHandler(this, messageCallback);
}
