/*
 * Shows the screen telling the user that the doctor contract has ended. createJkxLayout inflates
 * its layout into mJkxView, and initJkxData then wires the title's back button and the commit
 * button to onClick, which turns either tap into an event with no payload.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.talbevan.client.R;

/**
 * 解约医生 (screen 92): tells that the contract with the doctor has ended. Events: 1 back, 2 sign
 * again (88).
 */
public class SignDeleteDoctorView extends JkxBaseView implements View.OnClickListener {

	public SignDeleteDoctorView(Context context, EventCallback callback) {
		super(context, callback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_sign_delete_doctor_view, null);
	}

	@Override
	protected void initJkxData() {
		mJkxView.findViewById(R.id.jkx_title_left_btn).setOnClickListener(this);
		mJkxView.findViewById(R.id.bt_commit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Taps from any other view send nothing.
		if (v.getId() == R.id.jkx_title_left_btn) {
			mEventCallBack.onCallback(1, null);
		} else if (v.getId() == R.id.bt_commit) {
			mEventCallBack.onCallback(2, null);
		}
	}
}
