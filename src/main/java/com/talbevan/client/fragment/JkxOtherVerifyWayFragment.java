/*
 * A small screen with no network traffic. ACTION_CONFIRM calls the inherited goBack, and
 * ACTION_NEXT replaces the content with fragment 305, passing no arguments.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.uiframe.EventCallback;

public class JkxOtherVerifyWayFragment extends FragmentParent {
	
	public static final int ACTION_CONFIRM = 0;
	public static final int ACTION_NEXT = 1;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Uses the JkxApp singleton instead of casting getActivity().getApplication() as the other
		// fragments do.
		frameView = JkxApp.getInstance().getJkxUiFrameManager()
				.createFrame(304, getActivity(), new VerifyWayActionHandler());
		return frameView.getJkxView();
	}


	/**
	 * These callbacks are empty because this screen sends no requests.
	 */
	@Override
	protected void onLoadData(int what, JkxResponseBase out) {
		
	}

	@Override
	protected void onNetError(int netCode, String message) {
		
	}

	@Override
	protected void onCancel2(int what) {
		
	}

	@Override
	protected void onLoadObject(int what, Object out) {
		
	}
	
	class VerifyWayActionHandler implements EventCallback {

		@Override
		public void onCallback(int code, Object out) {
			switch (code) {
			case ACTION_CONFIRM:
				goBack();
				break;
				
			case ACTION_NEXT:
				// The cast requires the host activity to be a JkxContentActivity.
				JkxContentActivity a = (JkxContentActivity) getActivity();
				a.replaceFragment(305, null);
				break;
			}		
		}
	}
}
