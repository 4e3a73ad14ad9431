/*
 * Shows the details of one service awaiting confirmation and sends the user's confirmation to the
 * server. The details arrive as a JkxGetConfirmServiceListResponse in the fragment arguments and
 * are loaded into the frame once the activity exists. The frame's listener sends the request.
 * Replies come back through onLoadData, onLoadObject or onNetError, which wrap them in Messages
 * for messenger so that uiHandler handles them.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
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
import com.talbevan.client.rqt.obj.JkxConfirmServiceRequest;
import com.talbevan.client.rsp.obj.JkxConfirmServiceResponse;
import com.talbevan.client.rsp.obj.JkxGetConfirmServiceListResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.ConfirmServiceDetailView;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.UiFrameManager;

public class JkxConfirmServiceFragment extends FragmentParent {

	private final int errorCode = 2;
	public final static int CODE_BACK = 1;
	public final static int CODE_SUBMIT = 3;
	/**
	 * errorCode (2) shows the error text as a toast. 222 arrives as the data code that onLoadData
	 * or onLoadObject forwards as msg.what.
	 */
	HandlerFactory.MessageCallback uiHandler = new HandlerFactory.MessageCallback() {
		@Override
		public void handleMessage(Message msg) {
			LoadingUtil.dismiss();
			switch (msg.what) {
			case errorCode:
				ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
				break;
			case 222:
				JkxConfirmServiceResponse rsp = (JkxConfirmServiceResponse) msg.obj;
				// Only a RESULT of "1" counts as success and returns to the previous page. Any
				// other RESULT, or a null reply, only closes the loading indicator and keeps the
				// user here.
				if (rsp != null && "1".equals(rsp.getRESULT())) {
					Toast.makeText(getActivity(), "发送成功", Toast.LENGTH_SHORT).show();
					((JkxContentActivity) getActivity()).goToPrePage();
				}
				break;
			}
		}

	};
	HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, uiHandler);

	public JkxConfirmServiceFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		UiFrameManager uiMgr = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager();
		frameView = uiMgr.createFrame(161, getActivity(), new ServiceActionListener());
		return frameView.getJkxView();
	}

	/**
	 * Needs arguments holding "service_confirm"; null arguments or a missing entry throw here. It
	 * runs after onCreateView, so frameView is already the ConfirmServiceDetailView.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bd = getArguments();
		JkxGetConfirmServiceListResponse response = (JkxGetConfirmServiceListResponse) bd.getSerializable("service_confirm");
		ConfirmServiceDetailView fv = (ConfirmServiceDetailView) frameView;
		fv.setDetailList(response.getDETAILED());
		fv.setConfirmInfo(response.getSC_ID(), response.getMEMBER_NAME());
	}

	class ServiceActionListener implements EventCallback {
		@Override
		public void onCallback(int requestType, Object data) {
			switch (requestType) {
			case CODE_BACK:
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			// The request comes from the frame. The target class is set to
			// JkxConfirmServiceResponse before sendRequest, matching the cast in case 222.
			case CODE_SUBMIT:
				JkxConfirmServiceRequest rqt = (JkxConfirmServiceRequest) data;
				NetRequest req = NetManager.getInstance(getActivity()).confirmService(getCallback(), rqt);
				setTargetClass(JkxConfirmServiceResponse.class);
				sendRequest(req, false);
				break;
			}
		}
	}

	/**
	 * The data code becomes msg.what unchanged, so uiHandler's case labels must match the codes
	 * the network layer reports.
	 */
	@Override
	protected void onLoadData(int dataCode, JkxResponseBase response) {
		Message mess = Message.obtain(messenger);
		mess.what = dataCode;
		mess.obj = response;
		mess.sendToTarget();
	}

	/**
	 * Every failure uses errorCode, whatever the data code, so every error ends as a toast.
	 */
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

	/**
	 * Objects that are not a JkxResponseBase take the same path as onLoadData, with the data code
	 * as msg.what.
	 */
	@Override
	protected void onLoadObject(int dataCode, Object obj) {
		Message mess = Message.obtain(messenger);
		mess.what = dataCode;
		mess.obj = obj;
		mess.sendToTarget();
	}
}
