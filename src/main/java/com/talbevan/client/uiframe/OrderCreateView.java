/*
 * Shows the outcome of a created appointment, reading the schedule, the server's confirmation and
 * the submitted patient request from AppState.cacheMap. setMode must come before fillOrderInfo,
 * because mode decides which schedule entry is read. fillOrderInfo fills the labels, colouring
 * values through HTML, and reports event 2 when done; it returns without doing anything if any of
 * the three cache entries is missing. The finish button reports event 1.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.AppState;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxOrderConfirmRequest;
import com.talbevan.client.rsp.obj.JkxHyResponse;
import com.talbevan.client.rsp.obj.JkxOrderConfirmResponse;

/**
 * 订单创建视图
 */
public class OrderCreateView extends JkxBaseView implements View.OnClickListener {


	/**
	 * 包含日期新的号源
	 */
	private JkxHyResponse schedule;
	/**
	 * A value of 0 reads the hy_select schedule entry and any other value reads hy_select_time; as
	 * an int field it starts at 0.
	 */
	private int mode;

	public OrderCreateView(Context context, EventCallback eventCallback) {
		super(context, eventCallback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_order_create, null);
	}

	@Override
	protected void initJkxData() {
		initTitle();
		bindButtons();
	}

	private void bindButtons(){
		Button btnFinish = (Button) mJkxView.findViewById(R.id.btn_finish);
		btnFinish.setOnClickListener(this);
	}
	
	private void initTitle(){
		((TextView) mJkxView.findViewById(R.id.jkx_title_center)).setText(R.string.jkx_order_create);
	}
	
	public void setMode(int mode) {
		this.mode = mode;
	}
	
	@SuppressWarnings("deprecation")
	public void fillOrderInfo(){
		
		if(mode == 0){
			schedule = ((JkxHyResponse) AppState.cacheMap.get("hy_select"));
		}else{
			schedule = ((JkxHyResponse) AppState.cacheMap.get("hy_select_time"));
		}
		JkxOrderConfirmResponse confirm = (JkxOrderConfirmResponse) AppState.cacheMap.get("order_create");
		JkxOrderConfirmRequest request = ((JkxOrderConfirmRequest) AppState.cacheMap.get("receive"));
		// Without all three entries, no labels are filled and event 2 is not sent.
		if(schedule == null || confirm == null || request == null){
			return;
		}
		
		TextView hospitalView = (TextView) mJkxView.findViewById(R.id.text_hospital);
		hospitalView.setText("就诊医院：" + confirm.getSHOP_NAME());
		
		TextView departmentView = (TextView) mJkxView.findViewById(R.id.text_department);
		departmentView.setText("所属科室：" + confirm.getPCATE_NAME());
		
		TextView doctorView = (TextView) mJkxView.findViewById(R.id.text_doctor);
		doctorView.setText("就诊医生：" + confirm.getPRODUCT_NAME());
		StringBuilder buf = new StringBuilder();
		TextView timeView = (TextView) mJkxView.findViewById(R.id.text_time);
		String timeBegin = confirm.getIN_STIME();
		String timeEnd = confirm.getIN_ETIME();
		String date = schedule.getPRODUCT_TIME();

		buf.append("取号时间：<font color='#00A7D2'>").append(date);
		// Both times must be longer than ten characters. Characters 11 to 15 of each are taken,
		// with the end capped at the string length, so a 19-character value gives five characters
		// and a 13-character value gives two; otherwise only the date is shown.
		if(timeBegin.length() > 10 && timeEnd.length() > 10){
			buf.append(" ").append(timeBegin.substring(11, Math.min(16, timeBegin.length()))).append("-").append(timeEnd.substring(11, Math.min(16, timeEnd.length())));
		}
		buf.append("</font>");
		timeView.setText(Html.fromHtml(buf.toString()));
		
		TextView piNumberView = (TextView) mJkxView.findViewById(R.id.text_piNumber);
		String piNumber = confirm.getPI_NUM();
		// One builder is reused for each label by resetting its length to zero.
		buf.setLength(0);
		buf.append("诊号：<font color='#00A7D2'>").append(piNumber).append("</font>");
		piNumberView.setText(Html.fromHtml(buf.toString()));
		
		// The number is still written into the view, but the row is hidden when it is null, empty
		// or "0".
		if(piNumber == null || piNumber.equals("") || piNumber.equals("0")){
			piNumberView.setVisibility(View.GONE);
		}
		
		TextView costView = (TextView) mJkxView.findViewById(R.id.text_cost);
		buf.setLength(0);
		// The price comes from the schedule entry, not from the confirmation.
		buf.append("挂号费：<font color='#00A7D2'>￥").append(schedule.getPRODUCT_PRICE()).append("</font>元");
		costView.setText(Html.fromHtml(buf.toString()));
		
		TextView nameView = (TextView) mJkxView.findViewById(R.id.text_name);
		buf.setLength(0);
		buf.append("就诊人：<font color='#00A7D2'>").append(request.getRECEIVE_NAME()).append("</font>");
		nameView.setText(Html.fromHtml(buf.toString()));
		
		TextView idNumberView = (TextView) mJkxView.findViewById(R.id.text_idNumber);
		idNumberView.setText("身份证："+request.getRECEIVE_SFCODE());
		
		TextView tellView = (TextView) mJkxView.findViewById(R.id.text_tell);
		buf.setLength(0);
		buf.append("联系手机：<font color='#00A7D2'>").append(request.getRECEIVE_MOBILE()).append("</font>");
		tellView.setText(Html.fromHtml(buf.toString()));

		// Sent only after every label has been filled.
		mEventCallBack.onCallback(2, null);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_finish) {
			mEventCallBack.onCallback(1, null);
		}
	}

}
