/*
 * Shows the fingerprint-login settings page (frame 256) and handles its back and open-settings
 * actions. All four network callbacks are empty, so the screen sends no requests of its own.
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

/**
 * 指纹登录设置
 * 
 *
 */
public class JkxFingerLoginSettingsFragment extends FragmentParent {
	
	public final static int ACTION_BACK = 1;
	public final static int ACTION_REPLACE_FRAGMENT = 2;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// UI 绘制
		frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(256, getActivity(), new FingerLoginActionHandler());
		 return frameView.getJkxView();
	}
	
	@Override
	protected void onLoadData(int action, JkxResponseBase response) {
		
		
	}

	@Override
	protected void onNetError(int action, String result) {
		
		
	}

	@Override
	protected void onCancel2(int action) {
		
		
	}

	@Override
	protected void onLoadObject(int action, Object result) {
		
		
	}
	
	/**
	 * 指纹登录设置界面事件
	 *
	 */
	class FingerLoginActionHandler implements EventCallback {

		@Override
		public void onCallback(int action, Object data) {
			switch (action) {
			case ACTION_BACK:
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			case ACTION_REPLACE_FRAGMENT:
				// When login is running, page 33 opens directly. Otherwise page 2 opens first with
				// "Page" = 33 in its bundle, which names the page to open next.
				if (isLoginRunning()) {
					//直接进入指纹设置页面
					((JkxContentActivity) getActivity()).replaceFragment(33, null);
				} else {
					//先进入页面 2, 并带上目标页面 33
					Bundle bundle = new Bundle();
					bundle.putInt("Page", 33);
					((JkxContentActivity) getActivity()).replaceFragment(2, bundle);
				}
				break;
			default:
				break;
			}
		}
		
	}
}
