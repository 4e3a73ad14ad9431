/*
 * Shows an empty state with a title bar and a bind entry and turns clicks into event codes for the
 * host: left button 1, right button 3, bind entry 2. initJkxData calls bindViews, which sets the
 * texts, shows both title buttons and registers this view as their listener.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.tool.LoadingUtil;

public class WiseBindEmptyView extends JkxBaseView implements OnClickListener {

	public WiseBindEmptyView(Context context, EventCallback eventCallback) {
		super(context, eventCallback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_wise_bind_empty_view, null);
	}

	public void attachHandler(Handler handler) {
		// Binds LoadingUtil to the centre title view, not to a button.
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);

	}

	@Override
	public void onClick(View v) {
		// Clicks from any other view id are ignored.
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1, null);
			break;
		case R.id.jkx_title_right_btn:
			mEventCallBack.onCallback(3, null);
			break;
		case R.id.beginBind:
			mEventCallBack.onCallback(2, null);
			break;

		}
	}

	private void bindViews() {
		Button leftBtn = mJkxView.findViewById(R.id.jkx_title_left_btn);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(this);
		TextView titleCenter = mJkxView.findViewById(R.id.jkx_title_center);
		LinearLayout bindBtn = mJkxView.findViewById(R.id.beginBind);
		bindBtn.setOnClickListener(this);
		titleCenter.setText(mContext.getResources().getString(R.string.wise_bind));

		// The right title button is hidden until this makes it visible with its own label.
		Button mBtnBDWY = mJkxView.findViewById(R.id.jkx_title_right_btn);
		mBtnBDWY.setText(mContext.getResources().getString(R.string.hand_bind));
		mBtnBDWY.setVisibility(View.VISIBLE);
		mBtnBDWY.setOnClickListener(this);

	}

	@Override
	protected void initJkxData() {
		bindViews();
	}

}
