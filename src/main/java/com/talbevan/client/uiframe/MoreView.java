/*
 * Builds the "more" menu screen: each row's click passes a fixed integer code with no payload to
 * the host's EventCallback. A badge shows an unread-message count. Opening messages hides the
 * badge and stores a count of zero before the host is called.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.event.AppState;
import com.talbevan.client.event.MessageInfo;
import com.talbevan.client.event.PreferenceStore;

/**
 * 更多界面
 */
public class MoreView extends JkxBaseView implements View.OnClickListener {

	/**
	 * Kept as a field so setExitLoginVisible can toggle it; that method needs initJkxData to have
	 * run first.
	 */
	private Button exitButton;

	/**
	 * 构造方法
	 */
	public MoreView(Context context, EventCallback jkxCallback) {
		super(context, jkxCallback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_more_view, null);
	}

	/**
	 * 初始化内容
	 */
	@Override
	protected void initJkxData() {
		setupTitleBar();
		bindListeners();
	}

	/**
	 * Counts below 1 hide the badge, so zero or negative counts show nothing; for example, 3 shows
	 * "3".
	 */
	public void setMessageAlert(int messageSize) {
		Button messageAlert = (Button) mJkxView.findViewById(R.id.message_alert);
		if (messageSize < 1) {
			messageAlert.setVisibility(View.GONE);
		} else {
			messageAlert.setVisibility(View.VISIBLE);
			messageAlert.setText(String.valueOf(messageSize));
		}

	}

	/**
	 * Hides the badge and saves an AppState with string value "key_message" whose object is a
	 * MessageInfo of size 0, so the stored count restarts at zero.
	 */
	private void clearMessageAlert(){
		Button messageAlert = (Button) mJkxView.findViewById(R.id.message_alert);
		messageAlert.setVisibility(View.GONE);

		// 保存消息数为0
		AppState item = new AppState();
		item.setStringValue("key_message");
		MessageInfo messageInfo = new MessageInfo();
		messageInfo.setSize(0);
		item.setObjectValue(messageInfo);
		PreferenceStore.getInstance(mContext).saveItem(item);
	}

	/**
	 * Each row below is registered with this view's onClick, which maps it to a code.
	 */
	private void bindListeners() {

		// 退出登录
		exitButton = (Button) mJkxView.findViewById(R.id.jkx_more_exitLogin);
		exitButton.setOnClickListener(this);
		// 修改密码
		LinearLayout mJkxMoreChangePsw = (LinearLayout) mJkxView.findViewById(R.id.jkx_more_change_password);
		mJkxMoreChangePsw.setOnClickListener(this);
		// 修改个人信息
		LinearLayout mJkxMoreChangeInfo = (LinearLayout) mJkxView.findViewById(R.id.jkx_more_change_info);
		mJkxMoreChangeInfo.setOnClickListener(this);
		// 修改手机号码
		LinearLayout mJkxMoreChangePhone = (LinearLayout) mJkxView.findViewById(R.id.jkx_more_change_phone);
		mJkxMoreChangePhone.setOnClickListener(this);
		LinearLayout mJkxMoreAbout = (LinearLayout) mJkxView.findViewById(R.id.jkx_more_gnjj);
		mJkxMoreAbout.setOnClickListener(this);
		// 消息
		RelativeLayout jkxMoreMessage = (RelativeLayout) mJkxView.findViewById(R.id.jkx_more_message);
		jkxMoreMessage.setOnClickListener(this);
		// 版本更新
		LinearLayout mJkxMoreVersion = (LinearLayout) mJkxView.findViewById(R.id.jkx_more_version);
		mJkxMoreVersion.setOnClickListener(this);
		// 分享
		LinearLayout mJkxMoreShare = (LinearLayout) mJkxView.findViewById(R.id.jkx_more_share);
		mJkxMoreShare.setOnClickListener(this);
		// 公告
		LinearLayout mJkxMoreNotice = (LinearLayout) mJkxView.findViewById(R.id.jkx_more_notice);
		mJkxMoreNotice.setOnClickListener(this);
		// 患者管理
		LinearLayout mJkxPatientsLayout = (LinearLayout) mJkxView.findViewById(R.id.jkx_more_patient);
		mJkxPatientsLayout.setOnClickListener(this);
	}

	public void setExitLoginVisible(boolean visible) {

		if (visible) {
			exitButton.setVisibility(View.VISIBLE);
		} else {
			exitButton.setVisibility(View.GONE);
		}
	}

	private void setupTitleBar() {
		TextView titleTextView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		titleTextView.setText("更多");
	}

	@Override
	public void onClick(View view) {

		// Codes run from 1 for logout to 10 for patient management, one per row.
		switch (view.getId()) {
		case R.id.jkx_more_exitLogin:
			mEventCallBack.onCallback(1, null);
			break;
		case R.id.jkx_more_change_password:
			mEventCallBack.onCallback(2, null);
			break;
		case R.id.jkx_more_change_info:
			mEventCallBack.onCallback(3, null);
			break;
		case R.id.jkx_more_change_phone:
			mEventCallBack.onCallback(4, null);
			break;
		case R.id.jkx_more_gnjj:
			mEventCallBack.onCallback(5, null);
			break;
		case R.id.jkx_more_message:
			// The badge is cleared and the zero count saved before the host is called with code 6.
			clearMessageAlert();
			mEventCallBack.onCallback(6, null);
			break;
		case R.id.jkx_more_version:
			mEventCallBack.onCallback(7, null);
			break;
		case R.id.jkx_more_share:
			mEventCallBack.onCallback(8, null);
			break;
		case R.id.jkx_more_notice:
			mEventCallBack.onCallback(9, null);
			 break;
		case R.id.jkx_more_patient:
			mEventCallBack.onCallback(10, null);
		default:
			break;
		}
	}

}
