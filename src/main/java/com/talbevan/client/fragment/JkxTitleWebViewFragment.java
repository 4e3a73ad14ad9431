/*
 * Hosts an H5 home page frame and loads its home URL once the activity exists, and loads it again
 * when its handler receives a LOAD_DATA message. Its callback turns view events into activity
 * navigation: go back, open page 109 with the given Bundle, or start a system app. The network
 * hooks inherited from FragmentParent do nothing here.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.H5HomePage;

public class JkxTitleWebViewFragment extends FragmentParent{
	public static final int TYPE_BACK = 1;
	public static final int TYPE_OPEN =2;
	public static final int TYPE_SYSTEM_APP = 3;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Frame id 245 must produce an H5HomePage, because every later use casts frameView to that
		// type.
		frameView = ((JkxApp)getActivity().getApplication()).getJkxUiFrameManager().createFrame(245, getActivity(), new TitleWebViewCallback());
		return frameView.getJkxView();
	}
	class TitleWebViewCallback implements EventCallback{
		@Override
		public void onCallback(int eventType, Object obj) {
			switch(eventType){
			case TYPE_BACK:
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			case TYPE_OPEN:
				((JkxContentActivity) getActivity()).replaceFragment(109, (Bundle)obj);
				break;
			case TYPE_SYSTEM_APP:
				((JkxContentActivity) getActivity()).startSystemApp(22,(Bundle)obj);
				break;
			}
		}
	}
	/**
	 * Gives resp to the page's bindSignFriendsResponse, so code holding this fragment can push
	 * data into the page.
	 */
	public void updateContent(Object resp, String jsCall){
		((H5HomePage)frameView).bindSignFriendsResponse(resp);
	}
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == LoadingUtil.LOAD_DATA) {
				((H5HomePage)frameView).loadHomeUrl();
			}
		}
	};
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// frameView is set in onCreateView, which runs before this callback, so the page exists
		// when its home URL is loaded.
		super.onActivityCreated(savedInstanceState);
		((H5HomePage)frameView).loadHomeUrl();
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
