/*
 * Shows a home page with a title bar and three image entries, and turns each tap into a numeric
 * event for the host callback. createJkxLayout inflates the layout, and initJkxData then sets the
 * title and back button and wires the entries. The pager listener methods are empty, and the
 * auto-scroll methods only act when a pager is set.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.view.AutoScrollViewPager;

/**
 * Suppresses the lint warning for inflating with a null parent in createJkxLayout.
 */
@SuppressLint("InflateParams")
public class JkxRuralCMSView extends JkxBaseView implements ViewPager.OnPageChangeListener,View.OnClickListener{
	private AutoScrollViewPager autoPager;

	public JkxRuralCMSView(Context context, EventCallback call) {
		super(context, call);
	}

	@Override
	protected void createJkxLayout() {
		// The layout is inflated with no parent, so any layout parameters on its root element are
		// not applied here.
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_ruralcms_view, null);
	}

	@Override
	protected void initJkxData() {
		initTitle();
		initEntries();
	}
	
	public void initTitle() {
		TextView textView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		textView.setText(R.string.rh_ruralcms_home);

		Button leftButton = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setBackgroundResource(R.drawable.bt_back);
		leftButton.setOnClickListener(this);
	}
	
	private void initEntries() {

		ImageView bloodpressureText = (ImageView) mJkxView.findViewById(R.id.B020011text);
		ImageView feescheduleText = (ImageView) mJkxView.findViewById(R.id.C020007text);

		bloodpressureText.setOnClickListener(this);
		feescheduleText.setOnClickListener(this);

		ImageView medicalinsuranceBt = (ImageView) mJkxView.findViewById(R.id.rh_medicalinsurance_record);

		medicalinsuranceBt.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Each tap sends a fixed event code to the host with no data: back 16, B020011text 17,
		// C020007text 3 and the medical insurance record entry 14.
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			// 返回键
			mEventCallBack.onCallback(16, null);
			break;
		case R.id.B020011text:
			mEventCallBack.onCallback(17, null);
			break;
		case R.id.C020007text:
			mEventCallBack.onCallback(3, null);
			break;
		case R.id.rh_medicalinsurance_record:
			mEventCallBack.onCallback(14, null);
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
	}
	
	/**
	 * Both auto-scroll methods do nothing while autoPager is null.
	 */
	public void startAutoScroll(){
		if (autoPager != null) {
			autoPager.startAutoScroll();
		}
	}
	
	public void stopAutoScroll(){
		if (autoPager != null) {
			autoPager.stopAutoScroll();
		}
	}
}
