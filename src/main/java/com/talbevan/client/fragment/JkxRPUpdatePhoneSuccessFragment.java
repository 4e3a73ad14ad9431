/*
 * Shows a completed phone change. onActivityCreated puts the "phone" argument into
 * HintBindPhoneSuccessView, and ActionListener either goes back or replaces this page with page 2.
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
import com.talbevan.client.uiframe.HintBindPhoneSuccessView;

/***
 * 修改手机完成
 * 
 */
public class JkxRPUpdatePhoneSuccessFragment extends FragmentParent {

	public static final int ACTION_SHOW_SUCCESS = 1;
	public static final int ACTION_FINISH = 4;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		frameView = JkxApp.getInstance().getJkxUiFrameManager()
				.createFrame(309,
						getActivity(), new ActionListener());
		return frameView.getJkxView();

	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle data = getArguments();
		// Without arguments the view never gets a number; a Bundle lacking "phone" passes null to
		// setBoundPhone.
		if (data != null) {
			String phone = data.getString("phone");
			((HintBindPhoneSuccessView) frameView).setBoundPhone(phone);
		}
	}

	@Override
	protected void onCancel2(int type) {

	}

	/**
	 * This and the handlers below do nothing, because this page sends no requests.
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
			case ACTION_SHOW_SUCCESS:
				JkxRPUpdatePhoneSuccessFragment.this.goBack();
				break;
			case ACTION_FINISH:
				Bundle bundle = new Bundle();
				// Stores 309, the same code this page's frame is created with, under "Page" for
				// the next page.
				bundle.putInt("Page", 309);
				// 到下一页
				((JkxContentActivity) getActivity()).replaceFragment(
						2, bundle);
				break;
			}

		}
	}
}
