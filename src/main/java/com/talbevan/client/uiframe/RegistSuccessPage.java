/*
 * Shows the registration-success screen and turns each of its three buttons into a numbered event
 * for the host: 1 for back, 2 for the health-card button and 3 for the home button. The layout is
 * inflated first, then initJkxData binds the title bar and the result buttons against mJkxView.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.R;

/**
 * <p>
 * 注册成功界面
 * 
 */

public class RegistSuccessPage extends JkxBaseView implements View.OnClickListener {

	public RegistSuccessPage(Context context, EventCallback eventCallBack) {
		super(context, eventCallBack);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_regist_success_view, null);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		bindResultButtons();
	}

	private void bindResultButtons() {
		Button healthButton = (Button) mJkxView.findViewById(R.id.bt_health_card);
		Button homeButton = (Button) mJkxView.findViewById(R.id.bt_home);
		healthButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
	}

	private void initTitleBar() {
		Button backButton = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		TextView titelTextView = ((TextView) mJkxView.findViewById(R.id.jkx_title_center));
		titelTextView.setText(R.string.regist_regist);
	}

	@Override
	public void onClick(View view) {
		// Ids other than the three bound buttons fall through to default and send nothing.
		switch (view.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1 , null);
			break;
		case R.id.bt_health_card:
			mEventCallBack.onCallback(2, null);
			break;
		case R.id.bt_home:
			mEventCallBack.onCallback(3, null);
			break;
		default:
			break;
		}
	}
}
