/*
 * Lets the user change their password. The commit button and submit() both run
 * buildPasswordRequest, which checks the three fields in turn. It either reports the first problem
 * as a message under code 3 or returns a request that is sent with code 2. showSuccess hides the
 * form and button and shows the success text. Back sends code 1, and forwardLogin relays a login
 * request to the host under code 4.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxLoginAppRequest;
import com.talbevan.client.rqt.obj.JkxModifyPasswordRequest;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.TimeUtils;

/**
 * 修改密码
 */
public class ModifyPasswordView extends JkxBaseView implements View.OnClickListener {

	private EditText oldPassword;
	private EditText newPassword;
	private EditText againPassword;

	public ModifyPasswordView(Context context, EventCallback callback) {
		super(context, callback);

	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_modify_password, null);
	}

	@Override
	protected void initJkxData() {
		
		initTitleBar();
		bindViews();
	}
	
	public void showSuccess(){
		// Only changes visibility; the typed values stay in the hidden fields.
		LinearLayout layout = (LinearLayout) mJkxView.findViewById(R.id.c_password);
		layout.setVisibility(View.GONE);
		Button button = (Button) mJkxView.findViewById(R.id.commit_password);
		button.setVisibility(View.GONE);
		TextView succmsg = (TextView)mJkxView.findViewById(R.id.again_succces);
		succmsg.setVisibility(View.VISIBLE);
	}
	
	private void bindViews(){
		Button commitPasswordView = (Button) mJkxView.findViewById(R.id.commit_password);
		commitPasswordView.setOnClickListener(this);
		oldPassword = (EditText) mJkxView.findViewById(R.id.old_password);
		newPassword = (EditText) mJkxView.findViewById(R.id.new_password);
		againPassword = (EditText) mJkxView.findViewById(R.id.again_password);
	}

	/** 初始化头部控件 */
	public void initTitleBar() {
		Button left = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		left.setVisibility(View.VISIBLE);
		// The back button gets the bt_back drawable here, which the other views do not set.
		left.setBackgroundResource(R.drawable.bt_back);
		left.setOnClickListener(this);

		TextView center = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		center.setText(R.string.jkx_modify_password);
	}

	/**
	 * 构建密码的请求参数
	 */
	private JkxModifyPasswordRequest buildPasswordRequest() {
		// Checks run in order: old not empty, new not empty, new differs from old, new passes
		// StringUtils.isValidPassword, confirmation not empty, confirmation equals new. Each
		// failure sends its own message with code 3 and returns null. All inputs are trimmed, so
		// "abc1 " and "abc1" count as the same. Example: old "abc1" and new "abc1" stop at the
		// same-password check before the confirmation field is read.
		JkxModifyPasswordRequest request = new JkxModifyPasswordRequest();

		String old1 = oldPassword.getText().toString().trim();
		if (TextUtils.isEmpty(old1)) {
			mEventCallBack.onCallback(3, mContext.getResources().getString(R.string.input_old_password));
			return null;
		}
		String new1 = newPassword.getText().toString().trim();
		if (TextUtils.isEmpty(new1)) {
			mEventCallBack.onCallback(3, mContext.getResources().getString(R.string.input_new_password));
			return null;
		}
		if (old1.equals(new1)) {
			mEventCallBack.onCallback(3, mContext.getResources().getString(R.string.new_and_old_password_same));
			return null;
		}
		if(!StringUtils.isValidPassword(new1)){
			mEventCallBack.onCallback(3, mContext.getResources().getString(R.string.password_character_restrict));
			return null;
		}
		String new2 = againPassword.getText().toString().trim();
		if (TextUtils.isEmpty(new2)) {
			mEventCallBack.onCallback(3, "请输入确认密码");
			return null;
		}
		if(!new1.equals(new2)){
			mEventCallBack.onCallback(3, mContext.getResources().getString(R.string.new_and_old_not_same));
			return null;
		}
		// Both passwords go through TimeUtils.md5. The raw text is never put on the request.
		request.setRESIDENT_OLD_PASSWORD(TimeUtils.md5(old1));
		request.setRESIDENT_NEW_PASSWORD(TimeUtils.md5(new1));
		return request;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1, null);
			break;
		case R.id.commit_password: // 提交密码修改
			// A null request means a message was already sent under code 3, so nothing more is
			// done.
			JkxModifyPasswordRequest request = buildPasswordRequest();
			if (request == null) {
				return;
			}
			mEventCallBack.onCallback(2, request);
			break;

		}
	}

	/**
	 * 转发登录请求
	 * @param request
	 */
	public void forwardLogin(JkxLoginAppRequest request){
		mEventCallBack.onCallback(4, request);
	}
	
	/**
	 * 执行修改密码操作
	 */
	public void submit(){
		// Runs the same validation and send as the commit button, for callers outside the view.
		JkxModifyPasswordRequest request = buildPasswordRequest();
		if (request == null) {
			return;
		}
		mEventCallBack.onCallback(2, request);
	}

}
