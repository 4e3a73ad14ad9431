/*
 * Shows one health-certificate evaluation and lets the user rate it and comment on it while it is
 * still open. requestEvaluation asks the host for the record through callback 4. showEvaluation
 * stores the reply and switches the form between read-only and editable. A submit click then
 * builds a commit request from that stored record and sends it through callback 2. The rating
 * listener snaps each change to a whole star, and the ratingChanging flag stops its own setRating
 * calls from being snapped again.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxEvaluationRequest;
import com.talbevan.client.rqt.obj.JkxHealthCertificatePjCommitRequest;
import com.talbevan.client.rqt.obj.JkxHealthCertificatePjRequest;
import com.talbevan.client.rsp.obj.JkxHealthCertificatePjResponse;

public class HealthCertificateEvaluationView extends JkxBaseView implements View.OnClickListener, RatingBar.OnRatingBarChangeListener {
	private TextView submitView;
	private RatingBar ratingBar;
	/**
	 * Last snapped rating, which starts at 0 in bindViews; onRatingChanged compares each new value
	 * against it to detect the same star being chosen twice.
	 */
	private float lastRating;
	private EditText contentInput;
	private TextView nameView;
	private TextView jobTitleView;
	private TextView genderView;
	private TextView couponView;
	private ImageView photoView;
	private TextView agencyView;
	// 是否事件引起的评分改变
	private boolean ratingChanging;
	//评价对象
	private JkxHealthCertificatePjResponse evaluation;

	public HealthCertificateEvaluationView(Context context, EventCallback callback) {
		super(context, callback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_healthcertificate_pj, null);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		bindViews();
	}

	private void bindViews() {
		submitView = (TextView) mJkxView.findViewById(R.id.pj_tj);
		submitView.setOnClickListener(this);
		
		lastRating=0;
		ratingBar = (RatingBar) mJkxView.findViewById(R.id.pj_value);
		ratingBar.setOnRatingBarChangeListener(this);
		contentInput = (EditText) mJkxView.findViewById(R.id.content);
		nameView = (TextView) mJkxView.findViewById(R.id.name);
		jobTitleView = (TextView) mJkxView.findViewById(R.id.zhicheng);
		genderView = (TextView) mJkxView.findViewById(R.id.sex);
		couponView = (TextView) mJkxView.findViewById(R.id.certificate_name);
		photoView = (ImageView) mJkxView.findViewById(R.id.img);
		agencyView = (TextView) mJkxView.findViewById(R.id.shequ_name);
	}
	
	/**
	 * Hands a request carrying msgId to the host with code 4; nothing on the form changes here.
	 */
	public void requestEvaluation(String msgId) {
		JkxHealthCertificatePjRequest request = new JkxHealthCertificatePjRequest();
		request.setMSG_ID(msgId);
		mEventCallBack.onCallback(4, request);
	}

	public void initTitleBar() {
		Button backView = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		backView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(this);
		TextView titleView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		titleView.setText(R.string.pj_title);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.jkx_title_left_btn:
				mEventCallBack.onCallback(1, null);
				break;
			case R.id.pj_tj:
				// Blank or whitespace-only text is rejected first, then a rating under one star,
				// so each click sends at most one code-3 message.
				if ("".equals(contentInput.getText().toString().trim())) {
					mEventCallBack.onCallback(3, "评论内容不能为空，请填写相关评论内容");
				} else if(ratingBar.getRating()<1){
					mEventCallBack.onCallback(3, "请至少选择一颗星");
				} else {
					// Needs evaluation to have been set by showEvaluation, because ID and
					// DOCTOR_ID come from it; the score is the rating truncated to int, e.g. 4.0
					// becomes "4", and the text is sent untrimmed.
					JkxHealthCertificatePjCommitRequest request=new JkxHealthCertificatePjCommitRequest();
					request.setID(evaluation.getID());
					request.setDOCTOR_ID(evaluation.getDOCTOR_ID());
					request.setREPLY_CONTENT(contentInput.getText().toString());
					request.setSCORE((int) ratingBar.getRating()+"");
					mEventCallBack.onCallback(2, request);
				}
				break;
		}

	}
	
	public void showEvaluation(JkxHealthCertificatePjResponse evaluation) {
		this.evaluation = evaluation;
		// IS_EVALUATE of "1" marks a saved evaluation, which is shown read-only; any other value,
		// null included, opens the form for input.
		if ("1".equals(evaluation.getIS_EVALUATE())) {
			showReadOnly();
		} else {
			enableEditing();
		}
		
		nameView.setText(evaluation.getDOCTOR_NAME());
		jobTitleView.setText(evaluation.getJOBTITLE());
		// Only "1" shows 男; every other value, including null, shows 女.
		if("1".equals(this.evaluation.getGENDER())){
			genderView.setText("男");
		}else{
			genderView.setText("女");
		}
		couponView.setText(evaluation.getCOUPON_NAME());
		agencyView.setText(evaluation.getBASEAGENCY_NAME());
	}
	
	private void enableEditing() {
		contentInput.setEnabled(true);
		ratingBar.setIsIndicator(false);
		submitView.setVisibility(View.VISIBLE);
	}
	
	private void showReadOnly() {
		contentInput.setEnabled(false);
		ratingBar.setIsIndicator(true);
		// SCORE must parse as a float. The bar is first set one below the score and then to the
		// score itself, e.g. "3" sets 2 and then 3; the flag around the second call makes
		// onRatingChanged return early instead of snapping again.
		float rating = Float.parseFloat(evaluation.getSCORE());
		float score = rating;
		if (rating > 1) {
			rating = rating-1;
		}
		
		ratingBar.setRating(rating);
		ratingChanging=true;
		ratingBar.setRating(score);
		ratingChanging=false;
		submitView.setVisibility(View.GONE);
		contentInput.setText(evaluation.getREPLY_CONTENT());
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
	
		//避免递归引起的奔溃
		if (ratingChanging) {
			// A re-entrant call from a setRating below, or from showReadOnly, ends here: the flag
			// is cleared and nothing is snapped.
			ratingChanging=false;
			return;
		}
		// Raised before the setRating calls below so their own callbacks take the early return
		// above.
		ratingChanging =true;
		
		// For example 2.5 becomes 3. Values above 5, or below 0, become 0.
		float adjustedRating=snapRating(rating);
		// Choosing the star already held lowers the rating by one: 2.5 snaps to 3, which equals
		// lastRating 3, so "3.0" gives digit 3, adjustIndex makes it 2, and both the bar and
		// lastRating become 2.
		if(adjustedRating==lastRating){
			char[] ratingStrArray=String.valueOf(adjustedRating).toCharArray();
			int ratingInt=Integer.parseInt(String.valueOf(ratingStrArray[0]));
			adjustedRating=adjustIndex(true,ratingInt);
			ratingBar.setRating(Float.parseFloat(String.valueOf(adjustedRating)));
			lastRating=Float.parseFloat(String.valueOf(adjustedRating));
		}else{
			ratingBar.setRating(adjustedRating);
			lastRating=adjustedRating;
		}
		ratingChanging=false;
		
	}
	
	/**
	 * Maps [n, n+1) to n+1 for n from 0 to 3, and [4, 5] to 5.
	 */
	private float snapRating(float originalRating) {
		if (originalRating >= 0 && originalRating < 1) {
			return 1;
		} else if (originalRating >= 1 && originalRating < 2) {
			return 2;
		} else if (originalRating >= 2 && originalRating < 3) {
			return 3;
		} else if (originalRating >= 3 && originalRating < 4) {
			return 4;
		} else if (originalRating >= 4 && originalRating <= 5) {
			return 5;	
		}else{
			return 0;
		}
	}
	
	/**
	 * Returns adjustedRating less one when isAdjust is true, otherwise unchanged.
	 */
	private int adjustIndex(boolean isAdjust,int adjustedRating) {
		if(isAdjust){
			adjustedRating=adjustedRating-1;
		}
		return adjustedRating;
	}
	
	private JkxEvaluationRequest createEvaluationRequest() {
		return null;
	}
}
