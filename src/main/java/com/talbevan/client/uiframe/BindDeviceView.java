/*
 * Collects what is needed to bind a device to a resident and hands each action to the event
 * callback. The host fills the form through setResident, setDevice and setBindState. When the bind
 * state is "1", the user types a device code and picks a type in a dialog instead of seeing a
 * preset device. Confirm validates that input, the chosen resident and deadFlag, then raises code
 * 2; buildSubmitRequest packs the resulting memberId, deviceId and deviceType. Back raises code 1
 * and the resident row raises code 3 with TYPE "1".
 */
package com.talbevan.client.uiframe;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxQueryFamilyMemberRequest;
import com.talbevan.client.rqt.obj.JkxSubmitBindDeviceRequest;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.TimeUtils;

import java.util.Calendar;

public class BindDeviceView extends JkxBaseView implements View.OnClickListener{
	private TextView residentNameView,deviceIdView,deviceNameView,deviceTypeView,deviceSnView;
	private EditText deviceIdInput;
	private LinearLayout deviceSelectLayout;

	/**
	 * Empty strings are the "not chosen" values: Confirm rejects an empty memberId, and an empty
	 * deviceType is rejected in manual mode.
	 */
	private String memberId = "",deviceId = "",deviceType = "",bindState = "";
	private String deadFlag;
	public BindDeviceView(Context context,EventCallback eventCallBack) {
		super(context,eventCallBack);
	}
	
	@Override
	protected void createJkxLayout(){
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_bind_device, null);
	}
	
	public void bindHandler(Handler mHandler){
     	LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), mHandler);
	}
	
	/**
	 * Builds a zero-padded year-month-day string. Calendar.MONTH is zero-based, so index 2 becomes
	 * 3 and is written as "-03". Day 7 becomes "07", giving Year-03-07.
	 */
	public String currentDate(){
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		int Year = c.get(Calendar.YEAR);
		int Month = (c.get(Calendar.MONTH)+1);
		int Day = c.get(Calendar.DATE);
		String mDate="";
		if(Day<10){
			mDate = "0"+Day;
		}else{
			mDate = String.valueOf(Day);
		}
		if(Month<10){
			return (Year+"-0"+Month+"-"+mDate);
		}else{
			return (Year+"-"+Month+"-"+mDate);
		}
	}
	
	public void initViews(){
		Button backBtn = (Button)mJkxView.findViewById(R.id.jkx_title_left_btn);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);

		((TextView)mJkxView.findViewById(R.id.jkx_title_center)).setText(mContext.getResources().getString(R.string.bind_device));
		((LinearLayout)mJkxView.findViewById(R.id.selectResident)).setOnClickListener(this);

		deviceSnView = (TextView)mJkxView.findViewById(R.id.device_sn);
		deviceIdInput = (EditText)mJkxView.findViewById(R.id.device_id);
		deviceSelectLayout = (LinearLayout)mJkxView.findViewById(R.id.ly_select_device);

		residentNameView = (TextView)mJkxView.findViewById(R.id.residentName);
		deviceIdView = (TextView)mJkxView.findViewById(R.id.deviceID);
		deviceNameView = (TextView)mJkxView.findViewById(R.id.deviceName);

		((TextView)mJkxView.findViewById(R.id.CreateTime)).setText(currentDate());
		((Button)mJkxView.findViewById(R.id.Confirm)).setOnClickListener(this);
		deviceTypeView = (TextView)mJkxView.findViewById(R.id.tv_device_type);
		deviceTypeView.setOnClickListener(this);
	}

	/**
	 * matches() requires the whole string to fit the pattern, so "AB12" passes while "AB-12" or a
	 * code with spaces fails.
	 */
	private boolean isValidDeviceCode(String deviceCode) {
		return deviceCode.matches("^[A-Za-z0-9]+");
	}
	/**
	 * The given phone number is placed in the request's MEMBER_ID field.
	 */
	public JkxQueryFamilyMemberRequest buildQueryRequest(String phone){
		JkxQueryFamilyMemberRequest request = new JkxQueryFamilyMemberRequest();
		request.setMEMBER_ID(phone);
		return request;
	}
	
	public JkxSubmitBindDeviceRequest buildSubmitRequest(){
		JkxSubmitBindDeviceRequest request = new JkxSubmitBindDeviceRequest();
		request.setMEMBER_ID(memberId);
		request.setDEVICE_ID(deviceId);
		request.setTYPE(deviceType);
		return request;
	}
	
	/**
	 * deadFlag is kept only for the Confirm check, where a value of "1" blocks binding.
	 */
	public void setResident(String residentName,String id ,String deadFlag){
		this.memberId = id;
		this.deadFlag = deadFlag;
		residentNameView.setText(residentName);
	}
	
	/**
	 * A type of "1" shows the glucose-meter name, and any other non-null type shows the
	 * sphygmomanometer name. A null type stores null and leaves the name text unchanged.
	 */
	public void setDevice(String id,String type){
		this.deviceId = id;
		this.deviceType = type;
		deviceIdView.setText(id);
		if(type != null){
			if(type.equals("1")){//血糖仪
				deviceNameView.setText(mContext.getResources().getString(R.string.blood_glucose_meter));
			}else{//血压计
				deviceNameView.setText(mContext.getResources().getString(R.string.sphygmomanometer));
			}
		}	
	}
	
	/**
	 * Only "1" switches to manual entry, showing the code input and the type picker while hiding
	 * the preset name and id. Null switches back to the preset device. Any other value is stored
	 * but changes no visibility.
	 */
	public void setBindState(String state){
		this.bindState = state;
		if(state != null){
			if(state.equals("1")){
				deviceSnView.setVisibility(View.VISIBLE);
				deviceIdInput.setVisibility(View.VISIBLE);
				deviceSelectLayout.setVisibility(View.VISIBLE);
				deviceNameView.setVisibility(View.GONE);
				deviceIdView.setVisibility(View.GONE);
			}
		}else{
			deviceSnView.setVisibility(View.GONE);
			deviceIdInput.setVisibility(View.GONE);
			deviceSelectLayout.setVisibility(View.GONE);
			deviceNameView.setVisibility(View.VISIBLE);
			deviceIdView.setVisibility(View.VISIBLE);
		}

	}
	
	public void onClick(View v) {
       switch (v.getId()) {
        case R.id.jkx_title_left_btn:
	       	  TimeUtils.hideSoftInput(mContext, v);
        	  mEventCallBack.onCallback(1, null);
	         break;	
        case R.id.selectResident:
			Bundle bundle = new Bundle();
			bundle.putString("TYPE", "1");
			mEventCallBack.onCallback(3,bundle);
			 break;
			case R.id.Confirm:
        	 // In manual mode the typed code must be non-empty and alphanumeric, and a type must
        	 // be chosen, before it replaces deviceId. Each failure shows a toast and returns
        	 // without raising code 2.
        	 if(bindState != null && (bindState.equals("1"))){
        		 String inputId = deviceIdInput.getText().toString();
               	 if(inputId.equals("")){
               		 Toast.makeText(mContext, mContext.getResources().getString(R.string.input_device_code), Toast.LENGTH_SHORT).show();
               		 return;
               	 }else if(!isValidDeviceCode(deviceIdInput.getText().toString())) {
					 Toast.makeText(mContext, mContext.getResources().getString(R.string.input_right_device_code), Toast.LENGTH_SHORT).show();
					 return;
				 }else if(deviceType == null || (deviceType.equals(""))){
               		 Toast.makeText(mContext, mContext.getResources().getString(R.string.select_device_type), Toast.LENGTH_SHORT).show();
               		 return;
               	}
               	 deviceId = inputId;

        	 }
        	 
        	 // The resident and death checks apply in both modes, so a preset device still needs a
        	 // resident set through setResident.
        	 if(memberId.equals("")){
	       		 Toast.makeText(mContext, mContext.getResources().getString(R.string.select_device_resident), Toast.LENGTH_SHORT).show();
	       		 return;
	       	 }
        	// The null-safe form "1".equals(deadFlag) is used because deadFlag has no default and
        	// may still be null here.
        	if ("1".equals(deadFlag)) {
        		ToastUtil.show(JkxApp.getInstance().getResources().getString(R.string.death_toast));
				return;
			}
       	 	mEventCallBack.onCallback(2,null);
	         break;	
	  case R.id.tv_device_type:
		  AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		  builder.setTitle(mContext.getResources().getString(R.string.select_device_type));
		  // Item 0 is checked initially, but only an actual click sets deviceType. Item 0 maps to
		  // "1" and item 1 to "2", the same mapping setDevice uses for names. Closing the dialog
		  // without a click leaves deviceType as it was.
		  final String[] sex = {mContext.getResources().getString(R.string.blood_glucose_meter),mContext.getResources().getString(R.string.sphygmomanometer)};
		  builder.setSingleChoiceItems(sex,0, new DialogInterface.OnClickListener() {
			  @Override
			  public void onClick(DialogInterface dialog, int which) {
			  deviceTypeView.setText(sex[which]);
			  if (which == 0 ) {
			  deviceType = "1";
			  }
			  if (which == 1 ) {
			  deviceType = "2";
			  }
			  dialog.dismiss();
			  }
			  });

		  builder.show();
	  }
	}
	

	/**
	 * There is no separate title step here; initViews wires the title bar together with the form.
	 */
	@Override
	protected void initJkxData() {
		initViews();		
	}
}
