/*
 * Runs the registration form. It binds the phone, verification-code, password, confirm-password
 * and terms controls, checks input locally with toasts, and hands every outside action to
 * mEventCallBack as a numbered event. createJkxLayout must run before initJkxData, because
 * bindViews and initTitleBar look up controls in mJkxView. Code 1 means back, 2 is a code request
 * after the initGeeTest step, 3 opens the terms, 4 is a code request from the voice_remind view,
 * and 5 is a finished form packed into a Bundle. After a request the get-code button stays
 * unclickable until resetGetCodeButton is called, and setGetCodeText lets the host change its
 * label in between.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxRegistAppRequest;
import com.talbevan.client.rqt.obj.JkxValidateCodeAppRequest;
import com.talbevan.client.tool.PhoneValidator;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.NoDoubleClickListener;
import com.talbevan.client.view.SuperEditText;

/**
 * <p>
 * 注册界面
 * 
 */

public class RegistPage extends JkxBaseView implements View.OnClickListener {

    /**
     * Filled by bindViews, so any method that reads these before initJkxData runs would
     * dereference null.
     */
    private EditText passwordEdit, confirmPasswordEdit, phoneEdit, verificationCodeEdit;

    private CheckBox agreeCheckBox;

    /**
     * A TextView used as the button that starts a code request; requestVerificationCode disables
     * it and resetGetCodeButton enables it again.
     */
    private TextView getCodeButton;

    public RegistPage(Context context, EventCallback eventCallBack) {
        super(context, eventCallBack);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_regist_view, null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        bindViews();
    }

    @Override
    public void onClick(View view) {
        // Each branch either reports a numbered event to the host or runs local validation first;
        // ids not listed send nothing.
        switch (view.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1, null);
                break;
            case R.id.next_step:
                submitRegister();
                break;
            case R.id.reg_agree_terms_textview:
                mEventCallBack.onCallback(3, null);
                break;
            case R.id.voice_remind:
                // 未输入手机号
                String phone = phoneEdit.getText().toString().trim();
                // PhoneValidator returns a message for a bad number; on this path a null or empty
                // result lets the request go ahead.
                String register = PhoneValidator.validate(phone);
                if (!TextUtils.isEmpty(register)) {
                    ToastUtil.show(mContext, register, Toast.LENGTH_SHORT);
                    return;
                } else {
                    // 手机号验证通过
                    JkxValidateCodeAppRequest request = new JkxValidateCodeAppRequest();
                    request.setmPhone(phoneEdit.getText().toString().trim());
                    // Type "1" is the same value requestVerificationCode and submitRegister put on
                    // their requests.
                    request.setmType("1");
                    // Unlike requestVerificationCode, this path sends no random number and leaves
                    // getCodeButton clickable.
                    mEventCallBack.onCallback(4, request);
                }
                break;
        }
    }

    /**
     * 请求验证码
     */
    public void requestVerificationCode() {
        // TimeUtils.randomNumber is called with 3, and the result travels with the request as
        // mRandomNumber.
        String number = TimeUtils.randomNumber(3);
        // Blocks further taps until the host calls resetGetCodeButton, so a second request cannot
        // start from this button in the meantime.
        getCodeButton.setClickable(false);
        JkxValidateCodeAppRequest request = new JkxValidateCodeAppRequest();
        request.setmPhone(phoneEdit.getText().toString().trim());
        request.setmRandomNumber(number);
        request.setmType("1");
        // Event 2 carries the trimmed phone with no format check here; the shown caller, the
        // get-code listener, validates the number before reaching this point.
        mEventCallBack.onCallback(2, request);
    }

    /**
     * 注册按钮接口处理
     */
    public void submitRegister() {
        // 未输入手机号
        String phone = phoneEdit.getText().toString().trim();
        // Checks run in the order phone, code, password, confirmation, terms, and the first
        // failure shows one toast and returns, so each tap produces at most one message.
        String register = PhoneValidator.validate(phone);
        if (register != null) {
            ToastUtil.show(mContext, register, Toast.LENGTH_SHORT);
            return;
        }
        // 未输入手机验证码
        String textValue = verificationCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(textValue)) {
            ToastUtil.show(mContext, mContext.getResources().getString(R.string.verification_not_empty), Toast.LENGTH_SHORT);
            return;
        }
        // 未输入密码
        String password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(mContext, mContext.getResources().getString(R.string.password_not_empty), Toast.LENGTH_SHORT);
            return;
        } else if (!StringUtils.isValidPassword(password)) {
            // 验证密码格式是否要求
            ToastUtil.show(mContext, mContext.getResources().getString(R.string.password_character_restrict), Toast.LENGTH_SHORT);
            return;
        }
        // 两次密码不一致
        String conpassword = confirmPasswordEdit.getText().toString().trim();
        // Both values are trimmed before comparing, so "abc123 " and "abc123" count as equal.
        if (!password.equals(conpassword)) {
            ToastUtil.show(mContext, mContext.getResources().getString(R.string.password_not_same), Toast.LENGTH_SHORT);
            return;
        }
        // 注册条款协议
        if (agreeCheckBox.isChecked()) {
            JkxRegistAppRequest request = new JkxRegistAppRequest();
            // The confirmed password goes into mPasswordMD5 exactly as typed; nothing in this
            // class hashes it.
            request.setmPasswordMD5(conpassword);
            request.setmPhone(phoneEdit.getText().toString().trim());
            request.setmValidateCode(textValue);
            request.setmTYPE("1");
            Bundle bundle = new Bundle();
            // The request is stored as a Parcelable under the key "register_info", which requires
            // JkxRegistAppRequest to implement Parcelable.
            bundle.putParcelable("register_info", request);
            mEventCallBack.onCallback(5, bundle);
        } else {
            ToastUtil.show(mContext, mContext.getResources().getString(R.string.agree_clause), Toast.LENGTH_SHORT);
            return;
        }
    }

    /**
     * Changes only the label; clickability stays as requestVerificationCode or resetGetCodeButton
     * left it.
     */
    public void setGetCodeText(String text) {
        getCodeButton.setText(text);
    }

    public void resetGetCodeButton() {
        // Restores the code field hint and the button label and makes the button clickable again,
        // undoing the lock set by requestVerificationCode.
        verificationCodeEdit.setHint(R.string.regist_verification_code);
        getCodeButton.setText(R.string.regist_get_verification_code);
        getCodeButton.setClickable(true);
    }

    public void bindViews() {
        /**
         * 绑定界面控件
         */
        passwordEdit = (SuperEditText) mJkxView.findViewById(R.id.reg_password);
        // 密码监听
        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs only when focus leaves the field, so the user is warned once per exit
                // instead of on every keystroke; the raw text is tested without trimming.
                if (!hasFocus) {
                    if (!StringUtils.isValidPassword(passwordEdit.getText().toString())) {
                        ToastUtil.show(mContext, mContext.getResources().getString(R.string.password_character_restrict),
                                Toast.LENGTH_SHORT);
                    }
                }
            }
        });
        confirmPasswordEdit = (SuperEditText) mJkxView.findViewById(R.id.reg_again_password);
        // 确认密码监听
        confirmPasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String passwordvalue = passwordEdit.getText().toString();
                    String confirmvalue = confirmPasswordEdit.getText().toString();
                    // This check compares untrimmed values on focus loss, while submitRegister
                    // trims both; the warning blocks nothing.
                    if (!passwordvalue.equals(confirmvalue)) {
                        ToastUtil.show(mContext, mContext.getResources().getString(R.string.password_not_same),
                                Toast.LENGTH_SHORT);
                    }
                }
            }
        });
        phoneEdit = (SuperEditText) mJkxView.findViewById(R.id.reg_phone);
        verificationCodeEdit = (AppCompatEditText) mJkxView.findViewById(R.id.reg_verification_code);
        final ImageView deleteButton = (ImageView) mJkxView.findViewById(R.id.delete);
        // Only afterTextChanged does work: it shows the clear button for non-empty text and hides
        // it when the field becomes empty.
        verificationCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    // 显示自定义的删除按钮
                    deleteButton.setVisibility(View.VISIBLE);
                } else {
                    // 隐藏自定义的删除按钮
                    deleteButton.setVisibility(View.GONE);
                }
            }
        });
        // 显示或隐藏删除按钮
        verificationCodeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear button is visible only while the code field has focus and holds text;
                // losing focus hides it whatever the content.
                if (hasFocus) {
                    if (!TextUtils.isEmpty(verificationCodeEdit.getText())) {
                        deleteButton.setVisibility(View.VISIBLE);
                    } else {
                        deleteButton.setVisibility(View.GONE);
                    }
                } else {
                    deleteButton.setVisibility(View.GONE);
                }
            }
        });
        // 清空输入框
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text triggers afterTextChanged, which then hides the clear button.
                verificationCodeEdit.setText("");
            }
        });

        agreeCheckBox = (CheckBox) mJkxView.findViewById(R.id.reg_agree_terms);

        TextView tv = (TextView) mJkxView.findViewById(R.id.reg_agree_terms_textview);
        getCodeButton = (TextView) mJkxView.findViewById(R.id.btn_getValidateCode);
        Button nextStepButton = (Button) mJkxView.findViewById(R.id.next_step);
        // The terms text routes to onClick, which reports event 3.
        tv.setOnClickListener(this);

        /**
         * 获取验证码按钮监听
         */
        getCodeButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // 未输入手机号
                String phone = phoneEdit.getText().toString().trim();
                String register = PhoneValidator.validate(phone);
                // Same null test as submitRegister. A valid number goes to initGeeTest, and
                // requestVerificationCode runs only when its callback delivers a result, whatever
                // that object holds.
                if (register != null) {
                    ToastUtil.show(mContext, register, Toast.LENGTH_SHORT);
                    return;
                } else {
                    initGeeTest(new GeetestCallback() {
                        @Override
                        public void onResult(Object result) {
                            requestVerificationCode();
                        }
                    });
                }
            }
        });

        /**
         *立即注册按钮监听
         	*/
        nextStepButton.setOnClickListener(this);
        TextView voiceRemind = (TextView) mJkxView.findViewById(R.id.voice_remind);
        // The next-step button and voice_remind share onClick with the title bar's back button.
        voiceRemind.setOnClickListener(this);
    }

    public void initTitleBar() {
        // 返回按钮
        Button backButton = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        // The back button in the shared title layout is made visible here and reports event 1
        // through onClick.
        backButton.setVisibility(View.VISIBLE);
        // 返回按钮监听
        backButton.setOnClickListener(this);
        TextView textView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        textView.setText(R.string.regist_regist);
    }

}
