/*
 * Hosts the evaluation list page (frame 246), whose only action returns to the previous page. It
 * sends no requests, so every network callback is empty, and onDestroy asks the view to clear its
 * fragments.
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
import com.talbevan.client.uiframe.MyEvaluationView;

public class JkxMyEvaluationListFragment extends FragmentParent {

	public static final int ACTION_BACK = 1;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(246, getActivity(), new EvaluationActionHandler());
		return frameView.getJkxView();
	}

	@Override
	protected void onCancel2(int tag) {
	}

	@Override
	protected void onLoadData(int handle_code, JkxResponseBase response) {
	}
	@Override
	protected void onLoadObject(int tag, Object response) {
	}

	@Override
	protected void onNetError(int tag, String msg) {
	}

	class EvaluationActionHandler implements EventCallback {
		@Override
		public void onCallback(int type, Object data) {
			switch (type) {
				case ACTION_BACK:
					((JkxContentActivity) getActivity()).goToPrePage();
					break;
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy; frameView still holds the view created in onCreateView, so
		// the cast and the clearFragments call work here.
		MyEvaluationView view = (MyEvaluationView)frameView;
		view.clearFragments();
	}
}
