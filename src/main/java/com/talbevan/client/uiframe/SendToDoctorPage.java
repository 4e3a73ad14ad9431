/*
 * Gathers a chosen doctor and a short note, then sends a record to that doctor. The host passes in
 * the record ID, member ID and send type through setSendInfo, and the chosen doctor through
 * setDoctor. The doctor list is opened with callback code 5 and the member ID. Pressing send
 * checks that a doctor name is shown, fills sendRequest with the stored fields, the trimmed note
 * and the page's coordinates, and passes it on with callback code 4. The back button sends code 1.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxSignEvaluateRequest;
import com.talbevan.client.rqt.obj.JkxSignSendRecordResultRequest;
import com.talbevan.client.tool.ToastUtil;

/**
 * 描述：发送记录给医生界面
 */
public class SendToDoctorPage extends JkxBaseView implements View.OnClickListener {

	/**
	 * Reused for every send; each send rewrites all seven fields before passing the request on.
	 */
	private JkxSignSendRecordResultRequest sendRequest = new JkxSignSendRecordResultRequest();
	private TextView titleView;//标题
	private TextView doctorNameView;//医生姓名
	private EditText descriptionInput;//描述
	
	private String recordId;//ID
	private String memberId;//会员ID
	private String doctorId;
	private String sendType;//发送类型
	
	
	public SendToDoctorPage(Context context, EventCallback callBack) {
		super(context, callBack);
	}

	@Override
	protected void createJkxLayout() {		
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_self_help_send_to_doctor, null);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		initViews();
	}

	public void setSendInfo(String id, String memberId, String type) {
		this.recordId = id;
		this.memberId = memberId;
		this.sendType = type;
	}
	
	/**
	 * doctorNameView is assigned in initViews, so this must run after initJkxData.
	 */
	public void setDoctor(String doctorId, String name) {
		doctorNameView.setText(name);
		this.doctorId = doctorId;
	}

	/*
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		Button backBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		titleView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		titleView.setText(R.string.send_doctor);//设置标题 
	}

	private void initViews() {
		doctorNameView = (TextView) mJkxView.findViewById(R.id.docotor_name);//医生名字
		descriptionInput = (EditText) mJkxView.findViewById(R.id.et_desc);//简描述
		Button sendToDoctorButton = (Button) mJkxView.findViewById(R.id.send_to_doctor);//发送按钮
		sendToDoctorButton.setOnClickListener(this);
		
		ImageView listImg=(ImageView) mJkxView.findViewById(R.id.doctor_list);//列表查询图标
		listImg.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
    	case R.id.jkx_title_left_btn:
    		mEventCallBack.onCallback(1, null);
    		
    		break;
		case R.id.send_to_doctor:
			// The check reads the displayed name, not doctorId. A blank or whitespace-only name
			// shows a toast and sends nothing.
			if(doctorNameView.getText().toString().trim().equals("")){//如果医生为空则不继续
				ToastUtil.show(mContext, "请选择发送医生", Toast.LENGTH_SHORT);
				return;
			}
			sendRequest.setTYPE(sendType);//发送类型
			sendRequest.setCOMMENTS(descriptionInput.getText().toString().trim());//发送备注
			sendRequest.setD_ID(doctorId);//医生id
			sendRequest.setID(recordId);
			sendRequest.setMEMBER_ID(memberId);
			// The coordinates come from the base view and are sent as their string form.
			sendRequest.setLONGITUDE(this.getLongtitude()+"");
			sendRequest.setLATITUDE(this.getLattitude()+"");
			
			mEventCallBack.onCallback(4, sendRequest);
			
			break;
		case R.id.doctor_list:
			Bundle data = new Bundle();
			// The Bundle carries the member ID and a come_from_selfhelp marker to the handler for
			// code 5.
			data.putString("MEMBER_ID", memberId);
			data.putString("come_from_selfhelp", "selfhelp");
			mEventCallBack.onCallback(5, data);
			break;
		}
	}
	
	/**
	 * 方法描述：标题设置
	 * @param type 发送类型
	 * 返回值：void
	 */
	private void setTitleByType(String type) {
		switch (Integer.valueOf(type)) {
		case 1:
			titleView.setText(R.string.blood_pressure_record);
			break;
		case 2:
			titleView.setText(R.string.blood_sugar_record);
			break;
		case 3:
			titleView.setText(R.string.tcm_constitution_identification);
			break;
		case 4:
			titleView.setText("血糖统计");
			break;
		case 5:
			titleView.setText("血压统计");
			break;
		case 6:
			titleView.setText("自助体检");
			break;
		case 8:
			titleView.setText("全民体检");
			break;
		default:
			break;
		}
	}

	private JkxSignEvaluateRequest buildEvaluateRequest() {
		return null;
	}
	

}
