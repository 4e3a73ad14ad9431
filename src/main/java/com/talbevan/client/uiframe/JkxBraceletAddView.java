/*
 * Shows the bracelet management screen, whose plus button starts adding a bracelet. It checks for
 * Bluetooth, asks the system to turn Bluetooth on when it is off, and otherwise tells the host
 * through event 2 to move on. Layout and setup run through the base view's createJkxLayout and
 * initJkxData hooks. Clicks on the title back button and on the plus button both go to onClick.
 */
package com.talbevan.client.uiframe;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.R;
import com.talbevan.client.rsp.obj.JkxBabyInfoResponse;
import com.talbevan.client.tool.LoadingUtil;

public class JkxBraceletAddView extends JkxBaseView implements View.OnClickListener {

	private Button addButton;//加号

	@Override
	protected void createJkxLayout() {
		// Inflated with a null parent, so layout attributes on the root element of this layout are
		// not applied here.
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_search_bracelet_device, null);
		
	}

	public JkxBraceletAddView(Context context, EventCallback callBack) {
		super(context, callBack);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		initAddButton();
	}

	private void initTitleBar() {
		Button leftBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(this);
		TextView title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		title.setText(mContext.getResources().getString(R.string.bracelet_management));
	}
	
	private void initAddButton(){
		addButton = (Button) mJkxView.findViewById(R.id.add_device);
		addButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_device://加号
			// getDefaultAdapter returns null on a device without Bluetooth, and that case is
			// reported with a toast.
			BluetoothAdapter  bluetoothAdapter = BluetoothAdapter.getDefaultAdapter(); 
			if(bluetoothAdapter ==null){//设备不支持蓝牙适配器
				Toast.makeText(mContext, mContext.getResources().getString(R.string.no_find_bluetooth), Toast.LENGTH_SHORT).show();
			}else {
				if (!bluetoothAdapter.isEnabled()) {  
					// The cast requires this view to be built with an Activity context. The user's
					// answer goes to that activity's onActivityResult with request code 6, not to
					// this view.
					Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);  
			        ((Activity)mContext).startActivityForResult(enableBtIntent, 6); 
				} else {
					// Bluetooth is already on, so event 2 tells the host to continue.
					mEventCallBack.onCallback(2, null);
				}
			}
			break;
		case R.id.jkx_title_left_btn:
			// Event 1 is the back action, the same code the other bracelet views send.
			mEventCallBack.onCallback(1, null);
			break;
		default:
			break;
		}
	}

	public void onBabyInfoLoaded(JkxBabyInfoResponse babyInfo) {
		
	}
	
	/**
	 * Reads mJkxView, so call it only after the layout has been inflated.
	 */
	public void setTitleHandler(Handler handler){
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center),handler);
	}
}
