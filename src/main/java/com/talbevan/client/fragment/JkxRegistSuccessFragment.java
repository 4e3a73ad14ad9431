/*
 * Shows the registration-success page (frame 263) and turns its actions into navigation.
 * ACTION_HOME and ACTION_RETURN both call goHome, while ACTION_DETAIL clears every fragment but
 * the current one and opens fragment 226 with a "source" of "register". No requests are sent here,
 * so the network callbacks are empty.
 */
package com.talbevan.client.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.activity.JkxLoginRegistActivity;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.uiframe.EventCallback;

public class JkxRegistSuccessFragment extends FragmentParent {
	public static final int ACTION_HOME = 1;
	public static final int ACTION_DETAIL = 2;
	public static final int ACTION_RETURN = 3;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		frameView = JkxApp
				.getInstance()
				.getJkxUiFrameManager()
				.createFrame(263,
						getActivity(), new SuccessActionHandler());

		return frameView.getJkxView();
	}

	class SuccessActionHandler implements EventCallback {

		@Override
		public void onCallback(int what, Object param) {
			switch (what) {
			case ACTION_HOME:
			case ACTION_RETURN: {
				goHome();
				break;
			}
			case ACTION_DETAIL: {
				Bundle bundle = new Bundle();
				bundle.putString("source", "register");
				((JkxContentActivity) getActivity()).clearFragmentNoCur();
				((JkxContentActivity) getActivity()).replaceFragment(
						226, bundle);
				break;
			}
			}
		}

	}

	public void goHome() {
		// Before navigating, "go_home" = "yes" is stored in the "go_home" preferences. Both
		// branches then clear every fragment but the current one and go to the previous page. Only
		// when AppState.enabled is set and the host is a JkxLoginRegistActivity does it also open
		// the main page.
		JkxApp.getInstance().getSharedPreferences("go_home", Context.MODE_PRIVATE).edit()
				.putString("go_home", "yes").apply();

		if (AppState.enabled) {
			((JkxContentActivity) getActivity()).clearFragmentNoCur();
			((JkxContentActivity) getActivity()).goToPrePage();
			if (getActivity() instanceof JkxLoginRegistActivity) {
				((JkxLoginRegistActivity) getActivity()).goToMainPage();
			}
		} else {
			((JkxContentActivity) getActivity()).clearFragmentNoCur();
			((JkxContentActivity) getActivity()).goToPrePage();
		}
	}

	@Override
	protected void onCancel2(int code) {
	}

	@Override
	protected void onLoadData(int what, JkxResponseBase response) {
	}

	@Override
	protected void onLoadObject(int what, Object object) {
	}

	@Override
	protected void onNetError(int code, String message) {
	}

}
