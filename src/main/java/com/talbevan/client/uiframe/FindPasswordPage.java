/*
 * Drives a password-reset form with fields for the phone number, an SMS code and the new password
 * entered twice, plus buttons to request the code, hear it by voice, submit, and go on to login.
 * Each action first checks the input locally and shows the first problem as a toast. Otherwise it
 * builds a request object and passes it to the host through mEventCallBack under an event number:
 * 1 back, 2 reset, 3 SMS code, 4 login, 5 countdown, 6 voice code. The host then runs the code
 * button's countdown and the switch to the success panel through this page's public setters.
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
import android.widget.Toast;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxFindPasswordRequest;
import com.talbevan.client.rqt.obj.JkxValidateCodeAppRequest;
import com.talbevan.client.tool.PhoneValidator;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.tool.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码
 */

public class FindPasswordPage extends JkxBaseView implements View.OnClickListener{
    private EditText phoneEdit;
    private EditText validateCodeEdit;
    private EditText passwordEdit;
    private EditText confirmPasswordEdit;
    private Button getCodeButton;
    private LinearLayout countLayout;
    private LinearLayout successLayout;

    public FindPasswordPage(Context context, EventCallback eventCallback) {
        super(context, eventCallback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_find_password_view, null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initViews();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                this.mEventCallBack.onCallback(1, null);
                break;
            case R.id.btn_getValidateCode :
                // PhoneValidator returns null for a valid number and an error message otherwise.
                String errorString = PhoneValidator.validate(phoneEdit.getText().toString().trim());
                if(errorString != null) {
                    ToastUtil.show(mContext, errorString, Toast.LENGTH_SHORT);
                    return ;
                }
                // The SMS code is requested only after the check started by initGeeTest reports
                // back, and never when the phone number fails validation.
                initGeeTest(new GeetestCallback() {
                    @Override
                    public void onResult(Object object) {
                        sendValidateCode();
                    }
                });

                break;

            case R.id.find_submit:
                submitNewPassword();
                break;

            case R.id.find_login_entry:
                goToLogin();
                break;

            case R.id.voice_remind:
                String errorStr = PhoneValidator.validate(phoneEdit.getText().toString().trim());
                // Here an empty error string also counts as valid, not just null.
                if(!TextUtils.isEmpty(errorStr)) {
                    ToastUtil.show(mContext, errorStr, Toast.LENGTH_SHORT);
                    return ;
                }
                // Voice delivery sends the phone and type "2" as event 6, without the random
                // number that the SMS path adds.
                JkxValidateCodeAppRequest codeAppRequest = new JkxValidateCodeAppRequest();
                codeAppRequest.setmPhone(phoneEdit.getText().toString().trim());
                codeAppRequest.setmType("2");
                mEventCallBack.onCallback(6, codeAppRequest);
                break;
        }
    }

    /**
     * Builds the SMS code request from the trimmed phone, a random value from
     * TimeUtils.randomNumber(3) and type "2", then sends it as event 3.
     */
    public void sendValidateCode(){
        String num = TimeUtils.randomNumber(3);
        JkxValidateCodeAppRequest request = new JkxValidateCodeAppRequest();
        request.setmPhone(phoneEdit.getText().toString().trim());
        request.setmRandomNumber(num);
        request.setmType("2");
        mEventCallBack.onCallback(3, request);
    }

    /**
     * Checks, in order: the phone, the code, that a password is present, the password rules, that
     * a confirmation is present, and that the two match. The first failure shows its toast and
     * returns, so each tap produces at most one message.
     */
    public void submitNewPassword() {
        //validate phone
        String error = PhoneValidator.validate(phoneEdit.getText().toString().trim());
        if(error != null) {
            ToastUtil.show(mContext, error, Toast.LENGTH_SHORT);
            return ;
        }
        //validate validatecode
        String validateCode = validateCodeEdit.getText().toString().trim();
        if(TextUtils.isEmpty(validateCode)) {
            ToastUtil.show(mContext, mContext.getResources().getString(R.string.verification_not_empty), Toast.LENGTH_SHORT);
            return ;
        }
        //validate password
        String password = passwordEdit.getText().toString().trim();
        if(TextUtils.isEmpty(password)) {
            ToastUtil.show(mContext, mContext.getResources().getString(R.string.password_not_empty), Toast.LENGTH_SHORT);
            return ;
        }
        if(!StringUtils.isValidPassword(password)){
            ToastUtil.show(mContext, mContext.getResources().getString(R.string.password_character_restrict), Toast.LENGTH_SHORT);
            return;
        }
        //confirm password not empty
        String confirmPassword = confirmPasswordEdit.getText().toString().trim();
        if(TextUtils.isEmpty(confirmPassword)) {
            ToastUtil.show(mContext, mContext.getResources().getString(R.string.confirm_password_not_empty), Toast.LENGTH_SHORT);
            return ;
        }
        //confirm password error
        if(!password.equals(confirmPassword)) {
            ToastUtil.show(mContext, mContext.getResources().getString(R.string.inconsistent_password_entered_twice), Toast.LENGTH_SHORT);
            return ;
        }
        JkxFindPasswordRequest passwordRequest = new JkxFindPasswordRequest();
        passwordRequest.setmPhone(phoneEdit.getText().toString().trim());
        passwordRequest.setmValidateCode(validateCode);
        // Both entries are equal by this point. Only the TimeUtils.md5 result of the password goes
        // into the request, not the typed text.
        passwordRequest.setmPasswordMD5(TimeUtils.md5(confirmPassword));
        mEventCallBack.onCallback(2, passwordRequest);
    }

    /**
     * Hands the typed phone and password, trimmed and not hashed, to the host as event 4 under the
     * keys Account and Password.
     */
    public void goToLogin(){
        Map<String, Object> params = new HashMap<>();
        params.put("Account", phoneEdit.getText().toString().trim() );
        params.put("Password", passwordEdit.getText().toString().trim());
        mEventCallBack.onCallback(4, params);
    }

    public void setCountdownText(String time) {
        // Shows the remaining time with a seconds suffix; for example, "59" becomes "59s".
        getCodeButton.setText(time + "s");
    }

    public void setCodeButtonEnabled(boolean isEnabled) {
        // Changes clickability rather than the enabled state, so the button keeps its look while
        // taps are ignored.
        getCodeButton.setClickable(isEnabled);
    }

    /**
     * Blocks further code taps and asks the host, as event 5, to run the countdown. The host then
     * reports back through setCountdownText and the other button setters.
     */
    public void startCountdown(){
        getCodeButton.setClickable(false);
        mEventCallBack.onCallback(5,null);
    }

    public void showSuccessLayout(){
        // Hides the form and shows the success panel in its place.
        countLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
    }

    public void setCodeButtonText(String text){
        getCodeButton.setText(text);
    }

    public  void initViews(){
        countLayout = (LinearLayout) mJkxView.findViewById(R.id.find_layout_main);
        successLayout = (LinearLayout) mJkxView.findViewById(R.id.find_success_layout);
        phoneEdit = (EditText) mJkxView.findViewById(R.id.find_phone);
        validateCodeEdit = (EditText) mJkxView.findViewById(R.id.find_Validate_code);
        getCodeButton = (Button) mJkxView.findViewById(R.id.btn_getValidateCode);
        passwordEdit = (EditText) mJkxView.findViewById(R.id.find_password);
        confirmPasswordEdit = (EditText) mJkxView.findViewById(R.id.find_again_password);
        Button submint = (Button) mJkxView.findViewById(R.id.find_submit);
        Button loginEntry = (Button) mJkxView.findViewById(R.id.find_login_entry);
        TextView voiceRemind =  (TextView)mJkxView.findViewById(R.id.voice_remind);

        voiceRemind.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        submint.setOnClickListener(this);
        loginEntry.setOnClickListener(this);
    }

    public void initTitleBar() {
        Button btnBack = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(this);
        TextView title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        title.setText(R.string.find_title);
    }
}
