/*
 * Hosts frame 79 as this fragment's view. The only action it handles is ACTION_BACK, which returns
 * to the previous page through JkxContentActivity. All four network hooks are empty, so no reply
 * or error is ever handled here.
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
 * <p>
 * Description:没有收到验证码 <br>
 * 备注：Fragment <br>
 * 
 */
public class JkxNotReceiveSecurityCodeFragment extends FragmentParent {

	/**
	 * 返回
	 */
	public static final int ACTION_BACK = 1;

	/**
	 * 事件处理类
	 */
	class NotReceiveCodeActionListener implements EventCallback {
		@Override
		public void onCallback(int what, Object obj) {
			// Any code other than ACTION_BACK is ignored, and obj is never read.
			switch (what) {
			case ACTION_BACK:
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		JkxApp app = (JkxApp) getActivity().getApplication();
		// The activity's application is cast to JkxApp, whose frame manager builds the page with a
		// new listener.
		frameView = app.getJkxUiFrameManager().createFrame(79, getActivity(),
				new NotReceiveCodeActionListener());
		return frameView.getJkxView();
	}

	/**
	 * @param actionId
	 * @param responseBase
	 * @see com.talbevan.client.fragment.FragmentParent#onLoadData(int,
	 *      com.talbevan.client.rsp.obj.JkxResponseBase)
	 */
	@Override
	protected void onLoadData(int actionId, JkxResponseBase responseBase) {

	}

	/**
	 * @param actionId
	 * @param responseObject
	 * @see com.talbevan.client.fragment.FragmentParent#onLoadObject(int,
	 *      java.lang.Object)
	 */
	@Override
	protected void onLoadObject(int actionId, Object responseObject) {
	}

	/**
	 * @param actionId
	 * @param errMsg
	 * @see com.talbevan.client.fragment.FragmentParent#onNetError(int,
	 *      java.lang.String)
	 */
	@Override
	protected void onNetError(int actionId, String errMsg) {
	}

	/**
	 * @param targetActionId
	 * @see com.talbevan.client.fragment.FragmentParent#onCancel2(int)
	 */
	@Override
	protected void onCancel2(int targetActionId) {

	}
}
