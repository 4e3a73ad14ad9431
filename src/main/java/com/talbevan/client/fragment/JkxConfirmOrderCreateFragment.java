package com.talbevan.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.OrderCreateView;

/**
 * 预约成功 (screen 28): the registration order just confirmed (order 121), read from the cache
 * the booking pages filled. 完成 closes the booking pages.
 */
public class JkxConfirmOrderCreateFragment extends FragmentParent {

	public static final int ACTION_FINISH = 1;
	public static final int ACTION_FILLED = 2;
	/** 0 after a schedule pick (27), 1 after a time pick (66); chooses the cached schedule. */
	private int interfaceType;

	/** Takes INTERFACE_TYPE from the confirm page's bundle. */
	public void setParams(Bundle args) {
		if (args != null) {
			interfaceType = args.getInt("INTERFACE_TYPE", 0);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(28, getActivity(), new ActionListener());
		return frameView.getJkxView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((OrderCreateView) frameView).setMode(interfaceType);
		((OrderCreateView) frameView).fillOrderInfo();
	}

	@Override
	protected void onLoadData(int what, JkxResponseBase data) {
	}

	@Override
	protected void onLoadObject(int what, Object data) {
	}

	@Override
	protected void onNetError(int what, String error) {
	}

	@Override
	protected void onCancel2(int what) {
	}

	class ActionListener implements EventCallback {

		@Override
		public void onCallback(int action, Object data) {
			switch (action) {
				case ACTION_FINISH:
					// Leaves the whole booking flow, as back does after an order.
					JkxContentActivity.orderExit = false;
					getActivity().finish();
					break;
				case ACTION_FILLED:
					ToastUtil.show("预约成功");
					break;
				default:
					break;
			}
		}
	}
}
