/*
 * Shows the detail of a service record of type "2" and builds the requests the host sends for it.
 * The host first calls setRecordInfo to store ids and flags, then requestDetail, and passes the
 * response into fillDetail. fillDetail fills the text fields, loads both signature images with
 * Glide and inflates one item row. The signature flow shares state across calls: onClick sets
 * signatureType, requestSignature reads it with detail to choose code 5 or 7, and showSignature
 * writes the returned image into detail and the matching ImageView. User actions leave the view
 * only as numbered callbacks on mEventCallBack.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxAlertPerformanceRequest;
import com.talbevan.client.rqt.obj.JkxPerformanceRecordDetailRequest;
import com.talbevan.client.rqt.obj.JkxPerformanceRecordSignatureRequest;
import com.talbevan.client.rsp.obj.JkxMenZhenDetailResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.SelectPicPopupWindow;

public class MenZhenDetailView extends JkxBaseView implements View.OnClickListener {
	private TextView serviceTime,servicePlaceView,serviceCode,payWay,serviceWay,serviceObject;
	private LinearLayout inHospitalLayout;
	private ImageView doctorSignView;
	private ImageView residentSignView;
	private EditText advice;
	private TextView commit;
	private TextView commitPerformanceView;
	private Button rightButton;
	private TextView titleCenter;
	private String recordId;
	/**
	 * A value of "1" in either timeout flag makes onClick refuse to change that signer's existing
	 * signature.
	 */
	private String doctorSignTimeout;
	private String residentSignTimeout;
	private String servicePlace;
	/**
	 * Holds the image last given to requestSignature until the host reads it back through
	 * getPendingSignature.
	 */
	private String residentId, editStatus,signatureType,pendingSignature;
	/**
	 * Null until fillDetail runs; requestSignature, the commit click and showSignature all
	 * dereference it.
	 */
	private JkxMenZhenDetailResponse detail;
	private SelectPicPopupWindow picPopup;
	/**
	 * These two are copied from detail in fillDetail only, so images set later by showSignature do
	 * not change the title-button decision.
	 */
	private String residentSignImg;
	private String doctorSignImg;

	public MenZhenDetailView(Context context, EventCallback callback) {
		super(context, callback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_menzhen_view, null);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		bindViews();
	}

	private void bindViews(){
		commitPerformanceView = (TextView) mJkxView.findViewById(R.id.commit_performance_img);
		commit = (TextView) mJkxView.findViewById(R.id.commit);
		commit.setOnClickListener(this);
		commitPerformanceView.setOnClickListener(this);
		residentSignView = (ImageView) mJkxView.findViewById(R.id.resident_sign);
		doctorSignView = (ImageView) mJkxView.findViewById(R.id.doctor_sign);
		advice = (EditText) mJkxView.findViewById(R.id.advice);
		inHospitalLayout = (LinearLayout)mJkxView.findViewById(R.id.in_hospital_layout);
		serviceWay = (TextView) mJkxView.findViewById(R.id.service_way);
		payWay = (TextView) mJkxView.findViewById(R.id.pay_way);
		servicePlaceView = (TextView) mJkxView.findViewById(R.id.servie_place);
		serviceTime = (TextView) mJkxView.findViewById(R.id.service_time);
		serviceCode = (TextView) mJkxView.findViewById(R.id.service_code);
		serviceObject = (TextView) mJkxView.findViewById(R.id.service_object);
	}

	public  String getPendingSignature(){
		return pendingSignature;
	}
	
	public void requestSignature(String img) {
		// Whichever signer signatureType names ("1" resident, anything else doctor), code 5 is
		// sent when detail has no image yet for them and code 7 when one exists. Example:
		// signatureType "1" with an empty getResSignImg gives code 5. detail must already be set
		// by fillDetail.
		pendingSignature = img;
		JkxPerformanceRecordSignatureRequest request = new JkxPerformanceRecordSignatureRequest();
		request.setRecordId(recordId);
		request.setRecordType("2");
		request.setResidentId(residentId);
		request.setSignatureType(signatureType);
		if ("1".equals(signatureType)) {
			if (TextUtils.isEmpty(detail.getResSignImg())) {
				mEventCallBack.onCallback(5, request);
			} else {
				mEventCallBack.onCallback(7, request);
			}
		} else {
			if (TextUtils.isEmpty(detail.getDocSignImg())) {
				mEventCallBack.onCallback(5, request);
			} else {
				mEventCallBack.onCallback(7, request);
			}
		}
	}
	
	private void initTitleBar() {
		Button leftHome = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		leftHome.setVisibility(View.VISIBLE);
		leftHome.setOnClickListener(this);
		titleCenter = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		titleCenter.setText(R.string.in_hospital_title);
		rightButton = (Button) mJkxView.findViewById(R.id.jkx_title_right_btn);
		rightButton.setText(R.string.signature);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(this);
	}

	public void bindHandler(Handler handler){
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commit:
			// Checks run in order: opinion not blank after trimming, then a doctor image on
			// screen, then a resident image; the first failure shows a toast and stops. The
			// request itself takes both image URLs from detail, not from the ImageViews.
			if (TextUtils.isEmpty(advice.getText().toString().trim())) {
				ToastUtil.show("请输入处理意见内容，不超过100字符");
				return;
			}
			if (doctorSignView.getDrawable()==null) {
				ToastUtil.show("请上传医生签名");
				return;
			}
			if (residentSignView.getDrawable()==null) {
				ToastUtil.show("请上传居民签名");
				return;
			}
			JkxAlertPerformanceRequest alertRequest = new JkxAlertPerformanceRequest();
			alertRequest.setDoctorSignatureUrl(detail.getDocSignImg());
			alertRequest.setResidentSignatureUrl(detail.getResSignImg());
			alertRequest.setHandlingOpinion(advice.getText().toString().trim());
			alertRequest.setRecordId(recordId);
			alertRequest.setResidentId(residentId);
			alertRequest.setRecordType("2");
			alertRequest.setServiceType(detail.getServiceType());
			// Code 8 carries the completed request.
			mEventCallBack.onCallback(8, alertRequest);
			break;
		case R.id.jkx_title_right_btn: // 签名
			// Because signatureType is set to "1" just above, the resident image decides the
			// outcome. With an image present, timeout flag "1" gives a toast and anything else
			// sends code 6. With no image, code 4 is sent.
			signatureType = "1";
			if(!TextUtils.isEmpty(residentSignImg)&&"1".equals(signatureType)){
				if("1".equals(residentSignTimeout)){
					ToastUtil.show("居民签名已超过24小时，不可更改");
				}else{
					mEventCallBack.onCallback(6, null);
				}
			}else if(!TextUtils.isEmpty(doctorSignImg)&&"2".equals(signatureType)){
				if("1".equals(doctorSignTimeout)){
					ToastUtil.show("医生签名已超过24小时，不可更改");
				}else{
					mEventCallBack.onCallback(6, null);
				}
			}else{
				mEventCallBack.onCallback(4, null);
			}
			break;
		case R.id.jkx_title_left_btn:
			// Back in the title bar reports code 0.
			mEventCallBack.onCallback(0, null);
			break;
		}
	}

	/**
	 * 显示签名
	 * @param resultBitmapUri
	 */
	public void showSignature(String resultBitmapUri) {
		// Any type other than "1", including null, is treated as the doctor. Writing into detail
		// lets a later commit or requestSignature see the new image.
		if ("1".equals(signatureType)) {
			detail.setResSignImg(resultBitmapUri);
			Glide.with(mContext).load(resultBitmapUri).into(residentSignView);
		} else {
			detail.setDocSignImg(resultBitmapUri);
			Glide.with(mContext).load(resultBitmapUri).into(doctorSignView);
		}
		
	}

	public void fillDetail(JkxMenZhenDetailResponse detail) {
		this.detail = detail;
		// 始终以只读模式显示
		editStatus="0";
		// editStatus was just overwritten, so the value stored by setRecordInfo is not consulted
		// and the else branch runs.
		if("1".equals(editStatus)){
			commit .setVisibility(View.VISIBLE);
			commitPerformanceView  .setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			advice.setEnabled(true);
		}else{
			commit .setVisibility(View.GONE);
			commitPerformanceView  .setVisibility(View.GONE);
			rightButton.setVisibility(View.GONE);
			advice.setEnabled(false);
		}
		serviceObject.setText(detail.getResName());
		serviceCode.setText(detail.getServiceNo());
		serviceTime.setText(detail.getServiceDate());
		// servicePlace comes from setRecordInfo, not from the response; if that was never called
		// the field is set to null and shows nothing.
		servicePlaceView.setText(servicePlace);
		// Any chargeType other than "0" or "1", including null, falls through to the coupon label.
		if("0".equals(detail.getChargeType())){
			payWay.setText("免费");
		}else if("1".equals(detail.getChargeType())){
			payWay.setText("收费");
		}else{
			payWay.setText("优惠券");
		}
		// Any serviceType other than "0", "1" or "2", including null, is shown with the last
		// label.
		if("0".equals(detail.getServiceType())){
			serviceWay.setText("其他");
		}else if("1".equals(detail.getServiceType())){
			serviceWay.setText("接诊服务");
		}else if("2".equals(detail.getServiceType())){
			serviceWay.setText("上门服务");
		}else{
			serviceWay.setText("电话服务");
		}
		doctorSignImg = detail.getDocSignImg();
		residentSignImg = detail.getResSignImg();
		advice.setText(detail.getResult());
		Glide.with(mContext).load(detail.getDocSignImg()).into(doctorSignView);
		Glide.with(mContext).load(detail.getResSignImg()).into(residentSignView);
		// This is the same container as inHospitalLayout; clearing it first keeps repeated
		// fillDetail calls from stacking rows. getService() must not return null for the lines
		// below.
		LinearLayout serviceLayout = (LinearLayout)mJkxView.findViewById(R.id.in_hospital_layout);
		serviceLayout.removeAllViews();
		View v = LayoutInflater.from(mContext).inflate(R.layout.jkx_menzhen_item, null);
		serviceLayout.addView(v);
		TextView fuzhujiancha= (TextView)v.findViewById(R.id.fuzhujiancha);
		TextView chati= (TextView)v.findViewById(R.id.chati);
		TextView jiwangshi= (TextView)v.findViewById(R.id.jiwangshi);
		TextView xianbingshi= (TextView)v.findViewById(R.id.xianbingshi);
		TextView zhusu= (TextView)v.findViewById(R.id.zhusu);
		fuzhujiancha.setText(detail.getService().getSupplementary());
		chati.setText(detail.getService().getPhysical());
		jiwangshi.setText(detail.getService().getMainHistory());
		xianbingshi.setText(detail.getService().getIllnessHistory());
		zhusu.setText(detail.getService().getMainInfo());
	}

	public void setRecordInfo(String residentId,String recordId,String editStatus,String doctorSignTimeout,String residentSignTimeout,String servicePlace) {
		// Must run before requestDetail, fillDetail and the signature or commit requests, which
		// all read these ids and flags.
		this.recordId = recordId;
		this.residentId = residentId;
		this.editStatus = editStatus;
		this.doctorSignTimeout = doctorSignTimeout;
		this.residentSignTimeout = residentSignTimeout;
		this.servicePlace=servicePlace;
	}

	public void requestDetail() {
		// Asks for the record by id and member id with type "2", reported to the host as code 3.
		JkxPerformanceRecordDetailRequest request = new JkxPerformanceRecordDetailRequest();
		request.setId(recordId);
		request.setMemberId(residentId);
		request.setType("2");
		mEventCallBack.onCallback(3, request);
	}

}
