/*
 * Shows a verification-method screen with a back button and a next-step button, each reported to
 * the host through the event callback.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevan.client.R;

public class VerifyWayView extends JkxBaseView implements View.OnClickListener {
	private ImageView iconView;

	public VerifyWayView(Context context, EventCallback eventCallback) {
		super(context, eventCallback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_other_verify_way_view, null);
	}

	@Override
	protected void initJkxData() {
		// The title bar back button is made visible here; both buttons go through onClick.
		Button btnBack = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(this);
		TextView tvTitle = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		tvTitle.setText(R.string.verify_way);
		Button btNext = (Button) mJkxView.findViewById(R.id.next_step);
		btNext.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.jkx_title_left_btn:
			// Back reports event 0 and next step reports event 1, both with no payload; clicks on
			// other views are ignored.
			mEventCallBack.onCallback(0, null);
			break;
		case R.id.next_step:
			mEventCallBack.onCallback(1,null);
			break;
		}
	}


}
