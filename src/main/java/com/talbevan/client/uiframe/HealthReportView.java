/*
 * Builds a health summary screen for one member, showing step progress, blood pressure, heart rate
 * and sleep figures, and turns taps into numbered events for its host. requestHomePage stores the
 * member id and sends a request through the event callback with code 3. showReport takes a
 * response and fills every view from it. The view fields are assigned once in initJkxData, so
 * showReport and onClick depend on that having run. Taps on the step bar and on the heart, sleep
 * and blood pressure panels each send a Bundle holding the stored member id.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxHealthReportHomePageRequest;
import com.talbevan.client.rsp.obj.JkxHealthReportHomePageResponse;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.view.HealthReportStepView;

public class HealthReportView extends JkxBaseView implements View.OnClickListener{
	/**
	 * Set only by requestHomePage; onClick copies it into every detail Bundle, so those Bundles
	 * carry null until a request has been made.
	 */
	private String memberId;
	private HealthReportStepView stepView;
	private TextView stepTargetText;//步目标
	private TextView bloodPressureText;//血压值
	private TextView bloodPressureTimeText;//血压数据获取时间
	private TextView bloodPressureLevelText;//血压值情况
	private TextView heartRateTimeText;//心率获取时间
	private TextView heartRateValueText;//心率值
	private TextView heartRateLevelText;//心率状态
	private TextView wakeupTimeText;//醒来时间
	private TextView gotoSleepTimeText;//入睡时间
	private TextView deepSleepTimeText;//深睡时长
	private TextView shallowSleepTimeText;//浅睡时长
	private TextView sleepTimeText;//计算睡眠时长
	/**
	 * A single request object is reused, and each requestHomePage call overwrites its member id
	 * before passing it on.
	 */
	private JkxHealthReportHomePageRequest request = new JkxHealthReportHomePageRequest();
	public HealthReportView(Context context, EventCallback eventCallback) {
		super(context, eventCallback);
	}
	@Override
	protected void createJkxLayout() {
		// Inflated without a parent, so the returned view is not attached to any container here.
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_op_health_report_view, null);
	}
	@Override
	protected void initJkxData() {
		// Both steps call findViewById on mJkxView, so the layout must already be inflated;
		// showReport and onClick use fields that initViews assigns.
		initTitleBar();
		initViews();
	}
	/**
	 * 初始化标题栏
	 */
	public void initTitleBar(){
		// The back button is made visible and routed to onClick, which reports it with event code
		// 1 and no payload.
		Button backBtn =(Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		backBtn.setVisibility(View.VISIBLE);
	    backBtn.setOnClickListener(this);
		TextView title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		title.setText(R.string.old_people_homepage_tip6);
		
	}
	/**
	 * 显示数据
	 */
	public void showReport(JkxHealthReportHomePageResponse response){
		//设置步目标
		float progress = 0;
		// showReport dereferences getSPORT, getPRESSURE, getHEARTRATE and getSLEEP without checks,
		// so the response must carry all four sections. The step counts arrive as strings and are
		// parsed before any arithmetic is done.
		String stepNumber = response.getSPORT().getNUMBER();
		String stepGoal = response.getSPORT().getSTEP_OBJECTIVE();
		try {
			// The goal > 0 test stops a zero goal from producing Infinity or NaN. If either string
			// fails to parse, control jumps to the catch and progress stays 0.
			if(!TextUtils.isEmpty(stepNumber)&&!TextUtils.isEmpty(stepGoal)&&Float.parseFloat(stepGoal)>0){
				progress = Float.parseFloat(stepNumber)/Float.parseFloat(stepGoal)*100;
			}
		} catch (NumberFormatException e) {
			progress = 0;
		}
		// Progress is a percentage of the step goal. For example, NUMBER "3000" and STEP_OBJECTIVE
		// "6000" give 50.0. If either string does not parse or the goal is not positive, it is 0.
		stepView.setProgress(progress);
		// The step count is passed on as the raw string, unparsed, so text that failed to parse
		// above still reaches the step view.
		stepView.setstepSize(response.getSPORT().getNUMBER());
		// The label joins the tip12 string, the raw goal string and the homepage_tip11 string with
		// no separators; an empty goal leaves only the two fixed strings.
		stepTargetText.setText(mContext.getResources().getString(R.string.old_people_healthreport_tip12)+response.getSPORT().getSTEP_OBJECTIVE()+mContext.getResources().getString(R.string.old_people_homepage_tip11));
		//血压
		if(!TextUtils.isEmpty(response.getPRESSURE().getDBP())&&!TextUtils.isEmpty(response.getPRESSURE().getSBP())){
			// Shown as SBP first, then DBP, for example "120/80". Both must be non-empty,
			// otherwise the placeholder text is shown.
			bloodPressureText.setText(response.getPRESSURE().getSBP()+"/"+response.getPRESSURE().getDBP());
		}else{
			bloodPressureText.setText(R.string.zan_wu);
		}
		bloodPressureTimeText.setText(response.getPRESSURE().getADD_TIME());
		// Because the literal is on the left, a null TEST_VALUE does not throw and falls through
		// to the final else. Codes "1" and "2" use colour #666666; "0", "3", "4", "5" and every
		// other value use #d0021b.
		if("0".equals(response.getPRESSURE().getTEST_VALUE())){
			bloodPressureLevelText.setTextColor(Color.parseColor("#d0021b"));
			bloodPressureLevelText.setText(mContext.getResources().getString(R.string.old_people_healthreport_tip13));
		}else if("1".equals(response.getPRESSURE().getTEST_VALUE())){
			bloodPressureLevelText.setTextColor(Color.parseColor("#666666"));
			bloodPressureLevelText.setText(mContext.getResources().getString(R.string.old_people_healthreport_tip14));
		}else if("2".equals(response.getPRESSURE().getTEST_VALUE())) {
			bloodPressureLevelText.setTextColor(Color.parseColor("#666666"));
			bloodPressureLevelText.setText(mContext.getResources().getString(R.string.old_people_healthreport_tip15));
		}else if("3".equals(response.getPRESSURE().getTEST_VALUE())) {
			bloodPressureLevelText.setTextColor(Color.parseColor("#d0021b"));
			bloodPressureLevelText.setText(mContext.getResources().getString(R.string.old_people_healthreport_tip16));
		}else if("4".equals(response.getPRESSURE().getTEST_VALUE())) {
			bloodPressureLevelText.setTextColor(Color.parseColor("#d0021b"));
			bloodPressureLevelText.setText(mContext.getResources().getString(R.string.old_people_healthreport_tip17));
		}else if("5".equals(response.getPRESSURE().getTEST_VALUE())) {
			bloodPressureLevelText.setTextColor(Color.parseColor("#d0021b"));
			bloodPressureLevelText.setText(mContext.getResources().getString(R.string.old_people_healthreport_tip18));
		}else{
			// Any value other than "0" to "5", null included, ends here and shows the tip19
			// string.
			bloodPressureLevelText.setTextColor(Color.parseColor("#d0021b"));
			bloodPressureLevelText.setText(mContext.getResources().getString(R.string.old_people_healthreport_tip19));
		}
		//心率
		heartRateTimeText.setText(response.getHEARTRATE().getADD_TIME());
		// The heart rate string is shown as received, before any check, so non-numeric text is
		// still displayed.
		heartRateValueText.setText(response.getHEARTRATE().getHEARTRATE());
		// Parsing runs only after TimeUtils.isNumber accepts the text. When it rejects the text,
		// nothing resets heartRateLevelText, which keeps whatever it showed before.
		if(TimeUtils.isNumber(response.getHEARTRATE().getHEARTRATE())){
			int hr = Integer.parseInt(response.getHEARTRATE().getHEARTRATE());
			// Boundaries: 59 shows little_low, 60 through 100 show normal, and 101 shows
			// little_high.
			if( hr<60){
				heartRateLevelText.setTextColor(Color.parseColor("#d0021b"));
				heartRateLevelText.setText(mContext.getResources().getString(R.string.little_low));
			}else if(hr>100){
				heartRateLevelText.setTextColor(Color.parseColor("#d0021b"));
				heartRateLevelText.setText(mContext.getResources().getString(R.string.little_high));
			}else{
				heartRateLevelText.setTextColor(Color.parseColor("#666666"));
				heartRateLevelText.setText(mContext.getResources().getString(R.string.normal));
			}
		}
		//睡眠
		wakeupTimeText.setText(response.getSLEEP().getSLEEP_ETIME());
		// All sleep values are copied as received with no parsing or formatting; sleepTimeText
		// shows the response's CTIME.
		gotoSleepTimeText.setText(response.getSLEEP().getSLEEP_STIME());
		deepSleepTimeText.setText(response.getSLEEP().getDEPTHSLEEP());
		shallowSleepTimeText.setText(response.getSLEEP().getSHALLOWSLEEP());
		sleepTimeText.setText(response.getSLEEP().getCTIME());
	}
	/**
	 * 初始化UI
	 */
	private void initViews(){
		// The step bar and the three panels below all use this class as click listener, and
		// onClick tells them apart by view id.
		stepTargetText = (TextView) mJkxView.findViewById(R.id.shoot_step);
		stepView = (HealthReportStepView) mJkxView.findViewById(R.id.bar);
		stepView.setOnClickListener(this);
		bloodPressureText = (TextView) mJkxView.findViewById(R.id.blood_pressure);
		bloodPressureTimeText = (TextView) mJkxView.findViewById(R.id.blood_pressure_time);
		bloodPressureLevelText = (TextView) mJkxView.findViewById(R.id.bloodpressure_level);
		heartRateTimeText = (TextView) mJkxView.findViewById(R.id.xinlv_time);
		heartRateValueText = (TextView) mJkxView.findViewById(R.id.xinlv_value);
		heartRateLevelText = (TextView) mJkxView.findViewById(R.id.xinlv_level);
		wakeupTimeText = (TextView) mJkxView.findViewById(R.id.wakeup_time);
		gotoSleepTimeText = (TextView) mJkxView.findViewById(R.id.goto_sleep_time);
		deepSleepTimeText = (TextView) mJkxView.findViewById(R.id.deep_sleep_time);
		shallowSleepTimeText = (TextView) mJkxView.findViewById(R.id.shallow_sleep_time);
		sleepTimeText = (TextView) mJkxView.findViewById(R.id.sleep_time);
		RelativeLayout layout = (RelativeLayout) mJkxView.findViewById(R.id.heart_lv);
		layout.setOnClickListener(this);
		RelativeLayout layout2 = (RelativeLayout) mJkxView.findViewById(R.id.sleep);
		layout2.setOnClickListener(this);
		RelativeLayout layout3 = (RelativeLayout) mJkxView.findViewById(R.id.blood_pressure_click);
		layout3.setOnClickListener(this);
	}
	/**
	 * 请求首页数据
	 */
	public void requestHomePage(String number){
		// The id is kept so that later taps can put it into their Bundles.
		memberId = number;
		request.setMEMBER_ID(memberId);
		// The host receives the request under code 3; this view sends nothing over the network
		// itself.
		mEventCallBack.onCallback(3, request);
	}
	@Override
	public void onClick(View v) {
		// Each detail target has its own code, all using the same "member_id" key: step bar 4,
		// heart rate panel 5, sleep panel 6, blood pressure panel 7. Ids not listed here are
		// ignored.
		switch(v.getId()){
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1, null);
			break;
		case R.id.bar:
			Bundle bundle1 = new Bundle();
			bundle1.putString("member_id", memberId);
			mEventCallBack.onCallback(4, bundle1);
			break;
		case R.id.heart_lv:
			Bundle bundle2 = new Bundle();
			bundle2.putString("member_id", memberId);
			mEventCallBack.onCallback(5, bundle2);
			break;
		case R.id.sleep:
			Bundle bundle3 = new Bundle();
			bundle3.putString("member_id", memberId);
			mEventCallBack.onCallback(6, bundle3);
			break;
		case R.id.blood_pressure_click:
			Bundle bundle4 = new Bundle();
			bundle4.putString("member_id", memberId);
			mEventCallBack.onCallback(7, bundle4);
			break;
		}
	}

}
