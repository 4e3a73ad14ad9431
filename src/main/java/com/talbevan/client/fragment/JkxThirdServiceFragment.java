/*
 * Shows a list of third-party apps and, when one is picked, launches that installed app and
 * records the choice on the server. The view built in onCreateView raises events through
 * ThirdServiceCallback. A query event sends a list request. A save event checks login, sends a
 * save request and starts the app's launch intent. Network results arrive in onLoadData or
 * onNetError, which post them to the handler; the handler dismisses the loading indicator, then
 * gives the app list to the view or shows the error as a toast.
 */
package com.talbevan.client.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxThridPartAppsInfoRequest;
import com.talbevan.client.rqt.obj.JkxThridPartAppsInfoSaveRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxThirdPartyAppsInfoResponseList;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.ThirdPartyServiceView;

public class JkxThirdServiceFragment extends FragmentParent{
	public static final int TYPE_SHOW_LIST = 1;
	public static final int TYPE_ERROR = 2;
	public static final int TYPE_BACK = 3;
	public static final int TYPE_QUERY= 7;
	public static final int TYPE_SAVE = 8;

	private final int firstMode = 1;
	private final int secondMode = 2;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The view is created in onCreateView, which runs before this callback, so frameView is
		// already set when the handler is attached to its title.
		super.onActivityCreated(savedInstanceState);
		((ThirdPartyServiceView)frameView).setTitleHandler(handler);
		
		
	}


	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Frame id 78 is also the value stored under "Page" when the user must log in before
		// saving, so both places must change together.
		frameView = ((JkxApp)getActivity().getApplication()).getJkxUiFrameManager().createFrame(78, getActivity(), new ThirdServiceCallback());
		return frameView.getJkxView();
	}	
	
	/**
	 * This Handler is built with no Looper argument, so it runs on the thread that constructs the
	 * fragment, and every message first dismisses the loading indicator.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			LoadingUtil.dismiss();
			switch (msg.what){
				case 2:
					ToastUtil.show(getActivity(), (String)msg.obj, Toast.LENGTH_SHORT);
					break;
				// A successful response arrives with its request code as what; a null body returns
				// before setApps, leaving the current list on screen.
				case 164:
					JkxThirdPartyAppsInfoResponseList failed = (JkxThirdPartyAppsInfoResponseList)msg.obj;
					if (failed == null) {
						return ;
					}
					((ThirdPartyServiceView)frameView).setApps(failed.getmList());
					break;
				case LoadingUtil.LOAD_DATA:
					((ThirdPartyServiceView)frameView).requestApps();
					break;
				default:
					break;
			}

				
		}
	};
	
	
	class ThirdServiceCallback implements EventCallback{
		@Override
		public void onCallback(int eventType, Object obj) {
			switch(eventType){
			case TYPE_QUERY:
				JkxThridPartAppsInfoRequest rqt = (JkxThridPartAppsInfoRequest)obj;
				NetRequest request = NetManager.getInstance(getActivity()).queryThirdPartyApps(getCallback(), rqt);
				
				// The response returns through getCallback() into onLoadData and then reaches the
				// handler under its request code.
				sendRequest(request,false);
				
				break;
			case TYPE_SAVE:
				if (isLoginRunning()) {
					Bundle bundle = (Bundle)obj;
					// The package name and app id are read from the Bundle keys "name" and "id"
					// supplied with the event.
					String packageName = bundle.getString("name");
					String app_id =bundle.getString("id");
					// getLaunchIntentForPackage returns null when the package is not installed or
					// has no launch entry, and that case leads to the toast branch.
					Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
					if (intent != null) {

						JkxThridPartAppsInfoSaveRequest saverqt = new JkxThridPartAppsInfoSaveRequest();
						saverqt.setmApp_Id(app_id);
						NetRequest saverequest = NetManager.getInstance(getActivity()).saveThirdPartyApp(getCallback(), saverqt);
						// The save request is sent before startActivity, so it is already
						// dispatched when the other app comes to the front.
						sendRequest(saverequest, false);
						
						startActivity(intent);
					}else {
						ToastUtil.show(getActivity(), "请先下载安装这个App！", 2000);
					}
				} else {
					// not logged in: open the login page and come back to this page afterwards
					Bundle bundle = new Bundle();
					bundle.putInt("Page", 78);
					((JkxContentActivity) getActivity()).replaceFragment(2, bundle);
				}
				
				break;
	        case TYPE_BACK:
					((JkxContentActivity) getActivity()).goToPrePage();
					break;
			}
		}
	};
	@Override
	protected void onLoadObject(int mode, Object obj) {
		
	}
	@Override
	protected void onNetError(int requestCode, String error) {
		// Message.obtain(handler) sets the handler as the target, so sendToTarget delivers the
		// error text on the handler's thread under what 2.
		Message message = Message.obtain(handler);
			 message.what = 2;
			 message.obj =error;
			 message.sendToTarget();
	}
	@Override
	protected void onCancel2(int requestCode) {
		
	}
	@Override
	protected void onLoadData(int requestCode, JkxResponseBase resp) {
		Message message = Message.obtain(handler);
			 // what carries the request code, so the handler can match a response such as 164
			 // directly.
			 message.what = requestCode;
			 message.obj =resp;
			 message.sendToTarget();
	}
}
