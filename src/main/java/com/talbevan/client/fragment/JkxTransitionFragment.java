/*
 * Works as a pass-through page. When its activity is created, it has the main activity clear its
 * other fragments. Then, if arguments were supplied, it opens the page number stored under "Page".
 * The frame callback ignores every event, and the network hooks are empty.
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

public class JkxTransitionFragment extends FragmentParent{
	public static final int TYPE_HOME = 1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		frameView = ((JkxApp)getActivity().getApplication()).getJkxUiFrameManager().createFrame(287, getActivity(), new TransitionCallback());
		return frameView.getJkxView();
	}
	class TransitionCallback implements EventCallback{
		@Override
		public void onCallback(int eventType, Object obj) {
			
		}
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		((JkxMainActivity)getActivity()).clearFragmentNoCur();
		Bundle bundle =  getArguments();
		if (bundle != null) {
			((JkxMainActivity)getActivity()).replaceFragment(999,bundle.getInt("Page"), null);
		}
	}

	@Override
	protected void onCancel2(int requestCode) {
		
	}

	@Override
	protected void onLoadData(int requestCode, JkxResponseBase resp) {
		
	}
	@Override
	protected void onLoadObject(int mode, Object obj) {
		
	}

	@Override
	protected void onNetError(int requestCode, String error) {
		
	}

}
