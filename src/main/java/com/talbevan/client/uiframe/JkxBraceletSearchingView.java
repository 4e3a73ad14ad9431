/*
 * Shows the bracelet search screen, with a title bar whose back button reports event 1 to the
 * host. No other controls are wired up here.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rsp.obj.JkxBabyInfoResponse;
import com.talbevan.client.tool.LoadingUtil;

public class JkxBraceletSearchingView extends JkxBaseView implements View.OnClickListener {

	@Override
	protected void createJkxLayout() {
		// Inflated with a null parent, so attributes on the layout's root element are not applied
		// here.
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_searching_bracelet_device, null);
		
	}

	public JkxBraceletSearchingView(Context context, EventCallback callBack) {
		super(context, callBack);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
	}

	private void initTitleBar() {
		Button leftBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(this);
		TextView title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		// The title is fixed text here, not read from a string resource.
		title.setText("选择设备");
	}
	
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

	/**
	 * Left empty, so calling it has no effect.
	 */
	public void onBabyInfoLoaded(JkxBabyInfoResponse babyInfo) {
		
	}
	
	/**
	 * Reads mJkxView, so call it only after the layout has been inflated.
	 */
	public void setTitleHandler(Handler handler){
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center),handler);
	}
}
