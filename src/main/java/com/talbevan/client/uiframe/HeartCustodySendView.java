/*
 * Fills a form from one heart detection record and sends it to a chosen doctor through the host
 * callback. The host calls showDetect with the record, and calls setDoctor once a doctor has been
 * picked. The doctor icon asks for that pick with code 5 and a bundle, and back sends code 1. Send
 * first checks that a doctor name is shown. It then fills the single reused request with the
 * record type, comment, doctor id, record ids and location, and passes it with code 4.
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
import com.talbevan.client.rqt.obj.JkxSignSendRecordResultRequest;
import com.talbevan.client.rsp.obj.JkxQueryHeartDetectResponse;
import com.talbevan.client.tool.ToastUtil;

public class HeartCustodySendView extends JkxBaseView implements View.OnClickListener {

	private TextView gestationalWeeksView;
	private TextView monitoringTimeView;
	private TextView monitoringDurationView;
	private TextView heartRateView;
	private TextView fetalMoveView;
	private TextView doctorNameView;
	private EditText descriptionInput;
	private ImageView photoView;

	/**
	 * One instance is reused for every send; each send overwrites all seven fields it sets, so no
	 * value from an earlier send survives.
	 */
	private JkxSignSendRecordResultRequest sendRequest = new JkxSignSendRecordResultRequest();
	/**
	 * Set only by showDetect and read again on send, so it stays null until a record is shown.
	 */
	private JkxQueryHeartDetectResponse detectResponse;
	private String doctorId;
	/**
	 * Set to "7" only inside showDetect; before that the send would carry a null type.
	 */
	private String recordType;

	public HeartCustodySendView(Context context, EventCallback eventCallback) {
		super(context, eventCallback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_heartcustody_send_to_doctor, null);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		bindViews();
	}

	/**
	 * Writes to views that bindViews looks up, so initJkxData must have run first.
	 */
	public void showDetect(JkxQueryHeartDetectResponse response) {
		detectResponse = response;
		recordType = "7";
		gestationalWeeksView.setText(detectResponse.getGESTATIONAL_WEEKS());
		monitoringTimeView.setText(detectResponse.getMONITORING_TIME());
		monitoringDurationView.setText(detectResponse.getMONITORING_DURATION());
		// the average of the comma separated heart rate samples; none shows 0
		int heartRate = 0;
		String[] rates = detectResponse.getMONITORING_STR().split(",");
		if (!"".equals(detectResponse.getMONITORING_STR())) {
			for (int i = 0; i < rates.length; i++) {
				// parseInt throws on any piece that is not a plain whole number, such as " 120"
				// with a leading space.
				heartRate += Integer.parseInt(rates[i]);
			}
			// Integer division truncates: "120,130,141" sums to 391, and 391 / 3 shows as 130BPM.
			heartRate /= rates.length;
		}
		heartRateView.setText(heartRate + "BPM");
		// fetal movements are sent as a comma separated list
		String[] moves = detectResponse.getFETALMOVEMENT_NUM().split(",");
		// split drops trailing empty pieces, so "3,5,8," counts 3. An empty value shows 0, and a null
		// value throws.
		fetalMoveView.setText("".equals(detectResponse.getFETALMOVEMENT_NUM()) ? "0" : moves.length + "");

		// Glide shows the default hospital drawable while loading and when the image fails or the
		// address is missing.
		com.bumptech.glide.Glide.with(mContext).load(detectResponse.getIMG()).placeholder(R.drawable.ic_hospital_default02).error(R.drawable.ic_hospital_default02).into(photoView);
	}

	/**
	 * The shown name also acts as the "doctor chosen" flag that the send button checks.
	 */
	public void setDoctor(String docId, String docName) {
		doctorNameView.setText(docName);
		doctorId = docId;
	}

	private void initTitleBar() {
		Button backBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		TextView titleView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		titleView.setText("胎心监护");
	}

	private void bindViews() {

		doctorNameView = (TextView) mJkxView.findViewById(R.id.docotor_name);
		descriptionInput = (EditText) mJkxView.findViewById(R.id.et_desc);

		Button sendBtn = (Button) mJkxView.findViewById(R.id.send_to_doctor);
		sendBtn.setOnClickListener(this);
		ImageView doctorBtn = (ImageView) mJkxView.findViewById(R.id.doctor_list);
		gestationalWeeksView = (TextView) mJkxView.findViewById(R.id.yunzhou);
		monitoringTimeView = (TextView) mJkxView.findViewById(R.id.luzhi_time);
		monitoringDurationView = (TextView) mJkxView.findViewById(R.id.time_long);
		heartRateView = (TextView) mJkxView.findViewById(R.id.taixinlv);
		fetalMoveView = (TextView) mJkxView.findViewById(R.id.taidong);
		photoView = (ImageView) mJkxView.findViewById(R.id.img);

		doctorBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1, null);
			break;
		case R.id.send_to_doctor:
			// The check looks at the displayed name, not at doctorId, so a blank name blocks
			// sending even if an id was set.
			if (doctorNameView.getText().toString().trim().equals("")) {
				ToastUtil.show(mContext, "请选择发送医生", Toast.LENGTH_SHORT);
				return;
			}
			sendRequest.setTYPE(recordType);
			sendRequest.setCOMMENTS(descriptionInput.getText().toString());
			sendRequest.setD_ID(doctorId);
			// detectResponse must already have been set by showDetect, or this line throws
			// NullPointerException.
			sendRequest.setID(detectResponse.getID());
			sendRequest.setMEMBER_ID(detectResponse.getMEMBER_ID());
			// The location comes from base class getters; joining it with an empty string sends
			// the numbers as text.
			sendRequest.setLONGITUDE(getLongtitude() + "");
			sendRequest.setLATITUDE(getLattitude() + "");
			mEventCallBack.onCallback(4, sendRequest);
			break;
		case R.id.doctor_list:
			Bundle bundle = new Bundle();
			// The host receives this fixed key and value pair with code 5.
			bundle.putString("come_from_selfhelp", "selfhelp");
			mEventCallBack.onCallback(5, bundle);
			break;
		}
	}
}
