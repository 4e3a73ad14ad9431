/*
 * Collects a patient's evaluation of one doctor: four star ratings, an overall level chosen in a
 * radio group, and a written comment. showDoctor fills the doctor header and stores the ids the
 * request needs, and onCheckedChanged records the level. The post button validates the form in a
 * fixed order and sends either a message with code 3 or a built JkxEvaluationRequest with code 2.
 * The back button sends code 1.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxEvaluationRequest;
import com.talbevan.client.rsp.obj.JkxSelectDoctorResponse;

@SuppressLint("InflateParams")
public class DoctorEvaluationView extends JkxBaseView implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	private RatingBar serviceRating;
	private RatingBar technologyRating;
	private RatingBar followingRating;
	private RatingBar waitRating;
	private EditText commentInput;
	
	/**
	 * "0" means no level is chosen; the radio group sets "1", "2" or "3".
	 */
	private String rateLevel;
	/**
	 * articleId and hospitalId are set by showDoctor and read by buildRequest; they stay null if
	 * showDoctor was never called.
	 */
	private String articleId;
	private String hospitalId;

	
	public DoctorEvaluationView(Context mContext, EventCallback mEventCallBack) {
		super(mContext, mEventCallBack);
	}
	
	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_doctor_evaluation, null);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		initViews();
	}
	
	public void initTitleBar() {
		Button button = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		 button.setVisibility(View.VISIBLE);
		 button.setOnClickListener(this);
		 ((TextView) mJkxView.findViewById(R.id.jkx_title_center)).setText(R.string.doctor_pj_title);
	}

	private void initViews() {
		// The level is reset only here, so it survives a post and a later showDoctor call.
		rateLevel = "0";
		serviceRating = (RatingBar) mJkxView.findViewById(R.id.pj_service_td);
		technologyRating = (RatingBar) mJkxView.findViewById(R.id.pj_medical_technology);
		followingRating = (RatingBar) mJkxView.findViewById(R.id.pj_zl_following);
		waitRating = (RatingBar) mJkxView.findViewById(R.id.pj_wait_timer);
		commentInput = (EditText) mJkxView.findViewById(R.id.pj_content);
		((Button) mJkxView.findViewById(R.id.doctor_pj_post)).setOnClickListener(this);
		((RadioGroup) mJkxView.findViewById(R.id.pj_select_result)).setOnCheckedChangeListener(this);
	}

	public void showDoctor(JkxSelectDoctorResponse response) {
		if (response == null) return;

		articleId = response.getmDoctorArticleId();
		hospitalId = response.getmHOS_ID();
		((TextView) mJkxView.findViewById(R.id.pj_doctor_name))
				.setText(response.getmDoctorName());
		((TextView) mJkxView.findViewById(R.id.pj_doctor_zc))
				.setText(response.getmDoctorSubtitle());
		((TextView) mJkxView.findViewById(R.id.pj_doctor_ks))
				.setText(response.getmDoctorSummary());
		((TextView) mJkxView.findViewById(R.id.pj_doctor_hosptail_name))
				.setText(response.getmDoctorAuthor());
		((TextView) mJkxView.findViewById(R.id.pj_doctor_sc))
				.setText("擅长: " + response.getmDoctorKeyWords());
		
		ImageView hospitalImage = (ImageView) mJkxView.findViewById(R.id.pj_doctor_header);
		String imageUrl = response.getmDoctorImage();
		// For a null or blank URL nothing is loaded and the view keeps whatever image it already
		// has; otherwise the default drawable is shown while loading and on error.
		if (imageUrl != null && imageUrl.trim().length() >= 1) {
			Glide.with(mContext).load(imageUrl)
								.placeholder(R.drawable.default_hospital)
								.error(R.drawable.default_hospital)
								.into(hospitalImage);
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1, null);
			break;
		// Checks run in order (level, then comment, then stars); the first failure sends its
		// message as code 3 and returns before any request is built.
		case R.id.doctor_pj_post:
			// blank checking
			if (rateLevel == null || rateLevel.equals("0")) {	// 缺少评论级别
				mEventCallBack.onCallback(3, "请选择好评等级");
				return;
			}
			
			String commentContent = commentInput.getText().toString();
			if (commentContent == null || commentContent.trim().length() < 1) {	// 缺少评论内容
				mEventCallBack.onCallback(3, "请填写评论内容");
				return;
			}
			
			// Each of the four bars needs at least one star; a single empty bar blocks the post.
			if (serviceRating.getRating() < 1
					|| waitRating.getRating() < 1
					|| followingRating.getRating() < 1
					|| technologyRating.getRating() < 1) {	// 缺少星级评论
				mEventCallBack.onCallback(3, "各项至少选择一颗星");
				return;
			}
			
			// build the request object.
			JkxEvaluationRequest request = buildRequest();
			mEventCallBack.onCallback(2, request);
			break;
		}
	}
	
	/**
	 * Star ratings are cut to whole numbers, so 3.5 is sent as "3"; the comment is sent untrimmed
	 * even though the check trimmed it.
	 */
	private JkxEvaluationRequest buildRequest() {
		JkxEvaluationRequest request = new JkxEvaluationRequest();
		request.setSOURCE("D");
		request.setDOCTOR_ID(articleId);
		request.setHOS_ID(hospitalId);
		request.setDC_RATE_SERVICE(String.valueOf((int)serviceRating.getRating()));
		request.setDC_RATE_WAIT(String.valueOf((int)waitRating.getRating()));
		request.setDC_RATE_TRACK(String.valueOf((int)followingRating.getRating()));
		request.setDC_RATE_SKIL(String.valueOf((int)technologyRating.getRating()));
		request.setDC_RATE(rateLevel);
		request.setDC_COMMENT(commentInput.getText().toString());
		
		return request;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other id leaves rateLevel unchanged.
		switch (checkedId) {
		case R.id.pj_good:
			rateLevel = "1";
			break;
		case R.id.pj_mid:
			rateLevel = "2";
			break;
		case R.id.pj_low:
			rateLevel = "3";
			break;
		}
	}

	
}
