/*
 * Collects a star rating and comment text for a doctor and passes them to the callback as an
 * evaluation request. A submit click that comes within CLICK_INTERVAL ms of the last accepted
 * click is rejected with event 3 and a message. A zero score or blank content is also rejected
 * this way. A valid form is sent as event 2 with the request, and the title back button sends
 * event 1. The same request object is overwritten on every submit and is also returned by
 * getRequest. If setDoctorId was never called, DOCTOR_ID is sent as null.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxEvaluateRequest;

import java.util.Calendar;

/**
 * 
 * @ClassName: EvaluateView
 * @Description: 发表评价
 */
public class EvaluateView extends JkxBaseView implements View.OnClickListener {
	private Button commitButton;
	private RatingBar ratingBar;
	private EditText contentEdit;
	private String doctorId;
	/**
	 * collectRequest changes this single instance, so a request already passed with event 2
	 * changes again on the next submit.
	 */
	private JkxEvaluateRequest request = new JkxEvaluateRequest();
	
	/**
	 * Because this starts at 0, the first click always passes: the current clock time is far above
	 * 1000 ms.
	 */
	private long lastClickTime = 0;
	public static final int CLICK_INTERVAL = 1000; //两次点击按钮之间的间隔，目前为1000ms

	public EvaluateView(Context context, EventCallback eventCallBack) {
		super(context, eventCallBack);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_evaluate_view, null);
	}

	@Override
	protected void initJkxData() {
		initTitle();
		initViews();
		bindListeners();
	}
	
	private void initTitle() {
		Button btn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(this);
		
		TextView titleTextView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		titleTextView.setText("发表评价");
	}
	
	
	private void initViews() {
		commitButton = (Button) mJkxView.findViewById(R.id.bt_commit);
		ratingBar = (RatingBar) mJkxView.findViewById(R.id.ratingbar);
		contentEdit = (EditText) mJkxView.findViewById(R.id.et_content);
	}

	private void bindListeners() {
		commitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.bt_commit:
			long currentTime = Calendar.getInstance().getTimeInMillis();
			// Example: clicks at 5000 and 5800 ms are 800 ms apart, so the second is rejected and
			// lastClickTime stays 5000. A click at 6100 ms then passes. A click that later fails
			// validation still counts as accepted for this timer.
			if (currentTime - lastClickTime > CLICK_INTERVAL) {
				lastClickTime = currentTime; //不让快速多次点击
			}else {
				mEventCallBack.onCallback(3, "点击提交按钮过快!");
				return;
			}
			
			JkxEvaluateRequest rq = collectRequest();
			// The score comes from the integer star count, so a rating under one star becomes "0"
			// and is rejected here.
			if(rq.getSCORE() == null || rq.getSCORE().trim().length() < 0 || "0".equals(rq.getSCORE())){
				mEventCallBack.onCallback(3, "评分不能为空，请填写分数!");
				return;
			}
			// Content made only of whitespace counts as empty.
			if(rq.getCONTENT() == null || rq.getCONTENT().trim().length() <= 0){
				mEventCallBack.onCallback(3, "评论内容不能为空，请填写相关评论内容!");
				return;
			}
			mEventCallBack.onCallback(2, rq);
			break;

		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1, null);
			break;

		default:
			break;
		}
	}

	private JkxEvaluateRequest collectRequest() {
		// The cast drops the fraction, so 3.5 stars is sent as "3".
		int rating = (int) ratingBar.getRating();
		request.setDOCTOR_ID(doctorId);
		request.setCONTENT(contentEdit.getText().toString());
		request.setSCORE(Integer.toString(rating));
		return request;
	}

	public JkxEvaluateRequest getRequest() {
		return request;
	}

	public void setDoctorId(Object doctorId) {
		// Passing anything other than a String or null throws ClassCastException.
		this.doctorId = (String) doctorId;
	}
}
