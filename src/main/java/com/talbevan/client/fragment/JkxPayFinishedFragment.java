/*
 * Closes the screen once payment is done. Both ACTION_PAY_DONE and finishPayment post a
 * TaggedResult and then a TaggedPayload, each empty, on the event bus, and then return to the
 * previous page. The screen sends no requests, so its network callbacks are empty.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.bus.EventBusHelper;
import com.talbevan.client.bus.TaggedPayload;
import com.talbevan.client.bus.TaggedResult;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.uiframe.EventCallback;

public class JkxPayFinishedFragment extends FragmentParent {

	public static final int ACTION_PAY_DONE = 1;
	
	/**
	 * Only calls the superclass.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		frameView = ((JkxApp)getActivity().getApplication())
				.getJkxUiFrameManager().createFrame(298, getActivity(), new PayFinishedActionHandler());
		return frameView.getJkxView();
	}
	
	/**
	 * 支付成功，关闭Fragment
	 */
	public void finishPayment() {
		// Both events are posted before goToPrePage, so subscribers receive them while this
		// fragment is still attached.
		EventBusHelper.post(new TaggedResult<>());
		EventBusHelper.post(new TaggedPayload<>());
		((JkxContentActivity)getActivity()).goToPrePage();
	}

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
	
	class PayFinishedActionHandler implements EventCallback {

		@Override
		public void onCallback(int code, Object out) {

			switch (code) {
			case ACTION_PAY_DONE:
				// The same steps as finishPayment, in the same order; if one changes, the other
				// should match it.
				EventBusHelper.post(new TaggedResult<>());
				EventBusHelper.post(new TaggedPayload<>());
				((JkxContentActivity)getActivity()).goToPrePage();
				break;
			}
			
		}
		
		
	}
}
