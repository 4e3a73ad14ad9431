/*
 * Shows the list of services awaiting confirmation and lets the user open one. The frame asks for
 * data with CODE_LOAD. The reply is posted to messenger and put into the list by uiHandler.
 * CODE_OPEN opens page 161 with the Bundle the frame supplies. The list refreshes each time the
 * fragment becomes visible, and also when the frame posts LoadingUtil.LOAD_DATA through the
 * handler it receives in onActivityCreated.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rsp.obj.JkxGetConfirmServiceResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.ConfirmServiceListView;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.UiFrameManager;

public class JkxConfirmServiceListFragment extends FragmentParent {

	private final int errorCode = 2;
	public final static int CODE_BACK = 1;
	public final static int CODE_LOAD = 2;
	public final static int CODE_OPEN = 3;
	HandlerFactory.MessageCallback uiHandler = new HandlerFactory.MessageCallback() {
		@Override
		public void handleMessage(Message msg) {
			LoadingUtil.dismiss();
			switch (msg.what) {
			case errorCode:
				ToastUtil.show((String) msg.obj);
				break;
			// 221 arrives as the data code forwarded as msg.what; a null reply leaves the list as
			// it was.
			case 221:
				JkxGetConfirmServiceResponseList rsp = (JkxGetConfirmServiceResponseList) msg.obj;
				if (rsp != null) {
					((ConfirmServiceListView) frameView).setServiceList(rsp.getPAGE());
				}
				break;
			// Restarts loading rather than showing data.
			case LoadingUtil.LOAD_DATA:
				((ConfirmServiceListView) frameView).requestRefresh();
				break;
			}
		}

	};
	HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, uiHandler);

	public JkxConfirmServiceListFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Refreshes only when the fragment is shown again, not when it is hidden.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			((ConfirmServiceListView) frameView).requestRefresh();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		UiFrameManager uiMgr = JkxApp.getInstance().getJkxUiFrameManager();
		frameView = uiMgr.createFrame(162, getActivity(), new ServiceListActionListener());
		return frameView.getJkxView();
	}

	/**
	 * Gives the frame messenger so the messages it posts reach uiHandler. This must follow
	 * onCreateView, which creates frameView.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((ConfirmServiceListView) frameView).setTitleHandler(messenger);
	}

	class ServiceListActionListener implements EventCallback {
		@Override
		public void onCallback(int requestType, Object data) {
			switch (requestType) {
			case CODE_BACK:
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			case CODE_LOAD:
				// The list request is built with a null request object, and the reply class is set
				// before sending.
				NetRequest req = NetManager.getInstance(getActivity()).getConfirmServiceList(getCallback(), null);
				setTargetClass(JkxGetConfirmServiceResponseList.class);
				sendRequest(req, false);
				break;
			case CODE_OPEN:
				Bundle bd = (Bundle) data;
				((JkxContentActivity) getActivity()).replaceFragment(161, bd);
				break;
			}
		}
	}

	/**
	 * The data code is used as msg.what. Errors below always use errorCode.
	 */
	@Override
	protected void onLoadData(int dataCode, JkxResponseBase response) {
		Message mess = Message.obtain(messenger);
		mess.what = dataCode;
		mess.obj = response;
		mess.sendToTarget();
	}

	@Override
	protected void onNetError(int dataCode, String errorResult) {
		Message mess = Message.obtain(messenger);
		mess.what = errorCode;
		mess.obj = errorResult;
		mess.sendToTarget();
	}

	@Override
	protected void onCancel2(int dataCode) {
	}

	@Override
	protected void onLoadObject(int dataCode, Object obj) {
		Message mess = Message.obtain(messenger);
		mess.what = dataCode;
		mess.obj = obj;
		mess.sendToTarget();
	}
}
