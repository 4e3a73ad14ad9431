/*
 * Shows that a bracelet device connected. Like the failure page, it clears the activity's fragment
 * stack except the current and first page before showing the device from the arguments. Its
 * listener acts only on CODE_BACK, and its handler only shows error toasts.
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
import com.talbevan.client.uiframe.BraceletConnectSuccessView;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.UiFrameManager;

public class JkxConnectBraceletDeviceSuccessFragment extends FragmentParent {
	public final static int CODE_BACK = 1;
	public final static int CODE_ERROR = 2;
	private final int errorCode = 2;
	/**
	 * Only errorCode shows a toast; other codes just close the loading indicator.
	 */
	HandlerFactory.MessageCallback uiHandler = new HandlerFactory.MessageCallback() {
		@Override
		public void handleMessage(Message msg) {
			LoadingUtil.dismiss();
			switch (msg.what) {
			case errorCode:
				Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, uiHandler);

	public JkxConnectBraceletDeviceSuccessFragment() {
	}

	/**
	 * Stack clearing runs on every activity creation, before the device from "deviceObject" is
	 * shown; null arguments skip the device display.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((JkxContentActivity) getActivity()).clearFragmentNoCurAndFirst();
		Bundle bd = getArguments();
		if (bd != null) {
			JkxBraceletDeviceResponse ojt = (JkxBraceletDeviceResponse) bd.getSerializable("deviceObject");
			((BraceletConnectSuccessView) frameView).showDevice(ojt);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		UiFrameManager uiMgr = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager();
		frameView = uiMgr.createFrame(151, getActivity(), new BraceletSuccessActionListener());
		return frameView.getJkxView();
	}

	class BraceletSuccessActionListener implements EventCallback {
		@Override
		public void onCallback(int requestType, Object data) {
			// Any code other than CODE_BACK, including CODE_ERROR, is ignored.
			if (requestType == CODE_BACK) {
				((JkxContentActivity) getActivity()).goToPrePage();
			}
		}
	}

	/**
	 * Forwards the reply with its data code as msg.what.
	 */
	@Override
	protected void onLoadData(int dataCode, JkxResponseBase response) {
		Message mess = new Message();
		mess.obj = response;
		mess.what = dataCode;
		messenger.sendMessage(mess);
	}

	/**
	 * Failures always use errorCode, so they show as a toast.
	 */
	@Override
	protected void onNetError(int dataCode, String errorResult) {
		Message mess = new Message();
		mess.obj = errorResult;
		mess.what = errorCode;
		messenger.sendMessage(mess);
	}

	@Override
	protected void onCancel2(int dataCode) {
	}

	@Override
	protected void onLoadObject(int dataCode, Object obj) {
	}
}
