/*
 * Shows a list of scanned bracelet devices passed in through the fragment arguments, along with
 * the current user's pair code, and turns the page's actions into navigation. onCreateView builds
 * the page view from the app's frame manager and gives it a UiActionListener. onActivityCreated
 * then casts that view to JkxBraceletConnectView and fills it. Network errors reach the user as
 * toasts: they are posted through messenger, which was built from resultHandler.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.UserInfo;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rsp.obj.JkxBraceletDeviceResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.JkxBraceletConnectView;
import com.talbevan.client.uiframe.EventCallback;

public class JkxSearchBraceletDeviceSuccessFragment extends FragmentParent {

	public static final int ACTION_BACK = 1;
	public static final int ACTION_OPEN_DEVICE = 2;
	public static final int ACTION_OPEN_DETAIL = 3;

	/**
	 * A constant variable, so it can serve as a case label below; onNetError tags its messages
	 * with it.
	 */
	private final int			toastWhat	= 2;
	HandlerFactory.MessageCallback			resultHandler		= new HandlerFactory.MessageCallback() {
																@Override
																public void handleMessage(Message msg) {
																	// Every message closes the loading indicator first.
																	// Only toastWhat also shows a toast, using msg.obj
																	// as the text; any other code just dismisses the
																	// indicator.
																	LoadingUtil.dismiss();
																	switch (msg.what) {
																		case toastWhat:
																			Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
																			break;
																	}
																}

															};


	HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, resultHandler);


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((JkxContentActivity)getActivity()).clearFragmentNoCurAndFirst();
		Bundle bundle = getArguments();
		if(bundle != null){
			// The key matches the one JkxSearchingBraceletFragment uses when it hands over a
			// non-empty scan result. Without arguments, setDeviceList is not called.
			JkxBraceletDeviceResponseList deviceList = (JkxBraceletDeviceResponseList)bundle.getSerializable("deviceLIST") ;
			((JkxBraceletConnectView)frameView).setDeviceList(deviceList);
		}
		// The pair code is set even when no arguments came, and it is read through the application
		// object, so the application must be a JkxApp.
		UserInfo userinfo = ((JkxApp)getActivity().getApplication()).getJkxUserInfo();
		((JkxBraceletConnectView)frameView).setPairCode(userinfo.pairCode);
	}


	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// frameView is assigned here. The fragment lifecycle runs onCreateView before
		// onActivityCreated, which relies on this view already existing when it casts it.
		frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(149, getActivity(), new UiActionListener());
		return frameView.getJkxView();
	}


	@Override
	protected void onLoadData(int what, JkxResponseBase obj) {
		// Passes the response and its request code on unchanged; resultHandler reacts visibly only
		// to toastWhat.
		Message message = new Message();
		message.what = what;
		message.obj = obj;
		messenger.sendMessage(message);
	}


	@Override
	protected void onNetError(int whatRequest, String error) {
		Message message = new Message();
		message.what = toastWhat;
		message.obj = error;
		messenger.sendMessage(message);
	}


	@Override
	protected void onLoadObject(int what, Object obj) {

	}


	@Override
	protected void onCancel2(int what) {
	}

	class UiActionListener implements EventCallback {

		@Override
		public void onCallback(int action, Object obj) {
			switch (action) {
				case ACTION_BACK:
					((JkxContentActivity) getActivity()).goToPrePage();
					break;
				case ACTION_OPEN_DEVICE:
					// For both open actions the view supplies a Bundle as obj, which becomes the
					// next page's arguments without change.
					Bundle bundle = (Bundle) obj;
					((JkxContentActivity) getActivity()).replaceFragment(151, bundle);
					break;
				case ACTION_OPEN_DETAIL:
					Bundle bundle2 = (Bundle) obj;
					((JkxContentActivity) getActivity()).replaceFragment(152, bundle2);
					break;
			}
		}

	}
}
