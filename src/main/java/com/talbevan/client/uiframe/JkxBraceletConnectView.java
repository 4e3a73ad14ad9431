/*
 * Lists found bracelets, lets the user pick one, and pairs with it through the Sharkey SDK. A row
 * click marks one device as selected by its MAC. The connect button starts ConnectTask on a new
 * thread, which runs the SDK steps and posts MSG_PAIR_OK or MSG_PAIR_FAIL to connectHandler. The
 * result reaches messageHandler, which hides the loading dialog and reports event 2 or 3 to the
 * host, with the selected device in a Bundle under "deviceObject".
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.fragment.HandlerFactory;
import com.talbevan.client.rsp.obj.JkxBraceletDeviceResponse;
import com.talbevan.client.rsp.obj.JkxBraceletDeviceResponseList;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.ListViewForScrollView;
import com.garbebex.sharkey.sdk.Sharkey;
import com.garbebex.sharkey.sdk.api.conn.ISharkeyConnApi;
import com.garbebex.sharkey.sdk.api.conn.ISharkeyConnListener;

import java.util.ArrayList;
import java.util.List;

public class JkxBraceletConnectView extends JkxBaseView  implements View.OnClickListener {
	private Button connectButton;
	private DeviceAdapter deviceAdapter;
	/**
	 * Backing list for DeviceAdapter. It stays null until the first setDeviceList, and the adapter
	 * treats null as an empty list.
	 */
	private  List<JkxBraceletDeviceResponse> braceletDevices;
	/**
	 * Set by a row click and sent to the host with either pairing result. It stays null until the
	 * user picks a row, and connectDevice refuses to start without it.
	 */
	private  JkxBraceletDeviceResponse selectedDevice = null;//selected device
	/**
	 * Passed to ConnectTask, which uses it only for pairConfirm on pair type 0. It stays empty
	 * unless setPairCode runs before connecting.
	 */
	private  String pairCode ="";
	private ListViewForScrollView deviceListView;
	
	private static final int MSG_PAIR_OK = 1;
	private static final int MSG_PAIR_FAIL = 2;
	
	/**
	 * selectedDevice is read when the message arrives, not when pairing started. A row click made
	 * while pairing runs therefore changes which device is reported.
	 */
	HandlerFactory.MessageCallback messageHandler = new HandlerFactory.MessageCallback() {
		@Override
		public void handleMessage(Message msg) {
			// Dismissed on every message, so the loading dialog shown in connectDevice closes on
			// both outcomes.
			LoadingUtil.dismiss();
			Bundle  bundle;
	        switch (msg.what) {
	        case MSG_PAIR_OK:
	        	//pairing succeeded
	        	bundle = new  Bundle();
	    		bundle.putSerializable("deviceObject", selectedDevice);
	    		mEventCallBack.onCallback(2, bundle);
	            break;
	        case MSG_PAIR_FAIL:
	        	//pairing failed
	        	bundle = new  Bundle();
	    		bundle.putSerializable("deviceObject", selectedDevice);
	    		mEventCallBack.onCallback(3, bundle);
	        	break;
	        default:
	            break;
	        }
		}
	};
	
	/**
	 * Built by HandlerFactory from this view and messageHandler; ConnectTask posts its results
	 * here.
	 */
	HandlerFactory.WeakCallbackHandler connectHandler = HandlerFactory.createHandler(this, messageHandler);
	
	public JkxBraceletConnectView(Context context, EventCallback callBack) {
		super(context, callBack);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_search_bracelet_device_success, null);
	}

	public void setPairCode(String pairCode) {
		this.pairCode = pairCode;
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		initDeviceViews();
	}

	private void initDeviceViews() {
		connectButton = (Button) mJkxView.findViewById(R.id.connect_device);
		connectButton.setOnClickListener(this);
		deviceListView = (ListViewForScrollView) mJkxView.findViewById(R.id.rh_bracelet_device_list);
		deviceAdapter = new DeviceAdapter();
		deviceListView.setAdapter(deviceAdapter);
		deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Selection is by MAC. Every row whose MAC equals the clicked row's MAC is flagged
				// "true" and all other rows "false", so rows sharing a MAC all show as selected.
				selectedDevice = (JkxBraceletDeviceResponse) deviceAdapter.getItem(position);
				for(int i = 0; i < deviceAdapter.getCount();i++){
					JkxBraceletDeviceResponse editdata = (JkxBraceletDeviceResponse) deviceAdapter.getItem(i);
					if (selectedDevice.getDevicekey().getMac().equals(editdata.getDevicekey().getMac())) {
						editdata.setIFSELECTED("true");
					}else {
						editdata.setIFSELECTED("false");
					}
				}
				// Redraws the rows so each selection icon follows its new flag.
				deviceAdapter.notifyDataSetChanged();
		}});
	}
	
	/**
	 * Sets the device list.
	 * @param list
	 */
	public void setDeviceList(JkxBraceletDeviceResponseList list){
		// list must be non-null, and its contents replace the current ones. deviceAdapter is
		// created in initDeviceViews, so that method must run before this one.
		if (braceletDevices == null) {
			braceletDevices = new ArrayList<JkxBraceletDeviceResponse>();
		}
		braceletDevices.clear();
		braceletDevices.addAll(list.getmList());
		deviceAdapter.notifyDataSetChanged();
	}

	private void initTitleBar() {
		Button leftBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(this);
		TextView title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		title.setText("手环设备管理");
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1, null);
			break;
		case R.id.connect_device:
			connectDevice();
		default:
			break;
		}
	}
	
	/**
	 * Connects to the selected device through the SDK.
	 */
	private void connectDevice() {
		// A new status listener is set on each connect press. It calls getSharkey when the SDK
		// reports status 1.
		ISharkeyConnApi connApi = JkxApp.getInstance().getSharkeyFunc().conn();
		connApi.setConnStatusListener(new ISharkeyConnListener() {
			@Override
			public void connStatus(int connStatus) {
				Log.w("connFuncDemo", "connStatus:" + connStatus);
				if (connStatus == 1) {
					connApi.getSharkey();
				}
			}
		});
		if (selectedDevice != null) {
			// The dialog stays up until messageHandler gets a result from the task.
			LoadingUtil.show(mContext);
			// The SDK steps run on a new thread and report back only through connectHandler.
			new Thread(new ConnectTask(selectedDevice.getDevicekey(), pairCode, connApi, connectHandler)).start();
		}else {
			Toast.makeText(mContext, "请选择设备之后连接", Toast.LENGTH_SHORT).show();
		}
	}
	
	public void setTitleHandler(Handler handler){
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center),handler);
	}
	
	/**
	 * Static, so it holds no reference to the view and works only with what its constructor is
	 * given.
	 */
	static class ConnectTask implements Runnable {

		private Sharkey sharkey;
		private ISharkeyConnApi connApi;
		private String pairCode;
		private HandlerFactory.WeakCallbackHandler handler;
		public ConnectTask(Sharkey sharkey,String pairCode, ISharkeyConnApi connApi, HandlerFactory.WeakCallbackHandler handler) {
			this.sharkey = sharkey;
			this.connApi = connApi;
			this.handler = handler;
			this.pairCode = pairCode;
		}

		@Override
		public void run() {
			// The steps run in order: handshake, pair, then pairConfirm for pair type 0. Any
			// nonzero return ends the chain with a failure message; success is posted once the
			// last step has passed. A thrown error also posts a failure message.
			int ret = -1;
			try {
				ret = connApi.handShake(sharkey);
				if (ret != 0) {
					Log.e("connFuncDemo", "Handshake fail!Code is:" + ret);
					// A new Message is built for each send, because a Message must not be reused
					// once it has been sent.
					Message msg0 = new Message();
					msg0.what = MSG_PAIR_FAIL;
					handler.sendMessage(msg0);
					return;
				} else {
					Log.i("connFuncDemo", "Handshake succ!");
					ret = connApi.pair();
					if (ret != 0) {
						Log.e("connFuncDemo", "pair fail!");
						Message msg1 = new Message();
						msg1.what = MSG_PAIR_FAIL;
						handler.sendMessage(msg1);		
						return;
					} else {
						Log.i("connFuncDemo", "pair succ!");

						// pair type 0 needs a pairing confirmation
						if (sharkey.getPairType() == 0) {
							ret = connApi.pairConfirm(pairCode);
							if (ret != 0) {
								Log.e("connFuncDemo", "pairConfirm fail!");
								Message msg2 = new Message();
								msg2.what = MSG_PAIR_FAIL;
								handler.sendMessage(msg2);
								return;
							} else {
								Log.i("connFuncDemo", "pairConfirm succ!");
							}
						}
						Message msg = new Message();
						msg.what = MSG_PAIR_OK;
						handler.sendMessage(msg);
					}
				}
			} catch (Throwable e) {
				// Catching Throwable makes sure a failure message is still posted, so the loading
				// dialog closes even when the SDK throws.
				Log.e("scanFuncDemo", "auth error", e);
				Message msgErr = new Message();
				msgErr.what = MSG_PAIR_FAIL;
				handler.sendMessage(msgErr);
			}
		}
	}
	
	class DeviceAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list counts as empty, so no rows show before setDeviceList runs.
			return braceletDevices == null ? 0 : braceletDevices.size();
		}

		@Override
		public Object getItem(int position) {
			return braceletDevices == null ? null : braceletDevices.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DeviceViewHolder holder = null;
			// Rows are recycled: a row is inflated and its holder stored in the tag only when
			// convertView is null.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_bracelet_device_item, null);
				holder = new DeviceViewHolder();
				holder.selectImage = (ImageView)convertView.findViewById(R.id.ifSelected);
				holder.macText = (TextView)convertView.findViewById(R.id.DeviceID);
				holder.nameText = (TextView)convertView.findViewById(R.id.DeviceName);
				convertView.setTag(holder);
			} else {
				holder = (DeviceViewHolder) convertView.getTag();
			}
			// getView is called only for positions below getCount, so braceletDevices is non-null
			// here.
			JkxBraceletDeviceResponse data = braceletDevices.get(position);
			holder.macText.setText(data.getDevicekey().getMac());
			holder.nameText.setText(data.getDevicekey().getName());
			// getIFSELECTED must be non-null. The literal "true" picks the selected icon, and any
			// other value picks the unselected one.
			if (data.getIFSELECTED().equals("true")) {
				holder.selectImage.setBackgroundResource(R.drawable.icon_xzl);
			}else {
				holder.selectImage.setBackgroundResource(R.drawable.icon_wxzl);
			}
			return convertView;
		}

		class DeviceViewHolder {
			TextView macText;// device mac
			TextView nameText;// device name
			ImageView selectImage;// selection state image
		}
	}
}
