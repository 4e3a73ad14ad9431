/*
 * Shows one message with its title, time, body and signature. The caller sets the message ID with
 * setMsgId, then calls requestDetail, which sends event 1 with a JkxNotificationDetailRequest, and
 * passes the answer to showNotification. Back reports event 0. initJkxData must have run first,
 * because showNotification writes into views that findViews looks up.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxNotificationDetailRequest;
import com.talbevan.client.rsp.obj.JkxServiceNotificationResponse;
import com.talbevan.client.tool.LoadingUtil;

/**
 * 消息详情
 */
public class NotificationDetailPage extends JkxBaseView implements
		View.OnClickListener {

	private TextView titleView;
	private TextView dateView;
	private TextView contentView;
	private TextView postMemberView;
	/**
	 * Null until setMsgId is called; requestDetail sends whatever it holds.
	 */
	private String msgId;

	public NotificationDetailPage(Context mContext,
			EventCallback eventCallback) {
		super(mContext, eventCallback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_notification_detail_view, null);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		findViews();
	}

	/**
	 * 初始化控件引用
	 */
	private void findViews() {
		titleView = (TextView) mJkxView.findViewById(R.id.tv_title);
		dateView = (TextView) mJkxView.findViewById(R.id.tv_date);
		contentView = (TextView) mJkxView.findViewById(R.id.tv_content);
		postMemberView = (TextView) mJkxView.findViewById(R.id.tv_post_member);
	}

	/**
	 * 设置标题栏的Handler
	 */
	public void setTitleHandler(Handler handler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		Button button = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		button.setVisibility(View.VISIBLE);
		// Only the back button is routed to onClick; the title text has no listener.
		button.setOnClickListener(this);
		((TextView) mJkxView.findViewById(R.id.jkx_title_center)).setText("消息");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(0, null);
			break;
		}
	}

	/**
	 * 显示消息
	 */
	public void showNotification(JkxServiceNotificationResponse msg){
		titleView.setText(msg.getTITLE());
		dateView.setText(msg.getCTIME());
		// Two ideographic spaces indent the first line of the body text.
		contentView.setText("　　"+msg.getCONTENT());
		postMemberView.setText(msg.getSIGN());
	}
	
	/**
	 * 请求消息详情
	 */
	public void requestDetail(){
		JkxNotificationDetailRequest rqt = new JkxNotificationDetailRequest();
		rqt.setMSG_ID(msgId);
		mEventCallBack.onCallback(1, rqt);
	}
	
	/**
	 * 设置消息ID
	 */
	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

}
