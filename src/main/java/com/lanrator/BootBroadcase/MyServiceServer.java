/*
 * Runs a background service that starts the native meeting layer and waits for network
 * connectivity before setting up the shared handler and global state. On each connectivity
 * broadcast with a usable network, it restarts itself and calls InitGlobalData. That call builds
 * the static MainHandlerMsg and AppGlobal once and starts the delayed IP check. Native callbacks
 * become messages on that shared static handler, so they depend on InitGlobalData having run
 * first.
 */
package com.lanrator.BootBroadcase;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.lanrator.callmeetingactivity.MainHandlerMsg;
import com.iactivetv.android.Natives.AppGlobal;
import com.iactivetv.android.Natives.AppMessage;
import com.iactivetv.android.Natives.NativeCallback;
import com.iactivetv.android.Natives.NativeFuncs;

public class MyServiceServer extends Service {
	/**
	 * Keeps the last network info between broadcasts, so if no ConnectivityManager is found, the
	 * previous value is used again.
	 */
	private NetworkInfo info;
	public static MainHandlerMsg m_MainHandlerMsg = null;
	public static AppGlobal m_AppGlobal = null;

	@Override
	public void onCreate() {
		super.onCreate();
		
		NativeFuncs.init();
		NativeCallback.setOnCallbackListener(new onCallbackListener());
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(mReceiver, mFilter);
	}

	public void InitGlobalData(Context mActivity) {
		// Only the first call does any work; later calls find the static AppGlobal already set and
		// return, so the 3001 check starts once per process.
		if (m_AppGlobal == null) {
			SharedPreferences sp = mActivity.getSharedPreferences(
					"loginInfo", MODE_PRIVATE);
			if (m_MainHandlerMsg == null) {
				m_MainHandlerMsg = new MainHandlerMsg(sp, mActivity);
			}
			m_AppGlobal = new AppGlobal(mActivity, m_MainHandlerMsg);
			// 3001: check the local IP and log in
			m_MainHandlerMsg.sendEmptyMessageDelayed(3001, 10);
		}
	}
	
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context mContext, Intent mIntent) {
			Log.i("ActiveMeeting", "[MyServiceServer] mReceiver");
			if (mIntent.getAction().equals(
					"android.net.conn.CONNECTIVITY_CHANGE")) {
				ConnectivityManager mConnectivityManager = (ConnectivityManager) MyServiceServer.this
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (mConnectivityManager != null) {
					info = mConnectivityManager.getActiveNetworkInfo();
				}
				if (info != null && info.isAvailable()) {
					Intent i = new Intent(mContext, MyServiceServer.class);
					// Starting a service that is already running only delivers another start
					// command, so repeated broadcasts do not create a second instance.
					mContext.startService(i);
					InitGlobalData(mContext);
				}
			}
		}
	};
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		Log.i("ActiveMeeting", "[MyServiceServer] onStart");
		super.onStart(intent, startId);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i("ActiveMeeting", "[MyServiceServer] onStartCommand");
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service is used only through start
		// requests.
		return null;
	}

	private class onCallbackListener implements NativeCallback.OnNativeCallbackListener {

		@Override
		public void callbackiactiveStatusCallback(byte[] data, int length) {
			Message message;
			// Passes the raw native bytes and their length on as message 68, which MainHandlerMsg
			// parses as a meeting invitation.
			message = AppMessage.GetMessage(
					m_MainHandlerMsg,// 接收消息的对象
					68, // 消息ID标识
					data,// 要传递的数据
					length,// 数据长度
					0);
			m_MainHandlerMsg.sendMessage(message);

		}

		@Override
		public void callbackiactiveStatusCallIPCallback(int ackState) {
			Log.e("", "callbackiactiveStatusCallIPCallback nAckState="+ackState);
			// Passes the acknowledgement state as arg1 of message 87, which MainHandlerMsg hands
			// to the online status update.
			Message message = AppMessage.GetMessage(m_MainHandlerMsg,
					87, ackState);
			m_MainHandlerMsg.sendMessage(message);
			
		}

	}

}
