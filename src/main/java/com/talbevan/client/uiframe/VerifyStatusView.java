/*
 * Shows the outcome of an identity check. After initJkxData has found the views, the host calls
 * showVerifyResult, which records the result and sets texts, colour, icon and title for success or
 * failure. The lower button then raises event 4 on success, or event 1, like back, on failure.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.tool.LoadingUtil;

public class VerifyStatusView extends JkxBaseView implements View.OnClickListener {

	/**
	 * False until showVerifyResult runs, so before a result is shown the lower button acts as
	 * back.
	 */
	private boolean verified; 
	private TextView statusText, hintText, titleText;
	private Button nextButton;
	
	public VerifyStatusView(Context context, EventCallback eventCallback) {
		super(context, eventCallback);
	}

	/* (non-Javadoc)
	 * @see com.talbevan.client.uiframe.JkxBaseView#createJkxLayout()
	 */
	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_rp_verify_status_view, null);
	}

	/* (non-Javadoc)
	 * @see com.talbevan.client.uiframe.JkxBaseView#initJkxData()
	 */
	@Override
	protected void initJkxData() {
		initTitle();
		initViews();
	}

	private void initTitle() {
		Button backBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		titleText = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
	}
	
	private void initViews() {
		statusText = (TextView) mJkxView.findViewById(R.id.tv_status);
		hintText = (TextView) mJkxView.findViewById(R.id.hint);
		statusText.setOnClickListener(this);
		nextButton = (Button) mJkxView.findViewById(R.id.bt_check);
		nextButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1, null);
			break;
		case R.id.bt_check:
			if (verified) {
				mEventCallBack.onCallback(4, null);
			}else{
				mEventCallBack.onCallback(1, null);
			}
			break;
		}
	}

	public void setHandler(Handler handler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center),	handler);
	}

	@SuppressWarnings("deprecation")
	public void showVerifyResult(boolean isOK) {
		verified  = isOK;
		// Colours and icons are read through the application instance rather than mContext.
		Context context = JkxApp.getInstance();
		if (isOK) {
			statusText.setText("验证成功！");
			hintText.setText("恭喜您，已完成身份验证！");
			statusText.setTextColor(context.getResources().getColor(R.color.bg_green));
			nextButton.setText(R.string.next_step);
			titleText.setText("验证成功");
			Drawable d= context.getResources().getDrawable(R.drawable.icon_ocr_verify_success);
			// setCompoundDrawables draws using the drawable's bounds, so they are first set to its
			// minimum size; with empty bounds the icon would not show.
			d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
			statusText.setCompoundDrawables(null, d, null, null);
		}else {
			statusText.setText("验证失败！");
			hintText.setText("验证信息和当前登录用户信息不一致，请核对");
			statusText.setTextColor(context.getResources().getColor(R.color.highlight_color3));
			nextButton.setText(R.string.back);
			titleText.setText("验证失败");
			Drawable d= context.getResources().getDrawable(R.drawable.icon_ocr_verify_error);
			// Same bounds step as in the success branch, applied to the error icon.
			d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
			statusText.setCompoundDrawables(null, d, null, null);
		}
	}
}
