/*
 * Hosts frame 264 and handles only its navigation actions; its network hooks are empty because no
 * request is sent from here. Going home and finishing both store "yes" under "go_home" in shared
 * preferences, then clear the other fragments and step back. When AppState.enabled is set and the
 * host is a JkxLoginRegistActivity, that host also opens its main page. The remaining action opens
 * page 225.
 */
package com.talbevan.client.fragment;

import android.content.Context;
import android.content.SharedPreferences;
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

public class JkxRegistHealthCardSuccessFragment extends FragmentParent {
	public static final int ACTION_GO_HOME = 1;
	public static final int ACTION_OPEN_PAGE = 2;
	public static final int ACTION_FINISH = 3;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(264, getActivity(), new HealthCardSuccessActionListener());
		return this.frameView.getJkxView();
	}

	@Override
	protected void onLoadData(int code, JkxResponseBase baseResponse) {
	}

	@Override
	protected void onNetError(int code, String error) {
	}

	@Override
	protected void onLoadObject(int code, Object object) {
	}

	@Override
	protected void onCancel2(int type) {
	}

	/**
	 * Repeats the listener's go-home path. The flag is saved with apply(), which updates memory at
	 * once and writes to disk in the background, before the navigation calls run.
	 */
	public void navigateHome() {
		SharedPreferences sp = JkxApp.getInstance().getSharedPreferences("go_home", Context.MODE_PRIVATE);
		sp.edit().putString("go_home", "yes").apply();
		if (AppState.enabled) {
			((JkxContentActivity) getActivity()).clearFragmentNoCur();
			((JkxContentActivity) getActivity()).goToPrePage();
			// The host has already been cast to JkxContentActivity, so this extra step runs only
			// when that host is also a JkxLoginRegistActivity.
			if (getActivity() instanceof JkxLoginRegistActivity) {
				((JkxLoginRegistActivity) getActivity()).goToMainPage();
			}
		} else {
			((JkxContentActivity) getActivity()).clearFragmentNoCur();
			((JkxContentActivity) getActivity()).goToPrePage();
		}
	}

	class HealthCardSuccessActionListener implements EventCallback {

		HealthCardSuccessActionListener() {
		}

		@Override
		public void onCallback(int actionId, Object data) {
			switch(actionId) {
			// Both actions share one path, made of the same steps as navigateHome.
			case ACTION_GO_HOME:
			case ACTION_FINISH:
				SharedPreferences sp = JkxApp.getInstance().getSharedPreferences("go_home", Context.MODE_PRIVATE);
				sp.edit().putString("go_home", "yes").apply();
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
				break;

			case ACTION_OPEN_PAGE:
				Bundle args = new Bundle();
				// Page 225 receives source "register" as its only argument.
				args.putString("source", "register");
				((JkxContentActivity) getActivity()).replaceFragment(225, args);
				break;

			default:
				break;
			}
		}
	}
}
