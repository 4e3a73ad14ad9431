/*
 * Shows a static help page for when a verification code does not arrive. The title bar shows the
 * app name and a back button, and the body is a string resource rendered as HTML. Clicking back
 * reports event 1 to the callback; any other click, including one on the title, is ignored.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.R;

@SuppressLint("InflateParams")
public class NotReceiveCodePage extends JkxBaseView implements View.OnClickListener{


	public NotReceiveCodePage(Context mContext,EventCallback eventCallback) {
		super(mContext,eventCallback);
	}


	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_not_receive_security_code, null);
	}

	@Override
	protected void initJkxData() {
		setupViews();
	}

	public void setupViews() {
		Button leftButton= (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		TextView centerMapView = (TextView) mJkxView.findViewById(R.id.jkx_title_center_map);
		TextView centerView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		TextView codeDescTextView = (TextView) mJkxView.findViewById(R.id.tv_code_desc);

		leftButton.setVisibility(View.VISIBLE);
		centerView.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		centerView.setOnClickListener(this);
		centerView.setText(mContext.getResources().getString(R.string.app_name));

		// Html.fromHtml turns the markup in the resource into styled text, so tags in the string
		// are not shown literally.
		codeDescTextView.setText(Html.fromHtml(mContext.getResources().getString(R.string.verification_not_received_detail)));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1,null);
			break;
		default:
			break;
		}
	}
}
