/*
 * Shows a web page in a WebPageView frame. The title and url come from the host activity's intent
 * bundle when the fragment attaches, and the fragment's own arguments override them later. The
 * page loads only when a url was found, and the single action returns to the previous page.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.WebPageView;

public class JkxQuestionnaireSurveyFragment extends FragmentParent {
	public static final int ACTION_GO_BACK = 1;
	/**
	 * Both stay null when neither bundle supplies them.
	 */
	private String url;
	private String title;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		frameView = ((JkxApp) getActivity().getApplication())
				.getJkxUiFrameManager().createFrame(261, getActivity(),
						new SurveyActions());
		return frameView.getJkxView();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Bundle args = ((JkxContentActivity) getActivity()).getIntentBundle();
		// A null bundle leaves title and url unset, so only the fragment arguments can supply
		// them.
		if (args == null) {
			return;
		}
		title = args.getString("title");
		url = args.getString("url");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// fragment arguments take precedence over the activity's intent bundle
		Bundle args = getArguments();
		// Arguments replace both values; getString returns null for a missing key, so a set url
		// can be cleared here.
		if (args != null) {
			title = args.getString("title");
			url = args.getString("url");
		}
		
		// Without a url nothing is loaded; title may still be null when passed on.
		if (url != null)
		((WebPageView) frameView).loadPage(title, url);
	}

	class SurveyActions implements EventCallback {
		@Override
		public void onCallback(int action, Object obj) {
			switch (action) {
			case ACTION_GO_BACK:
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			}
		}
	}

	@Override
	protected void onCancel2(int flow) {
	}

	@Override
	protected void onLoadData(int requestType, JkxResponseBase response) {
	}

	@Override
	protected void onNetError(int requestType, String errorStr) {
	}

	@Override
	protected void onLoadObject(int flow, Object object) {
	}
}
