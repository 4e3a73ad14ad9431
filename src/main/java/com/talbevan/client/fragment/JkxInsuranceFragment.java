/*
 * Screen for submitting an evaluation message. The frame (kind 218) reports actions to
 * InsuranceActions, where ACTION_SUBMIT sends the request from the page through NetManager. The
 * reply is posted to handler under its action code. On code 194 a non-null reply shows a success
 * toast and returns to the previous page. handler also answers LoadingUtil.LOAD_DATA by passing
 * the three pending strings to the InsurancePage and then clearing them.
 */
package com.talbevan.client.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxMessagePjRequest;
import com.talbevan.client.rsp.obj.JkxMessagePjResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.InsurancePage;

public class JkxInsuranceFragment extends FragmentParent {
	//事件码
	public static final int MSG_ERROR = 1;
	public static final int ACTION_SUBMIT = 2;
	public static final int ACTION_TOAST = 3;
	public static final int ACTION_OPEN_NEXT = 4;
	public static final int ACTION_UNHANDLED = 5;

	private final int initialCode = MSG_ERROR;

	/**
	 * Handed together to onResultUpdate on a LOAD_DATA message, then reset to null, so a later
	 * LOAD_DATA passes three nulls.
	 */
	private String pendingFirst, pendingSecond, pendingThird;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							Bundle savedInstanceState) {
		frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager()
				.createFrame(218, this.getActivity(),
						new InsuranceActions());

		return frameView.getJkxView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The page gets handler only if pendingFirst is already set when the activity is created.
		if(pendingFirst != null){
			((InsurancePage)frameView).setTitleHandler(handler);
			
		}
	}

	class InsuranceActions implements EventCallback {

		@Override
		public void onCallback(int code, Object obj) {
			switch (code) {
				case 1:
					((JkxContentActivity)getActivity()).goToPrePage();
					break;

				case ACTION_SUBMIT:
					// The request is built by the page; this branch only sends it, with false as
					// sendRequest's second argument.
					JkxMessagePjRequest request = (JkxMessagePjRequest) obj;

					NetRequest reqeust = NetManager.getInstance(
							getActivity()).submitMessageEvaluation(
							getCallback(), request);
					sendRequest(reqeust, false);
					break;

				case ACTION_TOAST:
					ToastUtil.show(getActivity(), (String) obj, Toast.LENGTH_SHORT);
					break;
				case ACTION_OPEN_NEXT:
					((JkxContentActivity)getActivity()).replaceFragment(199,
							null);
					break;
				default:
					break;
			}


		}
	}
	
	@Override
	protected void onLoadData(int action, JkxResponseBase response) {
		// The action code becomes msg.what, so the submit reply is matched by its code, 194, in
		// handler.
		Message msg = Message.obtain(handler);
		msg.what = action;
		msg.obj = response;
		msg.sendToTarget();
	}

	@Override
	protected void onNetError(int action, String message) {
		Message msg = Message.obtain(handler);
		// Errors always use MSG_ERROR, whatever request failed.
		msg.what = initialCode;
		msg.obj = message;
		msg.sendToTarget();
	}

	@Override
	protected void onCancel2(int action) {

	}

	@Override
	protected void onLoadObject(int action, Object response) {

	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// Unlike the other branches, this one does not dismiss the loading indicator.
				case LoadingUtil.LOAD_DATA:
					((InsurancePage)frameView).onResultUpdate(pendingFirst,
							pendingSecond, pendingThird);
					pendingFirst = null;
					pendingSecond = null;
					pendingThird = null;
					break;
				case 194:
					LoadingUtil.dismiss();
					JkxMessagePjResponse response = (JkxMessagePjResponse) msg.obj;
					// With a null reply the indicator is closed but no toast is shown and the page
					// stays open.
					if (response != null) {
						ToastUtil.show(getActivity(),
								"评价提交成功", Toast.LENGTH_SHORT);
						
						((JkxContentActivity)getActivity()).goToPrePage();
					}
					break;
				case MSG_ERROR:
					LoadingUtil.dismiss();
					ToastUtil.show(getActivity(),
							(String) msg.obj, Toast.LENGTH_SHORT);
					break;
			}

		}

	};



}
