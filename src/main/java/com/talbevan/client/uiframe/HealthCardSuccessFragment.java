/*
 * Shows a success screen with a title bar and two buttons. mJkxView must already be inflated by
 * createJkxLayout before initJkxData looks up its views. Every click goes to the shared event
 * callback as an integer code with no payload, so the host decides what each code leads to.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.R;

public class HealthCardSuccessFragment extends JkxBaseView implements View.OnClickListener {

	public HealthCardSuccessFragment(Context mContext,
			EventCallback eventCallBack) {
		super(mContext, eventCallBack);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_regist_health_card_success_view, null);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		bindButtons();
	}

	private void bindButtons() {
		Button healthCardButton = (Button) mJkxView.findViewById(R.id.bt_health_card);
		Button homeButton = (Button) mJkxView.findViewById(R.id.bt_home);
		healthCardButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
	}

	private void initTitleBar() {
		Button leftButton = (Button) mJkxView
				.findViewById(R.id.jkx_title_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		TextView rightText = (TextView) mJkxView
				.findViewById(R.id.jkx_title_center);
		rightText.setText(R.string.resident_health_card);
	}

	/**
	 * Maps each known view id to a callback code: the health-card button sends 2, the home button
	 * sends 3 and the title back button sends 1. Clicks from any other view are ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_health_card :
			mEventCallBack.onCallback(2,
					null);
			break;
		case R.id.bt_home :
			mEventCallBack.onCallback(3,
					null);
			break;

		case R.id.jkx_title_left_btn :
			mEventCallBack.onCallback(1,
					null);
			break;
			
		default :
			break;
		}
	}

}
