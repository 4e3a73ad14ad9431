/*
 * Shows the add-device screen: a title bar with a back button and a bind area. Both controls only
 * send an event code to the callback.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.client.R;

public class OldPeopleDeviceAddView extends JkxBaseView implements View.OnClickListener{
	public OldPeopleDeviceAddView(Context context,EventCallback eventCallBack){
		super(context,eventCallBack);
	}
	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_old_people_device_add, null);
		
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		initBindButton();

	}
	
	/**
	 * Makes the back button visible, sends its clicks to onClick and sets the title text.
	 */
	public void initTitleBar() {
		
		Button leftBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(this);

		TextView selfText = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		selfText.setText(R.string.old_people_homepage_tip10);

	}
	
	private void initBindButton(){
		LinearLayout bindLayout = (LinearLayout) mJkxView.findViewById(R.id.begin_bind);
		bindLayout.setOnClickListener(this);
	}
	
	/**
	 * Sends code 1 for back and code 2 for starting binding, both without data; other ids are
	 * ignored.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.jkx_title_left_btn:
			// 1: return
			mEventCallBack.onCallback(1, null);
			break;
		case R.id.begin_bind:
			// 2: start binding
			mEventCallBack.onCallback(2, null);
			break;
			
		default:
			break;
		}
	}

}
