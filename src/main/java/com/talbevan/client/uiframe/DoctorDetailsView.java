/*
 * Shows one doctor's profile and lets the user pick an appointment slot, forwarding every action
 * to the host through numeric codes on mEventCallBack. showDoctor must run first: it fills the
 * views, wires the click listeners, stores the fields later requests read, and asks for the latest
 * user evaluation with code 7. showUserEvaluation and showAppointmentTimes render data handed back
 * in, and picking a slot in the menu sets selectedTime, which the confirm button sends with code
 * 3. AppState.savedArgs is shared state that showDoctor replaces on every call.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.talbevan.client.AppState;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxQueryAppointmentTimeRequest;
import com.talbevan.client.rqt.obj.JkxUserEvaluationRequest;
import com.talbevan.client.rsp.obj.JkxQueryAppointmentTimeResponse;
import com.talbevan.client.rsp.obj.JkxSelectDoctorResponse;
import com.talbevan.client.rsp.obj.JkxUserEvaluationNewResponse;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.ExpandableTextView;
import com.talbevan.client.view.JkxHyMenu;

import java.util.List;

public class DoctorDetailsView extends JkxBaseView implements View.OnClickListener {

	/**
	 * author, summary and doctorName are copied from the last response given to showDoctor and
	 * read only by requestAppointmentTimes; they are null until showDoctor has run.
	 */
	private String author;
	private String summary;
	private String doctorName;
	/**
	 * Sent as the payload of code 5 and as DOCTOR_ID in the evaluation request built at the end of
	 * showDoctor.
	 */
	private String doctorArticleId;
	
	/**
	 * Assigned only in the menu's dismiss listener when an item was clicked; the confirm button
	 * sends it as it stands, so it is null until a slot has been picked.
	 */
	private JkxQueryAppointmentTimeResponse selectedTime;
	
	public DoctorDetailsView(Context mContext, EventCallback mEventCallBack) {
		super(mContext, mEventCallBack);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_doctor_details_view, null);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
	}

	@Override
	public void onClick(View v) {
		// Only the slot branch builds a request here; the other branches pass a fixed code with
		// null, the article id or the current slot.
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(2, null);	// 返回
			break;
		case R.id.user_pj:	// 用户评论
			mEventCallBack.onCallback(5, doctorArticleId);
			break;
		case R.id.doctor_pj:	// 查看医生详细评论
			mEventCallBack.onCallback(4, null);
			break;
		case R.id.doctor_timer:	// 选择时间
			requestAppointmentTimes();
			break;
		case R.id.confirm:	// 确认信息
			mEventCallBack.onCallback(3, selectedTime);
			break;
		}
	}
	
	/**
	 * Builds the slot query from fields stored by showDoctor, with the doctor name going into the
	 * title field, and sends it as code 1; before showDoctor all three values are null.
	 */
	public void requestAppointmentTimes() {
		JkxQueryAppointmentTimeRequest request = new JkxQueryAppointmentTimeRequest();
		request.setmAuthor(author);
		request.setmSummary(summary);
		request.setmTitle(doctorName);
		mEventCallBack.onCallback(1, request);
	}

	@SuppressWarnings("deprecation")
	public void showDoctor(final JkxSelectDoctorResponse response) {
		if (response == null) return;
		
		// Replaces the shared Bundle outright, so keys left by an earlier screen are dropped; only
		// the details flag and the hospital id remain.
		AppState.savedArgs = null;
		AppState.savedArgs = new Bundle();
		AppState.savedArgs.putBoolean("doctor_details", true);
		AppState.savedArgs.putString("hospital_id", response.getmHOS_ID());
		
		author = response.getmDoctorAuthor();
		summary = response.getmDoctorSummary();
		doctorName = response.getmDoctorName();
		doctorArticleId = response.getmDoctorArticleId();
		
		((TextView) mJkxView.findViewById(R.id.doctor_name))
					.setText(response.getmDoctorName());
		((TextView) mJkxView.findViewById(R.id.doctor_zc))
					.setText(response.getmDoctorSubtitle());
		((TextView) mJkxView.findViewById(R.id.doctor_ks))
					.setText(response.getmDoctorSummary());
		((TextView) mJkxView.findViewById(R.id.doctor_hosptail_name))
					.setText(response.getmDoctorAuthor());
		((TextView) mJkxView.findViewById(R.id.doctor_sc))
					.setText(response.getmDoctorKeyWords());
		// The intro is prefixed with a label and parsed as HTML, so markup in the doctor content
		// is rendered rather than shown as text.
		final ExpandableTextView introView=(ExpandableTextView) mJkxView.findViewById(R.id.doctor_jj);
		introView.setText(Html.fromHtml("简介:" + response.getmDoctorContent()));
		
		final ImageView arrowView = (ImageView) mJkxView.findViewById(R.id.arrow_bom);
		final TextView openMoreView = (TextView) mJkxView.findViewById(R.id.open_more);
		// The label and arrow are chosen from isOpen() as read before openOrCloseText() flips the
		// state; since setOnClickListener replaces any earlier listener, a repeat call to
		// showDoctor rebinds to the same views.
		openMoreView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (introView.isOpen()) {
					openMoreView.setText("收起");
					arrowView.setBackgroundResource(R.drawable.ic_doctor_detail_top_logo);
				} else {
					openMoreView.setText("更多");
					arrowView.setBackgroundResource(R.drawable.ic_doctor_detail_logo);
				}
				introView.openOrCloseText();
			}
		});
		((RelativeLayout) mJkxView.findViewById(R.id.user_pj))
					.setOnClickListener(this);
		((RelativeLayout) mJkxView.findViewById(R.id.doctor_pj))
					.setOnClickListener(this);
		((RelativeLayout) mJkxView.findViewById(R.id.doctor_timer))
					.setOnClickListener(this);
		((Button) mJkxView.findViewById(R.id.confirm))
					.setOnClickListener(this);
		ImageView headerView = 
			(ImageView) mJkxView.findViewById(R.id.doctor_header);
		String imageUrl = response.getmDoctorImage();
			Glide.with(mContext).load(imageUrl).into(headerView);
	
		// The evaluation query uses the same article id that code 5 carries.
		JkxUserEvaluationRequest request = new JkxUserEvaluationRequest();
		request.setDOCTOR_ID(doctorArticleId);
		mEventCallBack.onCallback(7, request);
	}
	
	public void showUserEvaluation(JkxUserEvaluationNewResponse response) {
		// A missing or blank resident mobile is treated as no evaluation: a toast is shown and the
		// evaluation block is not made visible.
		if (response == null 
				|| response.getRESIDENT_MOBILE() == null
				|| response.getRESIDENT_MOBILE().trim().length() < 1) {
			ToastUtil.show(mContext, "没有相关用户评论", Toast.LENGTH_LONG);
			return;
		}
		
		((LinearLayout) mJkxView.findViewById(R.id.user_pj_lin))
					.setVisibility(View.VISIBLE);
		((TextView) mJkxView.findViewById(R.id.user_pj_number))
					.setText("(" + response.getTOTAL_ITME() + "人评价)");
		((TextView) mJkxView.findViewById(R.id.user_phone))
					.setText(StringUtils.maskMobile(response.getRESIDENT_MOBILE()));
		// The diagnosis badge is hidden for null or "0" and shown for any other value, for example
		// "1".
		TextView isDiagnosisView = (TextView) mJkxView.findViewById(R.id.is_diagnosis);
		String diagnosis = response.getISDIAGNOSIS();
		if (diagnosis == null || diagnosis.equals("0")) {
			isDiagnosisView.setVisibility(View.GONE);
		} else {
			isDiagnosisView.setVisibility(View.VISIBLE);
		}
		TextView rateText = 
			(TextView) mJkxView.findViewById(R.id.user_rate);
		ImageView rateIcon = 
			(ImageView) mJkxView.findViewById(R.id.user_rate_image);
		// RATE must parse as an integer, or NumberFormatException is thrown; 1, 2 and 3 choose the
		// text and icon, and any other number leaves them as the layout or an earlier call set
		// them.
		switch (Integer.parseInt(response.getRATE())) {
		case 1:	// 好评
			rateText.setText("好评");
			rateIcon.setImageResource(R.drawable.ic_good_pj);
			break;
		case 2:	// 中评
			rateText.setText("中评");
			rateIcon.setImageResource(R.drawable.ic_mid_pj);
			break;
		case 3:	// 差评
			rateText.setText("差评");
			rateIcon.setImageResource(R.drawable.ic_bad_pj);
			break;
		}
		((RatingBar) mJkxView.findViewById(R.id.user_rating_xing))
					.setRating(Float.parseFloat(response.getSYNTHETICAL_SCORE()));
		((TextView) mJkxView.findViewById(R.id.user_pj_time))
					.setText(response.getCOMMENT_TIME());
		((TextView) mJkxView.findViewById(R.id.user_pj_content))
					.setText(response.getCOMMENT_COTENT());
	}

	public void showAppointmentTimes(List<JkxQueryAppointmentTimeResponse> list) {
		// A null or empty list only shows a toast; no menu is opened and selectedTime is left
		// unchanged.
		if (list == null || list.size() < 1) {
			ToastUtil.show(mContext, "没有可用的号源", Toast.LENGTH_LONG);
			return;
		}
		
		// A new menu is built on each call, holding the slots in list order.
		final JkxHyMenu menu = new JkxHyMenu(mContext);
		for (int i = 0; i < list.size(); i++) {
			menu.addData(list.get(i));
		}
	
		menu.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Runs on every dismissal. When the menu reports no clicked item, selectedTime
				// and the shown slot and price stay as they were.
				JkxQueryAppointmentTimeResponse clickedItem = menu.getCurrentClickItem();
				if (clickedItem == null) return;
				selectedTime = clickedItem;
				
				TextView view = (TextView) mJkxView.findViewById(R.id.doctor_timer_des);
				String time = selectedTime.getmDoctorProductTime();
				// A period of "0" gives the morning label and any other value the afternoon one;
				// the period must be non-null because toString() is called on it.
				String period = selectedTime.getmDoctorProductPeriod().toString().equals("0")
							  ? "上午" : "下午";
				// Uses &nbsp; entities because Html.fromHtml collapses runs of plain spaces. The
				// result is time, two spaces, period, four spaces, then
				// TimeUtils.formatDate(time).
				String display = time + "&nbsp;&nbsp;" + period + "&nbsp;&nbsp;&nbsp;&nbsp;"
							   + TimeUtils.getWeekByDate(time);
				// Sets the slot text, then reveals the price row, which stays hidden until a slot
				// has been chosen, and fills the fee from the chosen slot.
				view.setText(Html.fromHtml(display));
				
				((LinearLayout) mJkxView.findViewById(R.id.doctor_price))
							.setVisibility(View.VISIBLE);
				((TextView) mJkxView.findViewById(R.id.price_text))
							.setText("挂号费：" + selectedTime.getmDoctorProductPrice() + "元");
			}
		});
		
		// show() does not wait for a choice; the result is handled only in the dismiss listener
		// above.
		menu.show();
	}

	/**
	 * Called from initJkxData; the back button routes through onClick to code 2.
	 */
	public void initTitleBar() {
		Button button = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		 button.setVisibility(View.VISIBLE);
		 button.setOnClickListener(this);
		 ((TextView) mJkxView.findViewById(R.id.jkx_title_center)).setText(R.string.doctor_details);
	}


}
