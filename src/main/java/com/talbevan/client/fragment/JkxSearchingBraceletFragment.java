/*
 * Starts a Sharkey SDK bracelet scan as soon as the page is created and collects each reported
 * device into deviceList. When the SDK reports that the scan is over, the result is posted through
 * messenger to resultHandler. resultHandler then replaces this page: with the device list if it
 * holds any entries, or with a different page if not. Network errors arrive as MSG_TOAST and are
 * shown as toasts. The back action returns to the previous page.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rsp.obj.JkxBraceletDeviceResponse;
import com.talbevan.client.rsp.obj.JkxBraceletDeviceResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.garbebex.sharkey.sdk.Sharkey;
import com.garbebex.sharkey.sdk.api.conn.IScanListener;

import java.util.List;

public class JkxSearchingBraceletFragment extends FragmentParent {
	
	public static final int ACTION_BACK = 1;
	public static final int ACTION_TOAST = 2;
	
	private final int MSG_TOAST=2;
	private final int MSG_SCAN_DONE=1;
	/**
	 * Created once per fragment instance and filled by the scan listener. onActivityCreated
	 * empties it, so each new scan starts without leftover devices.
	 */
	private JkxBraceletDeviceResponseList deviceList=new JkxBraceletDeviceResponseList();
	HandlerFactory.MessageCallback resultHandler = new HandlerFactory.MessageCallback() {
		@Override
		public void handleMessage(Message msg) {
			LoadingUtil.dismiss();
			switch (msg.what) {
			case MSG_SCAN_DONE:
				// A null or empty list leads to replaceFragment(150, null) instead, so from here
				// the results page is only reached with at least one device.
				if(deviceList.getmList()!=null && deviceList.getmList().size()>0){
					Bundle bundle=new Bundle();
					// This is the same key JkxSearchBraceletDeviceSuccessFragment reads in
					// onActivityCreated.
					bundle.putSerializable("deviceLIST", deviceList);
					((JkxContentActivity) getActivity()).replaceFragment(149, bundle);
				}else{
					((JkxContentActivity) getActivity()).replaceFragment(150, null);
				}
				break;
			case MSG_TOAST:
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
		
		// getmList() can be null before any device has been added, so the list is only cleared
		// when it exists.
		if(deviceList.getmList() !=null ){
			deviceList.getmList().clear();
		}
		
		// The scan starts after the back stack is trimmed and the old list is emptied, so devices
		// found by this scan land in an empty list.
		startScan();
	}

	public void startScan( ){
		
		// resultFlag is handled as the log lines state: 1 while scanning, 0 when the scan is over,
		// and any other value as an error status.
		JkxApp.getInstance().getSharkeyFunc().scan().scan(new IScanListener() {
			
			@Override
			public void onScan(Sharkey sharkey, int resultFlag) {
				// Each non-null device is wrapped in a JkxBraceletDeviceResponse marked unselected
				// with the string "false" and handed to deviceList. A callback with a null device
				// only reports status.
				if(sharkey!=null){
					JkxBraceletDeviceResponse devicekey = new JkxBraceletDeviceResponse();
					devicekey.setDevicekey(sharkey);
					devicekey.setIFSELECTED("false");
					deviceList.setmList(devicekey);
				}
				Activity activity = getActivity();
				if(resultFlag == 1){
					Log.i("scanFuncDemo", "scaning...");
				}else if(resultFlag == 0){
					// Skipped when the fragment is detached, because getActivity() returns null
					// then. The result is posted to the main thread before it reaches the
					// handler.
					if (activity != null) activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Message msg = new Message();
							msg.what=MSG_SCAN_DONE;
							messenger.sendMessage(msg);
						}
					});
					Log.i("scanFuncDemo", "scan over");
				}else{
					if (activity != null) activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
						}
					});
					Log.e("scanFuncDemo", "error status!");
				}
			}

			@Override
			public List<String> exceptMac() {
				return null;
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(148, getActivity(), new UiActionListener());
		return frameView.getJkxView();
	}

	@Override
	protected void onLoadData(int what, JkxResponseBase obj) {
		Message message = new Message();
		message.what = what;
		message.obj = obj;
		messenger.sendMessage(message);
	}

	@Override
	protected void onNetError(int whatRequest, String error) {
		Message message = new Message();
		// Errors become MSG_TOAST; the handler dismisses the loading indicator and shows the error
		// text.
		message.what = MSG_TOAST;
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
			// Only ACTION_BACK leads anywhere, back to the previous page.
			switch (action) {
			case ACTION_BACK:
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			}
		}
	}
}
