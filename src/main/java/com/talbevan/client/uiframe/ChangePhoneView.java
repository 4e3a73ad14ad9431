/*
 * A phone-number change screen where the user types a phone number and a verification code, and
 * every button press becomes an integer code plus an optional request object handed to
 * mEventCallBack. Code 0 means back, 1 carries the phone and code for verification, 2 asks for a
 * voice reminder and 3 asks for a text code. No network work happens here. The owner of the
 * callback drives the get-code button through disableGetCode, updateCountdown and enableGetCode.
 * The clear button's visibility follows both the code field's text and its focus.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxValidateCodeAppRequest;
import com.talbevan.client.rqt.obj.JkxVerifyCodeRequest;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.SuperEditText;

/**
 * 更换新手机号视图
 */

public class ChangePhoneView extends JkxBaseView implements View.OnClickListener {

    private SuperEditText phoneEdit;// 手机号
    private AppCompatEditText codeEdit;// 验证码
    /**
     * Assigned only in initViews, so disableGetCode, enableGetCode and updateCountdown throw
     * NullPointerException if called before initJkxData has run.
     */
    private TextView getCodeButton; // 验证码获取按钮
    private ImageView clearButton; // 清除按钮

    public ChangePhoneView(Context aContext, EventCallback aEventCallBack) {
        super(aContext, aEventCallBack);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_rp_change_phone_view, null);
    }

    @Override
    protected void initJkxData() {
        // Both init steps look up views in mJkxView, so the layout from createJkxLayout must
        // already be inflated.
        initTitleBar();
        initViews();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.jkx_title_left_btn:// 标题栏返回
            // Back sends no payload; the owner decides what leaving means.
            mEventCallBack.onCallback(0, null);
            break;
        case R.id.delete:// 删除验证码
            // Guards a click arriving before initViews has set the field; emptying the text also
            // hides the clear button through the text watcher.
            if(codeEdit != null){
                codeEdit.setText("");
            }
            break;
        case R.id.voice_remind:// 语音提醒
            String phone = phoneEdit.getText().toString();

            // An empty phone shows the hint toast and returns, so no callback fires.
            if (StringUtils.isEmpty(phone)) {
                ToastUtil.show(mContext.getResources().getString(R.string.change_info_phone_number_hint));
                return;
            }

            JkxValidateCodeAppRequest request = new JkxValidateCodeAppRequest();
            request.setmPhone(phoneEdit.getText().toString());
            // Type "2" separates this voice request from the "1" that requestValidateCode sends;
            // both use JkxValidateCodeAppRequest but go out under different callback codes, 2 and
            // 3.
            request.setmType("2");
            mEventCallBack.onCallback(2, request);

            break;

        case R.id.tv_getValidateCode:// 获取验证码
            if (StringUtils.isEmpty(phoneEdit.getText().toString())) {
                ToastUtil.show(mContext.getResources().getString(R.string.change_info_phone_number_hint));
                return;
            }
            requestValidateCode();
            break;

        case R.id.next_step:// 验证身份
            // Checks run phone first, then code, and the first empty one stops the click with its
            // own toast; only when both are filled does code 1 fire.
            if (StringUtils.isEmpty(phoneEdit.getText().toString())) {
                ToastUtil.show(mContext.getResources().getString(R.string.change_info_phone_number_hint));
                return;
            }
            String verifyCode = codeEdit.getText().toString();
            if (StringUtils.isEmpty(verifyCode)) {
                ToastUtil.show(mContext.getResources().getString(R.string.regist_verification_code));
                return;
            }

            JkxVerifyCodeRequest verifyRequest = new JkxVerifyCodeRequest();
            verifyRequest.setmPhone(phoneEdit.getText().toString());
            verifyRequest.setmValidateCode(verifyCode);

            mEventCallBack.onCallback(1, verifyRequest);

            break;

        default:
            break;
        }
    }

    // 获取验证码
    public void requestValidateCode() {
        // 随机数
        String randomStr = TimeUtils.randomNumber(3);

        // The request carries the phone, a value from TimeUtils.randomNumber(3) and type "1". This
        // method is public and skips the empty-phone check that onClick does first, so a direct
        // caller can send an empty number.
        JkxValidateCodeAppRequest codeRequest = new JkxValidateCodeAppRequest();
        codeRequest.setmPhone(phoneEdit.getText().toString());
        codeRequest.setmRandomNumber(randomStr);
        codeRequest.setmType("1");

        mEventCallBack.onCallback(3, codeRequest);

    }

    public void initViews() {
        Button doneButton = (Button) mJkxView.findViewById(R.id.next_step);
        doneButton.setOnClickListener(this);

        phoneEdit = (SuperEditText) mJkxView.findViewById(R.id.reg_phone);// 手机号
        codeEdit = (AppCompatEditText) mJkxView.findViewById(R.id.verification_code);// 验证码
        clearButton = (ImageView)mJkxView.findViewById(R.id.delete); // 验证码清除按钮
        clearButton.setOnClickListener(this);

        // 验证码监听
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable filterText) {
                // Runs after every edit, including the setText("") from the delete button, so the
                // clear button shows exactly while the code field holds text.
                if (filterText.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // 验证码焦点监听
        codeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus the button reflects current text; on losing focus it is hidden
                // even if text remains.
                if (hasFocus) {
                    if (!TextUtils.isEmpty(codeEdit.getText())) {
                        clearButton.setVisibility(View.VISIBLE);
                    } else {
                        clearButton.setVisibility(View.GONE);
                    }
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });

        getCodeButton = (TextView) mJkxView.findViewById(R.id.tv_getValidateCode);// 获取验证码按钮
        TextView voiceRemind = (TextView) mJkxView.findViewById(R.id.voice_remind);// 语音提醒按钮

        getCodeButton.setOnClickListener(this);
        voiceRemind.setOnClickListener(this);
    }

    public void initTitleBar() {
        Button backButton = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        ((TextView) mJkxView.findViewById(R.id.jkx_title_center)).setText(R.string.authentication);// 设置标题
    }

    public void disableGetCode() {
        // Only disables; the label stays as it is until updateCountdown or enableGetCode changes
        // it.
        getCodeButton.setEnabled(false);
    }

    public void enableGetCode() {
        // Resets the label to the re-get text as well as enabling, which replaces the last
        // countdown value.
        getCodeButton.setText(R.string.regist_re_get_verification_code);
        getCodeButton.setEnabled(true);
    }

    public void updateCountdown(String seconds) {
        // Appends "s" to the given string, so "59" shows as "59s"; the button's enabled state is
        // not touched.
        getCodeButton.setText(seconds + "s");
    }

}
