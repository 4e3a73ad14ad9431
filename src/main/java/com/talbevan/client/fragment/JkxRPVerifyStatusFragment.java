/*
 * Shows a verification outcome. onActivityCreated reads the "verify_status" flag from the
 * arguments into VerifyStatusView, and ActionListener either goes back or replaces this page with
 * page 308.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.VerifyStatusView;

/***
 * 验证状态
 * 
 */
public class JkxRPVerifyStatusFragment extends FragmentParent {

	public static final int ACTION_SHOW_STATUS = 1;
	public static final int ACTION_FINISH = 4;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		frameView = JkxApp.getInstance().getJkxUiFrameManager()
				.createFrame(307,
						getActivity(), new ActionListener());
		return frameView.getJkxView();

	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle data = getArguments();
		if (data != null) {
			// Bundle.getBoolean returns false for a missing key, so absent data shows as failure;
			// with no arguments the view keeps its initial state.
			boolean status = data.getBoolean("verify_status");
			((VerifyStatusView)frameView).showVerifyResult(status);
		}
	}

	@Override
	protected void onCancel2(int type) {

	}

	/**
	 * This and the handlers below are empty because this page sends no requests.
	 */
	@Override
	protected void onLoadData(int type, JkxResponseBase response) {

	}

	@Override
	protected void onNetError(int requestId, String message) {
	}

	@Override
	protected void onLoadObject(int type, Object object) {
	}

	class ActionListener implements EventCallback {

		@Override
		public void onCallback(int type, Object data) {
			switch (type) {
			case ACTION_SHOW_STATUS:
				JkxRPVerifyStatusFragment.this.goBack();
				break;
			case ACTION_FINISH:
				// 到下一页
				JkxContentActivity rootActivity = (JkxContentActivity) getActivity();
				// Null arguments mean the next page gets no data from here.
				rootActivity.replaceFragment(
						308, null);
				break;
			}

		}
	}
}
