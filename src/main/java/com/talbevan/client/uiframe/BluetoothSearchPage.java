/*
 * Runs a device-linking page that offers two paths: a wired link and a Bluetooth scan. The scan
 * gets devices from two sources, the helper's DeviceFoundListener and the system ACTION_FOUND
 * broadcast, and both feed one de-duplicating list. A delayed task ends discovery after one
 * minute. Tapping a device stops the scan and hands that device to the helper to connect.
 * initDeviceList, which runs from initJkxData, must run before any search, because it creates the
 * helper, the adapter and the receiver. The receiver it registers is released in onDestroy, and
 * the connect callback is attached in registerConnectCallback and detached in onPause.
 */
package com.talbevan.client.uiframe;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxHealthBrowserRequest;
import com.talbevan.client.rsp.obj.JkxQueryBrChildResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports to its host only through mEventCallBack: code 1 for back, code 2 with a request, and
 * code 3 with a member_id bundle once a link is ready.
 */
public class BluetoothSearchPage extends JkxBaseView implements Handler.Callback, View.OnClickListener, AdapterView.OnItemClickListener {
	
	private final static int MSG_START = 1;
	private final static int MSG_STOP = -1;

	private DeviceListAdapter deviceAdapter;
	
	/**
	 * Read once at construction. startScan and stopScan use this field, while startBluetoothSearch
	 * fetches the adapter again to check it for null.
	 */
	BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	//连接助手
	private com.daltalix.bluetooth.BluetoothHelper bluetoothHelper;
	
	/**
	 * Bound to the main looper, so stopScanTask always runs on the UI thread, whichever thread
	 * scheduled it.
	 */
	private Handler handler = new Handler(Looper.getMainLooper(), this);
	
	private ListViewForScrollView deviceListView;
	
	private String memberId;
	
	private DiscoveryReceiver discoveryReceiver;


	public BluetoothSearchPage(Context context,EventCallback callBack){
		super(context, callBack);
	}


	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_heart_custody_home_page_view, null);
	}

	public void bindTitleHandler(Handler h) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), h);
    }
	

	@Override
	protected void initJkxData() {
		initTitleBar();
		initDeviceList();
	}
	
	
    public void initTitleBar(){
        Button leftB = (Button)this.mJkxView.findViewById(R.id.jkx_title_left_btn);
        leftB.setVisibility(View.VISIBLE);
        leftB.setOnClickListener(this);
        
        TextView titleCenter = (TextView) this.mJkxView
                .findViewById(R.id.jkx_title_center);
        titleCenter.setText(mContext.getResources().getString(R.string.fetal_check));
    }
    
    public void initDeviceList() {
        // Obtained from the helper's getInstance, so the helper is shared rather than owned by
        // this page.
        bluetoothHelper = com.daltalix.bluetooth.BluetoothHelper.getInstance(mContext);
        deviceAdapter = new DeviceListAdapter(mContext);
		deviceListView = (ListViewForScrollView) this.mJkxView.findViewById(R.id.lvBlueToothDevice);
		deviceListView.setAdapter(deviceAdapter);
		deviceListView.setOnItemClickListener(this);


		// Receives the system's discovery results; DiscoveryReceiver adds each found device to the
		// same list the helper fills.
		discoveryReceiver = new DiscoveryReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		filter.addAction(BluetoothDevice.ACTION_FOUND);

		/** Register the discovery receiver */
		mContext.registerReceiver(discoveryReceiver, filter);

        TextView wiredButton = (TextView) this.mJkxView.findViewById(R.id.button);
        TextView bluetoothButton = (TextView) this.mJkxView.findViewById(R.id.button2);
        wiredButton.setOnClickListener(this);
        bluetoothButton.setOnClickListener(this);
	}
    
    public void startWiredLink() {
      bluetoothHelper.setLinkMode(com.daltalix.bluetooth.BluetoothHelper.LINK_WIRED);
      // The link mode is set to wired even when this check fails and only a toast is shown.
      if (com.daltalix.audio.BluetoothChecker.isHeadsetPlugged(mContext)) {
          Bundle bundle = new Bundle();
          bundle.putString("member_id", memberId);
          // memberId comes from setMemberId; if that was never called, the bundle carries null.
          mEventCallBack.onCallback(3, bundle);
      } else {
          Toast.makeText(mContext, mContext.getResources().getString(R.string.link_device_after_charu), Toast.LENGTH_SHORT).show();
      }
  }

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void startBluetoothSearch() {
		BluetoothAdapter defaultAdapter = BluetoothAdapter
				.getDefaultAdapter();
		// A null default adapter means the device has no Bluetooth hardware.
		if (defaultAdapter == null) {
			Toast.makeText(mContext, mContext.getResources().getString(R.string.no_find_bluetooth), Toast.LENGTH_SHORT)
					.show();
		} else {
			if (!defaultAdapter.isEnabled()) {
				Intent enableIntent = new Intent(
						BluetoothAdapter.ACTION_REQUEST_ENABLE);
				((Activity) mContext).startActivityForResult(enableIntent, 7);
			} else {
				// Empties the list so results from an earlier scan do not mix with the new one.
				deviceAdapter.clearDevices();
				bluetoothHelper.setLinkMode(com.daltalix.bluetooth.BluetoothHelper.LINK_BLUETOOTH);
				startScan();
			}
		}
	}
	
	private void startScan() {
		bluetoothHelper.scan(new com.daltalix.bluetooth.DeviceFoundListener() {
			@Override
			public void onDeviceFound(BluetoothDevice device) {
				deviceAdapter.addDevice(device);
			}
		});
		// Runs system discovery alongside the helper's scan; its results arrive through
		// DiscoveryReceiver.
		bluetoothAdapter.startDiscovery();
		handler.sendEmptyMessage(MSG_START);
		scheduleScanTimeout();
	}
	
	protected void scheduleScanTimeout() {
		// 1 * 60 * 1000 = 60000 ms, one minute. Each new scan posts another timeout; stopScan
		// removes every pending post of the task.
		handler.postDelayed(stopScanTask, 1 * 60 * 1000);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button:
				startWiredLink();
			break;
		case R.id.button2:
				startBluetoothSearch();
			break;
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1, null);
			break;
		}

	}

	public void handleNullResponse(JkxQueryBrChildResponse bean) {
		if (bean == null) {
			ToastUtil.show(mContext, mContext.getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT);
			return;
		}
	}

	/**
	 * Builds a request from the response's SERVICE_ID and type plus a fixed agency code, and
	 * passes it up as code 2; a null bean sends nothing.
	 */
	public void sendHealthBrowserRequest(JkxQueryBrChildResponse bean) {
		if ( bean != null ) {
			JkxHealthBrowserRequest request = new JkxHealthBrowserRequest();
			request.setSERVICE_ID(bean.getSERVICE_ID());
			request.setSERVICE_TYPE(bean.getType());
			request.setAGENCY_CODE("131100");
			mEventCallBack.onCallback(2,request);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Returning false lets the Handler fall through to its own handleMessage for MSG_START and
		// MSG_STOP.
		return false;
	}
	
	protected void stopScan() {
		bluetoothAdapter.cancelDiscovery();
		handler.sendEmptyMessage(MSG_STOP);
		// Removing the timeout here keeps a pending stopScanTask from firing again after a manual
		// stop or an item tap.
		handler.removeCallbacks(stopScanTask);
	}
	
	Runnable stopScanTask = new Runnable() {

		@Override
		public void run() {
			stopScan();
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// Discovery is cancelled before connecting, because ongoing discovery slows connection
		// attempts on the radio.
		stopScan();
		BluetoothDevice device = (BluetoothDevice)parent.getItemAtPosition(position);
		bluetoothHelper.connect(device);
	}

	/**
	 * Takes effect only after registerConnectCallback, and onPause detaches it again. A successful
	 * connection sends the same code 3 bundle as the wired path.
	 */
	com.daltalix.bluetooth.ConnectCallback connectCallback = new com.daltalix.bluetooth.ConnectCallback() {

		@Override
		public void onConnected() {
            Bundle bundle = new Bundle();
            bundle.putString("member_id", memberId);
            mEventCallBack.onCallback(3, bundle);
		}

		@Override
		public void onConnectFailed( boolean attemptsEnd ) {
				// Shows the same toast whether or not more attempts remain.
				ToastUtil.show(mContext, "连接失败", Toast.LENGTH_SHORT);
		}
	};

	public void registerConnectCallback() {
		bluetoothHelper.setConnectCallback(connectCallback);
	}

	public void onResume() { }

	public void onPause() {
		bluetoothHelper.setConnectCallback(null);
	}

	public void onDestroy() {
		// Pairs with the registerReceiver call in initDeviceList; calling onDestroy twice, or
		// without initDeviceList, throws IllegalArgumentException.
		mContext.unregisterReceiver(discoveryReceiver);
	}

	private class DeviceListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<BluetoothDevice> devices;

		public DeviceListAdapter(Context c) {
			inflater = LayoutInflater.from(c);
			devices = new ArrayList<BluetoothDevice>();
		}
		
		public void addDevice(BluetoothDevice device) {
			// BluetoothDevice equality compares hardware addresses, so a device reported by both
			// the helper and the broadcast appears once.
			if (!devices.contains(device)) {
				devices.add(device);
				notifyDataSetChanged();
			}
		}

		@Override
		public int getCount() {
			return devices.size();
		}

		@Override
		public Object getItem(int position) {
			return devices.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DeviceViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.item_fhrdevice_layout, parent, false);
				holder = new DeviceViewHolder();
				holder.nameText = (TextView) convertView
						.findViewById(R.id.tvBlueDeviceName);
				holder.stateImage = (ImageView) convertView.findViewById(R.id.ivBlueConnecteState);
				convertView.setTag(holder);
			} else {
				holder = (DeviceViewHolder) convertView.getTag();
			}
			// Guards against a position past the list's end if the list was cleared before the row
			// was drawn.
			if (position < devices.size()) {
				// Renders, for example, "[Monitor] 00:11:22:33:44:55"; a device with no name shows
				// "[null]".
				holder.nameText.setText("["+devices.get(position).getName()+"] "+devices.get(position).getAddress());
			}
			return convertView;
		}

		private class DeviceViewHolder {
			TextView nameText;
			ImageView stateImage;
		}

		/**
		 * Private, but the enclosing page can still call it because it is nested in that page.
		 */
		private void clearDevices() {
			devices.clear();
			notifyDataSetChanged();
		}
	}
	
	private class DiscoveryReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				BluetoothDevice device = intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				// getName may be null for devices that have not sent a name, which is logged as
				// "null".
				Log.d("Robin", "device -->[" + device.getName() + "] " + device.getAddress());
				deviceAdapter.addDevice(device);
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
			}
		}
	}
}
