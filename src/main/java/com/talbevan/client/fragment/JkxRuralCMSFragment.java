/*
 * Shows a CMS list page whose frame reports user actions to RuralActionListener. The listener
 * either goes back, shows a toast, or opens another page with a CMS request code in its arguments.
 * The fragment sends no network requests of its own, and its result and error callbacks do
 * nothing.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;

/**
 * cms页面列表
 */
public class JkxRuralCMSFragment extends FragmentParent {

	/**
	 * constants
	 */
	// 提示信息
	public static final int ACTION_SHOW_TOAST = 1;
	/**
	 * The frame can raise action codes that the listener's switch does not list; those are
	 * ignored.
	 */
	public static final int ACTION_CODE_2 = 2;
	public static final int ACTION_OPEN_CMS_C020007 = 3;

	public static final int ACTION_CODE_4 = 4;
	public static final int ACTION_CODE_5 = 5;
	public static final int ACTION_CODE_6 = 6;
	public static final int ACTION_CODE_7 = 7;
	public static final int ACTION_CODE_8 = 8;
	public static final int ACTION_CODE_9 = 9;
	public static final int ACTION_CODE_10 = 10;
	public static final int ACTION_CODE_11 = 11;
	public static final int ACTION_CODE_12 = 12;
	public static final int ACTION_CODE_13 = 13;
	public static final int ACTION_OPEN_CMS_C020015 = 14;
	public static final int ACTION_CODE_15 = 15;
	public static final int ACTION_BACK = 16;

	public static final int ACTION_OPEN_CMS_B020011 = 17;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The frame is created with RuralActionListener, so every action on the page reaches
		// onCallback below.
		frameView = ((JkxApp) getActivity().getApplication())
				.getJkxUiFrameManager()
				.createFrame(102, getActivity(),
						new RuralActionListener());
		return frameView.getJkxView();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * All four request callbacks are empty, so any result or error delivered to this fragment is
	 * dropped.
	 */
	@Override
	protected void onNetError(int action, String errMsg) {
	}

	@Override
	protected void onLoadData(int action, JkxResponseBase response) {
	}

	@Override
	protected void onCancel2(int taskId) {
	}

	@Override
	protected void onLoadObject(int action, Object object) {
	}

	class RuralActionListener implements EventCallback {
		@Override
		public void onCallback(int action, Object param) {
			switch (action) {
			case ACTION_BACK:
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			case ACTION_SHOW_TOAST:
				String toast_copy = (String) param;
				// Null or whitespace-only text is skipped. For example, "  " trims to length 0 and
				// shows nothing, while " ok " is shown untrimmed.
				if (toast_copy != null && toast_copy.trim().length() >= 1) {
					ToastUtil.show(getActivity(), toast_copy,
							Toast.LENGTH_SHORT);
				}
				break;
			case ACTION_OPEN_CMS_C020007:
			    // The CMS code goes under the requestAction key of the bundle handed to the opened
			    // page; C020007 and C020015 are both passed with 107, and B020011 with 111.
			    Bundle xiangcun = new Bundle();
			    xiangcun.putString("requestAction", "C020007");
				((JkxContentActivity) getActivity()).replaceFragment(
						107, xiangcun);
				break;
			case ACTION_OPEN_CMS_C020015:
			    Bundle yxgm = new Bundle();
			    yxgm.putString("requestAction", "C020015");
				((JkxContentActivity) getActivity()).replaceFragment(
						107, yxgm);
				break;
			case ACTION_OPEN_CMS_B020011:
			    Bundle hnzc = new Bundle();
			    hnzc.putString("requestAction", "B020011");
				((JkxContentActivity) getActivity()).replaceFragment(
						111, hnzc);
				break;
			}
		}
	}
}
