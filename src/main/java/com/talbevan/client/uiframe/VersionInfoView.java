/*
 * Shows a fixed version-information screen with a back button. initViews reads mJkxView, so the
 * layout from createJkxLayout must already be inflated when initJkxData runs.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.R;

public class VersionInfoView extends JkxBaseView implements View.OnClickListener {

	public VersionInfoView(Context mContext, EventCallback callback) {
		super(mContext, callback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_version_info, null);
	}

	@Override
	protected void initJkxData() {

		initViews();
	}

	public void initViews() {
		Button view_title_left = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		view_title_left.setVisibility(View.VISIBLE);
		view_title_left.setOnClickListener(this);
		TextView jkx_title_center = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		jkx_title_center.setText(R.string.jkx_version_info);
		TextView versionName = (TextView) mJkxView.findViewById(R.id.versionname);
		// The version text is getVerName's result with "V" prepended and nothing else added.
		versionName.setText("V" + getVerName());
	}

	/**
	 * Only the back button has a case; it sends code 1 with no payload, and any other id falls to
	 * default and is ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1, null);
			break;
		default:
			break;
		}
	}

}
