/*
 * Shows one blood sugar record and hands every user action to the owner through mEventCallBack as
 * a numeric code plus a Bundle or request object: 1 back, 2 evaluate a doctor, 3 send to a doctor,
 * 4 add another record, 5 delete, 6 consult a doctor. fillData fills the patient details, the
 * value, the status, the test timing, the time and one row per doctor's advice, and keeps the
 * response for later clicks. When the record's IsDeath is "1", every action except back is refused
 * with a toast. onMessage marks the record as sent, so a later send tap only shows a toast.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxDeleteBloodSugarRecordRequest;
import com.talbevan.client.rsp.obj.DoctorAdviceResponse;
import com.talbevan.client.rsp.obj.JkxQueryBloodSugarResponse;
import com.talbevan.client.tool.BirthdayUtils;
import com.talbevan.client.tool.RoundImageView;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class BloodSugarResultFrame extends JkxBaseView implements View.OnClickListener {

	private RoundImageView photoView;

	/**
	 * Set by fillData and read by every click handler, so the clicks assume fillData has already
	 * run.
	 */
	private JkxQueryBloodSugarResponse bloodSugarResponse;

	public BloodSugarResultFrame(Context context,
			EventCallback callBack) {
		super(context, callBack);
	}

	@Override
	protected void createJkxLayout() {
		// Inflated without a parent; all later findViewById calls in this class search this tree.
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_sign_bloodsugar_pressure_result_view,
				null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:// 返回
			this.mEventCallBack.onCallback(1, null);
			break;

		case R.id.jkx_title_right:// 删除
			// Delete only asks for confirmation here; on confirm, a request carrying just the
			// record ID goes to the owner with code 5.
			if ("1".equals(bloodSugarResponse.getIsDeath())) {
				ToastUtil.show(JkxApp.getInstance().getResources().getString(R.string.death_toast));
				return;
			}
			com.lxj.xpopup.XPopup
			.get(mContext).asConfirm("删除提示", "您确定删除该血糖记录么", new com.lxj.xpopup.interfaces.OnConfirmListener() {
				@Override
				public void onConfirm() {
					JkxDeleteBloodSugarRecordRequest request = new JkxDeleteBloodSugarRecordRequest();
					request.setID(bloodSugarResponse.getID());
					mEventCallBack.onCallback(
							5, request);
				}
			}).show();
			
			break;

		case R.id.bt_send_doctor:// 发送给医生
			
			if ("1".equals(bloodSugarResponse.getIsDeath())) {
				ToastUtil.show(JkxApp.getInstance().getResources().getString(R.string.death_toast));
				return;
			}
			
			// A record already sent ("1") is not sent again: with no doctor advice yet the toast
			// says it was sent, and with advice it says it cannot be resent. Any other SEND_STATUS
			// builds the send bundle.
			if (bloodSugarResponse.getmList() == null && bloodSugarResponse.getSEND_STATUS().equals("1")) {
				ToastUtil.show(mContext.getResources().getString(R.string.record_sended));
			} else if(bloodSugarResponse.getmList() != null  && bloodSugarResponse.getSEND_STATUS().equals("1")){
				ToastUtil.show(mContext.getResources().getString(R.string.no_again_send));
			}else {
				Bundle bundle2 = new Bundle();
				bundle2.putString("RECORD_ID", bloodSugarResponse.getID());
				// RECORD_TYPE is fixed to "2" here and in the evaluation bundle, so both name this
				// kind of record.
				bundle2.putString("RECORD_TYPE", "2");
				bundle2.putString("MEMBER_ID", bloodSugarResponse.getMEMBER_ID());
				this.mEventCallBack.onCallback(3, bundle2);
			}
			break;
		case R.id.continueadd:// 继续添加
			
			if ("1".equals(bloodSugarResponse.getIsDeath())) {
				ToastUtil.show(JkxApp.getInstance().getResources().getString(R.string.death_toast));
				return;
			}
			Bundle bundle1 = new Bundle();
			bundle1.putString("MEMBER_ID", bloodSugarResponse.getMEMBER_ID());
			// Only the member ID is passed, so the owner can open a new entry for the same person.
			this.mEventCallBack.onCallback(4, bundle1);

			default:
			break;
		}

	}

	/**
	 * Sets up the title bar buttons, the add button and photoView; fillData loads the photo into
	 * photoView, so it must run after this.
	 */
	private void initViews() {

		// 初始化View
		Button leftbtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		TextView rightbtn = (TextView) mJkxView.findViewById(R.id.jkx_title_right);
		rightbtn.setBackgroundResource(R.drawable.ease_mm_title_remove);
		leftbtn.setVisibility(View.VISIBLE);
		((TextView) (mJkxView.findViewById(R.id.jkx_title_center)))
				.setText(mContext.getResources().getString(R.string.blood_sugar_test_result));
		rightbtn.setVisibility(View.VISIBLE);
		
		Button continueAddButton = ((Button) (mJkxView.findViewById(R.id.continueadd)));
		continueAddButton.setOnClickListener(this);

		leftbtn.setOnClickListener(this);
		rightbtn.setOnClickListener(this);

		photoView = (RoundImageView) mJkxView.findViewById(R.id.iv_image);

	}

	@SuppressLint({ "NewApi", "SimpleDateFormat" })
	public void fillData(final JkxQueryBloodSugarResponse response) {
		bloodSugarResponse = response;
		
		// The send button gets its listener here rather than in initViews, so taps before fillData
		// are not routed to onClick.
		Button sendDoctorButton = ((Button) (mJkxView.findViewById(R.id.bt_send_doctor)));
		sendDoctorButton.setOnClickListener(this);
		
		((TextView) mJkxView.findViewById(R.id.tv_name)).setText(response.getNAME());
		TextView sex = ((TextView) mJkxView.findViewById(R.id.tv_sex));
		TextView age = ((TextView) mJkxView.findViewById(R.id.tv_age));
		
		int drawable = R.drawable.img_man;
		// The gender helper takes both the ID code and SEX; "2" picks the woman placeholder, and
		// any other result keeps the man placeholder.
		if (("2").equals(BirthdayUtils.getGender(response.getSFCODE(),response.getSEX()))) {
			drawable = R.drawable.img_woman;
		}

		sex.setText(StringUtils.getGenderName(BirthdayUtils.getGender(response.getSFCODE(),response.getSEX())));
		com.bumptech.glide.Glide.with(mContext).load(response.getPHOTO()).placeholder(drawable).dontAnimate().into(photoView);
		age.setText(BirthdayUtils.getAge(response.getSFCODE(),response.getBIRTHDAY()));
		
		int array_size;
		// A null advice list is treated as zero rows, so no rows are built.
		if (response.getmList() == null) {
			array_size = 0;
		}else{
			array_size = response.getmList().size();
		}
		ViewGroup doctor_array = (ViewGroup) mJkxView.findViewById(R.id.doctor_advice_array);
		// Each advice entry inflates a row and appends it to the container; earlier children are
		// not removed, so each call adds its rows after any already there.
		for(int i = 0; i < array_size; i++){
			View v = LayoutInflater.from(mContext).inflate(R.layout.doctor_advice_item, null);
			doctor_array.addView(v);
			TextView doctorname = (TextView) v.findViewById(R.id.tv_doctor_name);
			doctorname.setText(response.getmList().get(i).getD_NAME()+" "+mContext.getResources().getString(R.string.doctor));
			CircleImageView imageview = (CircleImageView) v.findViewById(R.id.iv_head_image);
			com.bumptech.glide.Glide.with(mContext).load(response.getmList().get(i).getD_IMG()).into(imageview);
			TextView doctor_advice = (TextView) v.findViewById(R.id.tv_doctor_advice);
			TextView ask = (TextView) v.findViewById(R.id.tv_ask);
			// Captured per row, so each consult button sends the doctor ID and name of its own
			// advice entry.
			final DoctorAdviceResponse advice = response.getmList().get(i);
			ask.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// 咨询
					
					if ("1".equals(bloodSugarResponse.getIsDeath())) {
						ToastUtil.show(JkxApp.getInstance().getResources().getString(R.string.death_toast));
						return;
					}
					Bundle bundle = new Bundle();

					bundle.putString("userId", advice.getD_ID());
					bundle.putString("userName", advice.getD_NAME());
					
					mEventCallBack.onCallback(6, bundle);
					
				}
			});
			doctor_advice.setText(response.getmList().get(i).getADVICE());
			// 评估
			final int index = i;
			final Button evaluation = (Button) v.findViewById(R.id.bt_evaluation);
			evaluation.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if ("1".equals(bloodSugarResponse.getIsDeath())) {
						ToastUtil.show(JkxApp.getInstance().getResources().getString(R.string.death_toast));
						return;
					}
					Bundle bundle = new Bundle();
					bundle.putString("RECORD_ID", bloodSugarResponse.getmList().get(index).getID());
					bundle.putString("RECORD_TYPE", "2");
					bundle.putString("DOCTOR_ID", bloodSugarResponse.getmList().get(index).getD_ID());
					bundle.putString("doctor_img", response.getmList().get(index).getD_IMG());
					bundle.putString("doctor_sfcode", response.getmList().get(index).getD_SFCODE());
					BloodSugarResultFrame.this.mEventCallBack.onCallback(2, bundle);
				}
			});
			// An E_STATUS of "1" marks a row already evaluated: the button text and background
			// change and it stops taking clicks, so code 2 is not sent again.
			if("1".equals(response.getmList().get(i).getE_STATUS())){
				evaluation.setText(mContext.getResources().getString(R.string.already_pingjia));
				evaluation.setBackgroundResource(R.drawable.bg_shap_button_5);
				evaluation.setFocusable(false);
				evaluation.setClickable(false);
			}

		}
		
		
		
		TextView tv_desc = (TextView) mJkxView.findViewById(R.id.tv_desc);
		// A null or empty description shows the "none" string instead of a blank field.
		if(response.getDESC() != null && response.getDESC().length() > 0){
			tv_desc.setText(response.getDESC());
		}else{
			tv_desc.setText(mContext.getResources().getString(R.string.none));
		}
	
		TextView bloodsugarValue = (TextView) (TextView) mJkxView.findViewById(R.id.xuetangValue);
		bloodsugarValue.setText(response.getVALUE() + "mmol/L");

		TextView textStatus = (TextView) (mJkxView.findViewById(R.id.tv_status));
		// "0" means low and "1" normal; every other STATUS value is shown as high.
		if (response.getSTATUS().equals("0")) {
			textStatus.setText(mContext.getString(R.string.low_blood_sugar));
		} else if (response.getSTATUS().equals("1")) {
			textStatus.setText(mContext.getResources().getString(R.string.normal));
		} else {
			textStatus.setText(mContext.getResources().getString(R.string.high_blood_sugar));
		}

		TextView typeView = (TextView) mJkxView.findViewById(R.id.xuetangTime);
		// Only TEST_TYPE "1" to "4" set a label, so any other value leaves the layout's text in
		// place.
		if (response.getTEST_TYPE().equals("1")) {
			typeView.setText(mContext.getResources().getString(R.string.fasting));
		}
		if (response.getTEST_TYPE().equals("2")) {
			typeView.setText(mContext.getResources().getString(R.string.onehour_after_dinner));
		}
		if (response.getTEST_TYPE().equals("3")) {
			typeView.setText(mContext.getResources().getString(R.string.twohour_after_dinner));
		}
		if (response.getTEST_TYPE().equals("4")) {
			typeView.setText(mContext.getResources().getString(R.string.threehour_after_dinner));
		}

		TextView barDate = (TextView) mJkxView.findViewById(R.id.barDate);
		TextView txTime = (TextView) mJkxView.findViewById(R.id.tv_time);

		// TIME must match this pattern; one parsed Date is formatted twice, once for the date
		// label and once for the time label.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		try {
			barDate.setText(TimeUtils.formatDate(format.parse(response.getTIME())));
			txTime.setText(TimeUtils.formatTime(format.parse(response.getTIME())));
		} catch (ParseException e) {
			e.printStackTrace();
		}

	}

	public void onMessage(Object o, String type) {
		// After a successful send, setting SEND_STATUS to "1" makes the next send tap show a toast
		// instead of sending again.
		if ("send_success".equals(type)) {

			bloodSugarResponse.setSEND_STATUS("1");

		}
	}

	@Override
	protected void initJkxData() {
		initViews();
	}

}
