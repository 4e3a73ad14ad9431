/*
 * Builds the appointment confirmation form from objects that earlier screens left in
 * AppState.cacheMap and from the logged-in user's details, and keeps a JkxOrderConfirmRequest in
 * step with what the form shows. initJkxData sets the title, fills the form and binds clicks.
 * fillForm stops early, leaving request null, when the hospital, department or schedule entry is
 * missing. setMobile and fillFromFriend later overwrite the patient fields, and the save click
 * copies the current phone, checks the ID number and sends the request as event 1. The static mode
 * chooses which schedule entry is read and how its time period is labelled.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.rqt.obj.JkxOrderConfirmRequest;
import com.talbevan.client.rsp.obj.JkxDepartmentResponse;
import com.talbevan.client.rsp.obj.JkxFriendsInfoResponse;
import com.talbevan.client.rsp.obj.JkxHyResponse;
import com.talbevan.client.rsp.obj.JkxSelectHospitalResponse;
import com.talbevan.client.tool.LoadingUtil;

/**
 * 预约确认单视图
 */
@SuppressLint("InflateParams")
public class OrderConfirmView extends JkxBaseView implements View.OnClickListener {

	private TextView nameView;
	private TextView idNumberView;
	private EditText mobileInput;
	
	/**
	 * Static, so it is shared by every instance. A value of 1 selects the hy_select_time entry and
	 * the PRODUCT_PERIOD2 label; any other value selects hy_select and the morning/afternoon
	 * label.
	 */
	public static int mode;
	
	/**
	 * Created only in fillForm once all three cache entries are found, and null otherwise, which
	 * fillFromFriend and the save click check for.
	 */
	private JkxOrderConfirmRequest request;
	private LocationClient locationClient;
	
	public OrderConfirmView(Context context, EventCallback eventCallback) {
		super(context, eventCallback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_confirm_order, null);
	}

	@Override
	protected void initJkxData() {
		initTitle();
		fillForm();
		bindListeners();
	}
	//绑定监听
	private void bindListeners(){
		ImageView btnAdd = (ImageView) mJkxView.findViewById(R.id.image_add);
		btnAdd.setOnClickListener(this);
		
		ImageView btnContacts = (ImageView) mJkxView.findViewById(R.id.image_contacts);
		btnContacts.setOnClickListener(this);
		
		TextView btnSave = (TextView) mJkxView.findViewById(R.id.text_save);
		btnSave.setOnClickListener(this);
	}
	
	//初始化标题
	private void initTitle(){
		((TextView) mJkxView.findViewById(R.id.jkx_title_center)).setText(R.string.jkx_order_info);
		Button btnBack = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(this);
	}
	
	//装载界面上各个元素的值
	@SuppressWarnings("deprecation")
	private void fillForm() {
		
		//取出之前储存在map中的各个对象
		JkxSelectHospitalResponse hospitalObj = ((JkxSelectHospitalResponse) AppState.cacheMap.get("hospital"));
		JkxDepartmentResponse departmentObj = (JkxDepartmentResponse) AppState.cacheMap.get("department");
		JkxHyResponse scheduleObj;
		if(mode == 1){
			scheduleObj = (JkxHyResponse) AppState.cacheMap.get("hy_select_time");
		}else{
			scheduleObj = (JkxHyResponse) AppState.cacheMap.get("hy_select");
		}
		// Any missing entry leaves the form unfilled and request null.
		if(hospitalObj == null)
			return;
		if(departmentObj == null)
			return;
		if(scheduleObj == null)
			return;
		
		TextView hospitalView = (TextView) mJkxView.findViewById(R.id.text_hospital);
		if(mode == 1){
			
			hospitalView.setText(scheduleObj.getPRODUCT_TIME() + "【 " + scheduleObj.getPRODUCT_PERIOD2().trim() +"】" + hospitalObj.getmHospitalName());
		}else{
			// A PRODUCT_PERIOD of "0" after trimming is labelled morning; any other value is
			// labelled afternoon.
			hospitalView.setText(scheduleObj.getPRODUCT_TIME() + ("0".equals(scheduleObj.getPRODUCT_PERIOD().trim()) ? " 【上午】" : " 【下午】") + " " + hospitalObj.getmHospitalName());
		}
		TextView departmentView = (TextView) mJkxView.findViewById(R.id.text_department);
		departmentView.setText("科室      " + departmentObj.getPCATE_NAME());
		
		TextView doctorView = (TextView) mJkxView.findViewById(R.id.text_doctor);
		doctorView.setText("医生      " + scheduleObj.getPRODUCT_NAME());
		
		TextView doctorDescView = (TextView) mJkxView.findViewById(R.id.text_doctor_desc);
		doctorDescView.setText(Html.fromHtml("<font color='#3AA6D6'>擅长：</font><font color='#909090'>" + scheduleObj.getPRODUCT_DESC() + "</font>"));
		
		TextView costView = (TextView) mJkxView.findViewById(R.id.text_cost);
		costView.setText("挂号费：" + scheduleObj.getPRODUCT_PRICE() + "元");
		
		nameView = (TextView) mJkxView.findViewById(R.id.text_name);
		idNumberView = (TextView) mJkxView.findViewById(R.id.text_idNumber);
		mobileInput = (EditText) mJkxView.findViewById(R.id.input_tell);
		
		// Casts the context to an Activity to reach the application object, so this view needs an
		// Activity context.
		UserInfo user = ((JkxApp) ((Activity) mContext).getApplication()).getJkxUserInfo();
		nameView.setText(user.name);
		idNumberView.setText(user.idCard);
		mobileInput.setText(user.phoneNumber);
		
		TextView infoView = (TextView) mJkxView.findViewById(R.id.text_info);
		infoView.setText(Html.fromHtml("1.预约成功后，请您在就诊当天的指定时间段前，凭就诊人的身份证原件到医院指定地点取号，<font color='0xFF0000'>逾期作废</font>。<br/>2.如果您在就诊当天不能前往医院取号就诊，请在就诊日的前一天下午16:00前<font color='0xFF0000'>申请退号</font>。"));
		
		request = new JkxOrderConfirmRequest();
		request.setPRODUCT_ID(scheduleObj.getPRODUCT_ID());
		request.setPRODUCT_NAME(scheduleObj.getPRODUCT_NAME());
		request.setPRODUCT_PRICE(scheduleObj.getPRODUCT_PRICE());
		request.setIN_CTY(scheduleObj.getIN_CTY());
		request.setPRODUCT_TIME(scheduleObj.getPRODUCT_TIME());
		request.setPRODUCT_PERIOD(scheduleObj.getPRODUCT_PERIOD());
		
		request.setPCATE_ID(departmentObj.getPCATE_ID());
		request.setPCATE_NAME(departmentObj.getPCATE_NAME());
		
		//判断是根据医院还是根据医生预约
		if(AppState.savedArgs != null && AppState.savedArgs.getBoolean("doctor_details"))
		{
			//要通过根据医生预约的
			request.setSHOP_ID(AppState.savedArgs.getString("hospital_id"));
		}else{
			
			// Used when booking started from a hospital; when savedArgs carries the doctor_details
			// flag, the shop id comes from its hospital_id instead.
			request.setSHOP_ID(hospitalObj.getmHospitalId());
		}
		
		// The shop name always comes from the cached hospital, whichever branch chose the id.
		request.setSHOP_NAME(hospitalObj.getmHospitalName());
		
		// Patient fields start from the user's own details as just displayed; setMobile,
		// fillFromFriend and the save click replace them later.
		request.setRECEIVE_NAME(nameView.getText().toString());
		request.setRECEIVE_SFCODE(idNumberView.getText().toString());
		request.setRECEIVE_MOBILE(mobileInput.getText().toString());
		request.setRECEIVE_GENDER(user.sex);
		request.setRECEIVE_CARD_NUM(user.medicalCard);
		request.setRECEIVE_AGE(user.age);
		request.setRECEIVE_ADDR(user.address);
		
		// Guardian fields are sent as empty strings.
		request.setGUARDIAN_NAME("");
		request.setGUARDIAN_SFCODE("");
		request.setGUARDIAN_MOBILE("");
	}

	public void setMobile(String mobile){
		// mobileInput is assigned in fillForm shortly before request is created, so a null input
		// means the form was never filled and there is no request to update.
		if(mobileInput == null)
			return;
		mobileInput.setText(mobile);
		request.setRECEIVE_MOBILE(mobileInput.getText().toString());
	}
	
	/**
	 * Like setMobile, this does nothing when fillForm stopped at a missing cache entry.
	 */
	public void fillFromFriend(JkxFriendsInfoResponse friend){
		if(friend == null || request == null)
			return;
		nameView.setText(friend.getmFriendName());
		idNumberView.setText(friend.getmFriendSfCode());
		
		String mobile = null;
		// A friend with no mobile, or one that is only whitespace, falls back to the guardian's
		// mobile.
		if(friend.getmFriendMobile()==null || friend.getmFriendMobile().trim().length() < 1){
			mobile = friend.getmGuardianMobile();
		}else{
			mobile = friend.getmFriendMobile();
		}
		mobileInput.setText(mobile);
		request.setFRIEND_BIRTHDAY(friend.getmFriendBirthDay());
		
		// Reads the values back from the views so the request matches what is displayed.
		request.setRECEIVE_NAME(nameView.getText().toString());
		request.setRECEIVE_SFCODE(idNumberView.getText().toString());
		request.setRECEIVE_MOBILE(mobileInput.getText().toString());
		request.setRECEIVE_CARD_NUM(friend.getmFriendCardNum());
	}

	/**
	 * Reuses the client on later calls so the listener is registered once. The first fix stores
	 * the coordinates, stops updates, hides the loading indicator and sends request as event 1,
	 * which needs fillForm to have created request.
	 */
	private void startLocation(){
		LoadingUtil.show(mContext);
		if(locationClient != null){
			locationClient.start();
			return;
		}
		locationClient = new LocationClient(mContext.getApplicationContext());
		locationClient.registerLocationListener(new BDLocationListener(){
			@Override
			public void onReceiveLocation(BDLocation location) {
				request.setmLatitude("" + location.getLatitude());
				request.setmLongitude("" + location.getLongitude());
				locationClient.stop();
				LoadingUtil.dismiss();
				mEventCallBack.onCallback(1, request);
			}

			public void onNoLocation(BDLocation location) {
				
			}
		});
		
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		option.setAddrType("all");
		
		locationClient.setLocOption(option);
		locationClient.start();
	}
	
	public void stopLocation(){
		// Does nothing when no client has been created.
		if(locationClient != null){
			locationClient.stop();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			// The back, add and contacts clicks are reported as events 2, 3 and 4, with no
			// payload.
			mEventCallBack.onCallback(2, null);
			break;
			
		case R.id.image_add:
			mEventCallBack.onCallback(3, null);
			break;
			
		case R.id.image_contacts:
			mEventCallBack.onCallback(4, null);
			break;
			
		case R.id.text_save:
			if(request == null)
				break;
			// Copies the phone field first, since the user may have edited it after the last
			// setter ran.
			request.setRECEIVE_MOBILE(mobileInput.getText().toString());
			// A null or empty ID number shows a toast and returns without sending; the name and
			// phone are not checked.
			if(request.getRECEIVE_SFCODE() == null
			|| request.getRECEIVE_SFCODE().length() <= 0){
				Toast.makeText(mContext, "身份证号不允许为空!", Toast.LENGTH_SHORT).show();
				return;
			}
			mEventCallBack.onCallback(1, request);
			break;
		}
	}

}
