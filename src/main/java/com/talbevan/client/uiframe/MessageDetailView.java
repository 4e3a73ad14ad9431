/*
 * Shows one message's type label, time and text. initJkxData wires the title bar and looks up the
 * three text views, after which bindMessage copies the response fields into them. The back button
 * is the only click handled, reported as code 1.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rsp.obj.JkxClassifiedMessageDetailResponse;

public class MessageDetailView extends JkxBaseView implements
		View.OnClickListener {
	private TextView titleText;
	private TextView timeText;
	private TextView contentText;
	
	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_message_detail, null);
	}

	public MessageDetailView(Context context, EventCallback callback) {
		super(context, callback);
	}
	
	@SuppressLint("SimpleDateFormat")
	public void bindMessage(JkxClassifiedMessageDetailResponse detail){
		// The text view fields are null until bindViews runs from initJkxData, so calling this
		// earlier throws a NullPointerException.
		titleText.setText(detail.getMSG_TYPE_STR());
		timeText.setText(detail.getMSG_CTIME());
		contentText.setText(detail.getMSG_TEXT());
	}

	private void initTitleBar() {
		Button left = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		TextView center = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		// The title text is fixed here and is not taken from the message.
		center.setText("消息");
	}
	
	private void bindViews(){
		titleText = (TextView) mJkxView.findViewById(R.id.title);
		timeText = (TextView) mJkxView.findViewById(R.id.time);
		contentText = (TextView) mJkxView.findViewById(R.id.content);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1, null);
			break;
		}
	}
	@Override
	protected void initJkxData() {
		initTitleBar();
		bindViews();
	}
}
