/*
 * Serves a menu page (frame 6) that turns each view action into a page switch on the main
 * activity. Most page actions check isLoginRunning(): when it holds, the target page opens
 * directly; otherwise page 2 opens with the target number stored under "Page". Actions for pages
 * 43, 36 and 63 skip this check. The fragment makes no network requests, so its network callbacks
 * are empty, and onResume sets exit-login visibility from the same login check.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxMainActivity;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.MoreView;

public class JkxMoreFragment extends FragmentParent {

	public static final int ACTION_EXIT_APP = 1;
	public static final int ACTION_OPEN_PAGE_33 = 2;
	public static final int ACTION_OPEN_PAGE_34 = 3;
	public static final int ACTION_OPEN_PAGE_45 = 4;
	public static final int ACTION_OPEN_PAGE_43 = 5;
	public static final int ACTION_OPEN_PAGE_254 = 6;
	public static final int ACTION_OPEN_PAGE_36 = 7;
	public static final int ACTION_OPEN_PAGE_63 = 8;
	public static final int ACTION_OPEN_PAGE_29 = 9;
	public static final int ACTION_OPEN_PAGE_81 = 10;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(6, getActivity(), new MoreActionHandler());
		return frameView.getJkxView();
	}

	class MoreActionHandler implements EventCallback {

		@Override
		public void onCallback(int type, Object data) {
			switch (type) {
				case ACTION_EXIT_APP:
					((JkxMainActivity) getActivity()).openExitAppDialog();
					break;
				// Example: with login not running, ACTION_OPEN_PAGE_33 calls replaceFragment(998,
				// 2, bundle) with Page = 33 instead of opening page 33.
				case ACTION_OPEN_PAGE_33:
					if (isLoginRunning()) {
						((JkxMainActivity) getActivity()).replaceFragment(998, 33, null);
					} else {
						Bundle bundle = new Bundle();
						bundle.putInt("Page", 33);
						((JkxMainActivity) getActivity()).replaceFragment(998, 2, bundle);
					}
					break;
				case ACTION_OPEN_PAGE_34:
					if (isLoginRunning()) {
						((JkxMainActivity) getActivity()).replaceFragment(998, 34, null);
					} else {
						Bundle bundle = new Bundle();
						bundle.putInt("Page", 34);
						((JkxMainActivity) getActivity()).replaceFragment(998, 2, bundle);
					}
					break;
				case ACTION_OPEN_PAGE_45:
					if (isLoginRunning()) {
						((JkxMainActivity) getActivity()).replaceFragment(998, 45, null);
					} else {
						Bundle bundle = new Bundle();
						bundle.putInt("Page", 45);
						((JkxMainActivity) getActivity()).replaceFragment(998, 2, bundle);
					}
					break;
				case ACTION_OPEN_PAGE_43:
					// Declared directly in the switch block rather than inside braces, so its
					// scope covers the later cases; that is why those cases use other names such
					// as bundle1 and bundle7.
					Bundle bundle = new Bundle();
					// Page 43 opens without a login check, always with Flag set to false.
					bundle.putBoolean("Flag",false);
					((JkxMainActivity) getActivity()).replaceFragment(998, 43, bundle);
					break;
				case ACTION_OPEN_PAGE_36:
					((JkxMainActivity) getActivity()).replaceFragment(998, 36, null);
					break;
				case ACTION_OPEN_PAGE_254:
					if (isLoginRunning()) {
						((JkxMainActivity) getActivity()).replaceFragment(998, 254, null);
					} else {
						Bundle bundle1 = new Bundle();
						bundle1.putInt("Page", 254);
						((JkxMainActivity) getActivity()).replaceFragment(998, 2, bundle1);
					}

					break;
				case ACTION_OPEN_PAGE_63:
					((JkxMainActivity) getActivity()).replaceFragment(998, 63, null);

					break;
				case  ACTION_OPEN_PAGE_29:
					if (isLoginRunning()) {
						((JkxMainActivity) getActivity()).replaceFragment(998, 29, null);
					} else {
						Bundle bundle7 = new Bundle();
						bundle7.putInt("Page", 29);
						((JkxMainActivity) getActivity()).replaceFragment(998, 2, bundle7);
					}
					break;
				case ACTION_OPEN_PAGE_81:
					if (isLoginRunning()) {
						((JkxMainActivity) getActivity()).replaceFragment(998, 81, null);
					} else {
						Bundle bundle10 = new Bundle();
						bundle10.putInt("Page", 81);
						((JkxMainActivity) getActivity()).replaceFragment(998, 2, bundle10);
					}
					break;
			}
		}
	}

	@Override
	protected void onCancel2(int tag) {
	}
	@Override
	protected void onLoadData(int handle_code, JkxResponseBase response) {
	}

	@Override
	protected void onNetError(int tag, String msg) {
	}

	@Override
	protected void onLoadObject(int tag, Object response) {
	}

	/**
	 * Passes position straight to the view's message alert; no bounds are checked here.
	 */
	public void setSelection(int position) {
		((MoreView) frameView).setMessageAlert(position);
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshData();
		// Visibility is recomputed on every resume, so a login or logout done on another page
		// shows up when the user returns.
		if (isLoginRunning()) {
			((MoreView) frameView).setExitLoginVisible(true);
		} else {
			((MoreView) frameView).setExitLoginVisible(false);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		// Refreshes on each hidden-to-shown change as well, since switching fragments with
		// show/hide does not call onResume.
		if (!hidden) {
			refreshData();
		}
	}

	/**
	 * Empty body; it is called from onResume and when the page is shown again, so any reload logic
	 * added here runs on both paths.
	 */
	public void refreshData() {
	}
}
