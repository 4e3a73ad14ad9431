/*
 * Shows the screen confirming a changed bound phone number. createJkxLayout inflates the layout,
 * initJkxData sets the title and finds the hint text and check button, and setBoundPhone fills in
 * the masked new number. Back raises event 1 and the check button raises event 4, both with no
 * data, through mEventCallBack.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.StringUtils;

public class HintBindPhoneSuccessView extends JkxBaseView implements View.OnClickListener {

	private TextView hintText;
	
	public HintBindPhoneSuccessView(Context context,
			EventCallback eventCallback) {
		super(context, eventCallback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_rp_update_phone_success_view, null);
	}

	@Override
	protected void initJkxData() {
		initTitle();
		initViews();
	}

	private void initTitle() {
		Button backBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		TextView centerText = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		centerText.setText("更换成功");
	}
	
	private void initViews() {
		hintText = (TextView) mJkxView.findViewById(R.id.hint);
		Button checkBtn = (Button) mJkxView.findViewById(R.id.bt_check);
		checkBtn.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Only the two buttons registered in initTitle and initViews send clicks here; any other
		// id raises no event.
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1, null);
			break;
		case R.id.bt_check:
			mEventCallBack.onCallback(4, null);
			break;
		}
	}

	public void setHandler(Handler handler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center),	handler);
	}
	
	/**
	 * Must run after initJkxData, because hintText is looked up there. The number is shown as
	 * returned by StringUtils.maskMobile.
	 */
	public void setBoundPhone(String phoneNumber) {
		hintText.setText("您绑定的手机号码更新为" + StringUtils.maskMobile(phoneNumber) + "!");
	}
}
