/*
 * Shows the connected-bracelet screen: device name and MAC, a button that drops the connection,
 * and two check boxes whose states are kept in the private SharedPreferences file "AlarmSwitch".
 * initJkxData builds the title bar and then runs initViews. initViews restores the check boxes
 * from that file and attaches listeners that write every change straight back. Back and disconnect
 * both end by sending code 1 to the EventCallback. showDevice needs initViews to have run so its
 * labels are set.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.rsp.obj.JkxBraceletDeviceResponse;
import com.talbevan.client.tool.LoadingUtil;

/**
 * 连接设备成功的界面
 */
public class BraceletConnectSuccessView extends JkxBaseView implements View.OnClickListener
{

	@Override
	protected void createJkxLayout()
	{
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_connect_bracelet_device_success, null);
	}

	public BraceletConnectSuccessView(Context context, EventCallback eventCallback)
	{
		super(context, eventCallback);
	}

	private void initTitleBar()
	{
		Button back = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		TextView textView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		textView.setText("设备信息");
	}

	private TextView nameView;

	private TextView macView;

	CheckBox telephoneCheckBox;	
	CheckBox messageCheckBox;
	
	private void initViews()
	{
		Button closeConnect = (Button) mJkxView.findViewById(R.id.close_connect);
		closeConnect.setOnClickListener(this);
		nameView = (TextView) mJkxView.findViewById(R.id.DeviceName);
		macView = (TextView) mJkxView.findViewById(R.id.DeviceID);
		
		telephoneCheckBox = (CheckBox)mJkxView.findViewById(R.id.ifOpentelephone);	
		messageCheckBox = (CheckBox)mJkxView.findViewById(R.id.ifOpenmessaeg);
		
		//get the alarmSwitch preferences from file and set the checkboxes according to file.
		SharedPreferences pSwitch = JkxApp.getInstance().getApplicationContext().getSharedPreferences("AlarmSwitch",Context.MODE_PRIVATE);
		    
		        String telephoneSwitch = pSwitch.getString("telephoneSwitch", "");
		        if(telephoneSwitch.equals("true")){
		        	telephoneCheckBox.setChecked(true);
		        }else{
		        	messageCheckBox.setChecked(false);
		        }
		        // The listener is attached only after the initial setChecked, so restoring the
		        // saved state does not write it back to the file.
		        telephoneCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
		        	
		        	@Override
		        	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {  
		        		 if (isChecked){
		        			 // commit() writes synchronously, so the new value is persisted before
		        			 // the handler returns.
		        			 SharedPreferences.Editor editor = JkxApp.getInstance().getApplicationContext().getSharedPreferences("AlarmSwitch", Context.MODE_PRIVATE).edit();
		        			 editor.putString("telephoneSwitch", "true");
		        			 editor.commit();
		        		 }else{
		        			 SharedPreferences.Editor editor = JkxApp.getInstance().getApplicationContext().getSharedPreferences("AlarmSwitch", Context.MODE_PRIVATE).edit();
		        			 editor.putString("telephoneSwitch", "false");
		        			 editor.commit();
		        		 }
		        	}
		        });
		        
		        SharedPreferences pSwitchsub = JkxApp.getInstance().getApplicationContext().getSharedPreferences("AlarmSwitch",Context.MODE_PRIVATE);
	            String messageSwitch = pSwitchsub.getString("messageSwitch", "");
	            // The message switch uses the same scheme under the key "messageSwitch": only an
	            // exact "true" checks the box.
	            if(messageSwitch.equals("true")){
	            	messageCheckBox.setChecked(true);
	            }else{
	            	messageCheckBox.setChecked(false);
	            }
	               // As with the telephone box, the listener follows the restore, so restoring the
	               // state here causes no write.
	               messageCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override

				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					 if (isChecked){
		        			 SharedPreferences.Editor editor = JkxApp.getInstance().getApplicationContext().getSharedPreferences("AlarmSwitch", Context.MODE_PRIVATE).edit();
		        			 editor.putString("messageSwitch", "true");
		        			 editor.commit();
		        		 }else{
		        			 SharedPreferences.Editor editor = JkxApp.getInstance().getApplicationContext().getSharedPreferences("AlarmSwitch", Context.MODE_PRIVATE).edit();
		        			 editor.putString("messageSwitch", "false");
		        			 editor.commit();
		        		 }
				}

			});
		    
	}

	private JkxBraceletDeviceResponse device = null;
	
	public void showDevice(JkxBraceletDeviceResponse device)
	{
		// Keeps the response in the device field as well as updating the two labels;
		// getDevicekey() must not return null.
		this.device = device;
		nameView.setText(device.getDevicekey().getName());
		macView.setText(device.getDevicekey().getMac());
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		switch (id)
		{
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1, null);
			break;
		case R.id.close_connect:
			//断开连接
			JkxApp.getInstance().getSharkeyFunc().conn().disConnect();
			Toast.makeText(mContext, "断开连接成功", Toast.LENGTH_SHORT).show();
			mEventCallBack.onCallback(1, null);
			break;
			default:
				break;
		}
	}

	public void setTitleHandler(Handler handler)
	{
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}

	@Override
	protected void initJkxData()
	{
		initTitleBar();
		initViews();
	}

}
