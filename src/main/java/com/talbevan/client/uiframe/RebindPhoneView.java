/*
 * Runs a two-stage change of the bound phone number. Stage one uses the current number read by
 * loadUserPhone: after a confirm dialog and a captcha step it requests a code (event 2, type "2"),
 * then sends the typed code for checking. Stage two, shown by showChangeAfter, validates a newly
 * typed number and requests and checks a code for it (type "1"). submitNewPhone then stores the
 * new number in the user info and preferences. Between these events the host drives the countdown,
 * disable and reset methods, and voice codes go out as event 5.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.event.AppState;
import com.talbevan.client.event.LoginInfo;
import com.talbevan.client.event.PreferenceStore;
import com.talbevan.client.rqt.obj.JkxValidateCodeAppRequest;
import com.talbevan.client.rqt.obj.JkxVerifyCodeRequest;
import com.talbevan.client.tool.PhoneValidator;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.tool.ToastUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class RebindPhoneView extends JkxBaseView implements View.OnClickListener {

	private EditText checkoutCodeEdit, phoneEdit, codeEdit;
	private TextView checkoutPhoneText;
	private Button checkoutNextButton, nextStepButton;
	private LinearLayout eximPhoneLayout, changePhoneLayout, changeAfterLayout;
	/**
	 * Unmasked current number, set only by loadUserPhone. Old-phone code, voice and verify
	 * requests all read it, so loadUserPhone must run before them.
	 */
	private String phone;
	
	public RebindPhoneView(Context context, EventCallback eventCallback) {
		super(context, eventCallback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_rebind_phone_view, null);
	}

	@Override
	protected void initJkxData() {
		initTitle();
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.jkx_title_left_btn:
				mEventCallBack.onCallback(1, null);
				break;
				
			case R.id.checkout_nextstep:
				confirmSend(v);
				break;
				
			case R.id.checkout_identity:
				verifyOldCode();
				break;
				
			case R.id.nextstep:
				// A null result means the number passed validation; any other result is a message,
				// shown instead of going on.
				String result = PhoneValidator.validate(phoneEdit.getText().toString().trim());
				if (result != null) {
					ToastUtil.show(mContext, result, Toast.LENGTH_SHORT);
				} else {
					confirmSend(v);
				}
				break;
				
			case R.id.commit:
				verifyNewCode();
				break;
				
			case R.id.voice_remind:
				JkxValidateCodeAppRequest oldPhoneVoiceRequest = new JkxValidateCodeAppRequest();
				// The voice code for the current number uses the stored phone without validation;
				// type "2" marks the old phone, as in sendCodeToOldPhone.
				oldPhoneVoiceRequest.setmPhone(phone);
				oldPhoneVoiceRequest.setmType("2");
				// 请求语音验证码
				mEventCallBack.onCallback(5, oldPhoneVoiceRequest);
				break;
			
			case R.id.voice_remind2:
				// The typed new number is validated before a voice code is requested for it, as
				// for the nextstep button.
				String phoneError = PhoneValidator.validate(phoneEdit.getText().toString().trim());
				if (phoneError != null) {
					ToastUtil.show(mContext, phoneError, Toast.LENGTH_SHORT);
				} else {
					JkxValidateCodeAppRequest newPhoneVoiceRequest = new JkxValidateCodeAppRequest();
					newPhoneVoiceRequest.setmPhone(phoneEdit.getText().toString().trim());
					newPhoneVoiceRequest.setmType("1");
					mEventCallBack.onCallback(5, newPhoneVoiceRequest);
				}
				break;
				
			default:
				break;
		}
	}
	
	/**
	 * 请求发送验证码接口
	 */
	public void sendCodeToOldPhone() {
		// 随机数做流水号
		String yunID = TimeUtils.randomNumber(3);
		JkxValidateCodeAppRequest validateCodeRequest = new JkxValidateCodeAppRequest();
		validateCodeRequest.setmPhone(phone);
		validateCodeRequest.setmRandomNumber(yunID);
		validateCodeRequest.setmType("2");
		// 请求发送验证码
		mEventCallBack.onCallback(2, validateCodeRequest);
	}
	
	public void sendCodeToNewPhone() {
		// 随机数做流水号
		String runID = TimeUtils.randomNumber(3);
		JkxValidateCodeAppRequest request = new JkxValidateCodeAppRequest();
		request.setmPhone(phoneEdit.getText().toString().trim());
		request.setmRandomNumber(runID);
		request.setmType("1");
		// 请求发送验证码
		mEventCallBack.onCallback(2, request);
	}
	
	/**
	 * 验证老手机号
	 */
	public void verifyOldCode() {
		String number = phone;
		String code = checkoutCodeEdit.getText().toString().trim();
		// An empty code is refused locally and nothing is sent. The old-phone code goes out as
		// event 4 (checked only), the new-phone code as event 3 (binds the new phone).
		if (code.length() < 1) {
			ToastUtil.show(mContext.getResources().getString(R.string.vertify_code_not_empty));
			return;
		}
		JkxVerifyCodeRequest verifyCodeRequest = new JkxVerifyCodeRequest();
		verifyCodeRequest.setmPhone(number);
		verifyCodeRequest.setmValidateCode(code);
		mEventCallBack.onCallback(4, verifyCodeRequest);
	}
	
	/**
	 * 验证新手机号
	 */
	public void verifyNewCode() {
		// Number and code come from the stage-two fields; only the code is checked for emptiness.
		String number = phoneEdit.getText().toString().trim();
		String code = codeEdit.getText().toString().trim();
		if (code.length() < 1) {
			ToastUtil.show(mContext.getResources().getString(R.string.vertify_code_not_empty));
			return;
		}
		JkxVerifyCodeRequest verifyCodeRequest = new JkxVerifyCodeRequest();
		verifyCodeRequest.setmPhone(number);
		verifyCodeRequest.setmValidateCode(code);
		mEventCallBack.onCallback(3, verifyCodeRequest);
	}
	
	/**
	 * 老手机设置剩余重新发送时间,只做Ui 相应操作
	 * 
	 * @param result
	 */
	public void setOldCountdown(String result) {
		// Appends a seconds suffix, so "60" shows as "60s"; the count itself comes from the
		// caller.
		checkoutNextButton.setText(result + "s");
	}

	public void setNewCountdown(String result) {
		nextStepButton.setText(result + "s");
	}
	
	public void disableOldButton() {
		// The button ignores taps until resetOldButton makes it clickable again.
		checkoutNextButton.setClickable(false);
	}

	public void disableNewButton() {
		nextStepButton.setClickable(false);
	}
	
	// 重置老手机获取验证码按钮
	public void resetOldButton() {
		// Restores the hint and changes the label to the re-get text, so the button then offers a
		// resend.
		checkoutCodeEdit.setHint(R.string.regist_verification_code);
		checkoutNextButton.setText(R.string.regist_re_get_verification_code);
		checkoutNextButton.setClickable(true);
	}

	// 重置新手机获取验证码按钮
	public void resetNewButton() {
		codeEdit.setHint(R.string.regist_verification_code);
		nextStepButton.setText(R.string.regist_re_get_verification_code);
		nextStepButton.setClickable(true);
	}
	
	/**
	 * 切换老手机 -- 新手机绑定
	 */
	public void showChangeAfter() {
		eximPhoneLayout.setVisibility(View.GONE);
		// The old-number label gets the masked text already shown in checkoutPhoneText, not the
		// raw number.
		changePhoneLayout.setVisibility(View.VISIBLE);
		((TextView)mJkxView.findViewById(R.id.old_iphone)).setText(checkoutPhoneText.getText().toString().trim());
	}
	
	/**
	 * 提交新手机号
	 */
	public void submitNewPhone() {
		// Only a trimmed 11-character number updates the logged-in user and the saved login. Any
		// other length still switches to the finished layout without saving.
		if (phoneEdit != null && (phoneEdit.getText().toString().trim().length() == 11)) {
			// 更新登录用户的手机号
			JkxApp jkxApp = (JkxApp) ((Activity) mContext).getApplication();
			UserInfo info = jkxApp.getJkxUserInfo();
			// Updates the in-memory user info so later reads get the new number.
			info.phoneNumber = phoneEdit.getText().toString().trim();
			// 持久层保存用户信息
			LoginInfo loginInfo = new LoginInfo();
			loginInfo.setUserName(phoneEdit.getText().toString().trim());
			AppState appState = new AppState();
			// Saved under "key_login", with the user name set to the new number as its only field.
			appState.setStringValue("key_login");
			appState.setObjectValue(loginInfo);
			PreferenceStore.getInstance().saveItem(appState);
		}
		changeAfterLayout.setVisibility(View.VISIBLE);
		changePhoneLayout.setVisibility(View.GONE);
	}
	
	/**
     * 以对话框形式提示确认发送
     * @param v 
     */
	public void confirmSend(final View v){
		XPopup.get(mContext)
        .asConfirm(mContext.getResources().getString(R.string.system_tip), mContext.getResources().getString(R.string.confirm_to_send_message), new OnConfirmListener(){
        	@Override
			public void onConfirm() {
        		// The clicked view decides which phone gets the code. The code is requested only
        		// once initGeeTest calls onResult, and any other view id does nothing.
        		switch(v.getId()){
        		case R.id.nextstep:
        			initGeeTest(new GeetestCallback() {
        				@Override
        				public void onResult(Object id) {
        					sendCodeToNewPhone();
        				}
        			});
        			break;
        		case R.id.checkout_nextstep:
        			initGeeTest(new GeetestCallback() {
        				@Override
        				public void onResult(Object id) {
        					sendCodeToOldPhone();
        				}
        			});
        			break;
        		}
			}
        })
        .show();
	}
	
	public void initViews() {
		// verify exim phone state
		checkoutPhoneText = (TextView) mJkxView.findViewById(R.id.checkout_phonenumber);
		
		// Stage-one views. One click listener serves both stages, and onClick tells them apart by
		// view id.
		checkoutNextButton = (Button) mJkxView.findViewById(R.id.checkout_nextstep);
		checkoutNextButton.setOnClickListener(this);
		
		checkoutCodeEdit = (EditText) mJkxView.findViewById(R.id.checkout_eidtcode);
		
		Button verifyButton = (Button) mJkxView.findViewById(R.id.checkout_identity);
		verifyButton.setOnClickListener(this);
		
		// reset phone number
		phoneEdit = (EditText) mJkxView.findViewById(R.id.phonenumber);
		codeEdit = (EditText) mJkxView.findViewById(R.id.eidtcode);
		nextStepButton = (Button) mJkxView.findViewById(R.id.nextstep);
		nextStepButton.setOnClickListener(this);
				
		Button commitButton = (Button) mJkxView.findViewById(R.id.commit);
		commitButton.setOnClickListener(this);
		TextView voiceRemind = (TextView) mJkxView.findViewById(R.id.voice_remind);
		voiceRemind.setOnClickListener(this);
		TextView voiceRemind2 = (TextView) mJkxView.findViewById(R.id.voice_remind2);
		voiceRemind2.setOnClickListener(this);
		
		// showChangeAfter and submitNewPhone switch between these three stage layouts.
		eximPhoneLayout = (LinearLayout) mJkxView.findViewById(R.id.exim_phone);
		changePhoneLayout = (LinearLayout) mJkxView.findViewById(R.id.change_phone);
		changeAfterLayout = (LinearLayout) mJkxView.findViewById(R.id.change_after); 
	}
	
	@SuppressLint("NewApi")
	public void initTitle() {
		TextView centerText = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		centerText.setText(R.string.rebind_phone_title);
		Button backBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
	}
	
	public void loadUserPhone() {
		JkxApp jkxApp = JkxApp.getInstance();
		UserInfo info = jkxApp.getJkxUserInfo();
		phone = info.phoneNumber;
		// The screen shows the masked number, while phone keeps the full one for requests.
		checkoutPhoneText.setText(StringUtils.maskMobile(info.phoneNumber));
	}
}
