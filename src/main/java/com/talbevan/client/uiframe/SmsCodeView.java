/*
 * Drives an SMS verification step for a payment, using the phone number of the app's current user,
 * and turns taps into numbered events for the owning EventCallback. Requesting a code validates
 * the phone, runs the GeeTest check and then sends a JkxValidateCodeAppRequest as event 3.
 * Submitting validates the phone and the typed code and sends a JkxAuthorityPayRequest as event 2.
 * setPayInfo must be called before submit, because submit reads the prepay and record IDs from the
 * stored order state. The owner updates the code button through setCountdownText,
 * setGetCodeSelected, setGetCodeText and resetGetCode.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.rqt.obj.JkxAuthorityPayRequest;
import com.talbevan.client.rqt.obj.JkxValidateCodeAppRequest;
import com.talbevan.client.rsp.obj.JkxPayOrderStateResponse;
import com.talbevan.client.tool.PhoneValidator;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.tool.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 短信验证码
 */
public class SmsCodeView extends JkxBaseView implements View.OnClickListener {
    private EditText validateCodeEdit;
    private Button getCodeButton;
    /**
     * Pay way and order state are stored by setPayInfo and copied into the authority request by
     * submit.
     */
    private String payWay;
    private JkxPayOrderStateResponse payOrderState;
    /**
     * Holds the number that initViews fills in from the app's user info; validation and the
     * requests read their phone from it.
     */
    private TextView phoneText;

    public SmsCodeView(Context context, EventCallback eventCallback) {
        super(context, eventCallback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_sms_code_view, null);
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
        case R.id.btn_getValidateCode:
            // PhoneValidator.validate returns a message to show, and null means the number passed.
            // Until it passes, no GeeTest challenge and no code request happen.
            String info = PhoneValidator.validate(phoneText.getText().toString().trim());
            if (info != null) {
                ToastUtil.show(mContext, info, Toast.LENGTH_SHORT);
                return;
            }
            initGeeTest(new GeetestCallback() {
                @Override
                public void onResult(Object response) {
                    sendValidateCode();
                }
            });
            break;
        case R.id.voice_remind:

            // Here only a non-empty message blocks the request, so an empty string counts as
            // passing, unlike the null check in the branch above.
            String phoneError = PhoneValidator.validate(phoneText.getText().toString().trim());
            if (!TextUtils.isEmpty(phoneError)) {
                ToastUtil.show(mContext, phoneError, Toast.LENGTH_SHORT);
                return;
            }

            // The voice code request carries only the trimmed phone and the fixed type, with no
            // random number, and goes out as event 6.
            JkxValidateCodeAppRequest request = new JkxValidateCodeAppRequest();

            request.setmPhone(phoneText.getText().toString().trim());
            request.setmType("2");
            mEventCallBack.onCallback(6, request);
            break;
        case R.id.find_submit:
            submit();
            break;
        case R.id.find_login_entry:
            gotoAccountLogin();
            break;
        default:
            break;
        }
    }

    public void sendValidateCode() {
        // Runs from the GeeTest callback in onClick. The request carries the phone text, the value
        // from TimeUtils.randomNumber(3) and the same fixed type as the voice request.
        String randomNumber = TimeUtils.randomNumber(3);
        JkxValidateCodeAppRequest request = new JkxValidateCodeAppRequest();
        request.setmPhone(phoneText.getText().toString());
        request.setmRandomNumber(randomNumber);
        request.setmType("2");
        mEventCallBack.onCallback(3, request);
    }

    public void submit() {
        // The checks run phone first, then code, so with a bad phone only the phone message shows,
        // even if the code is also empty.
        String info = PhoneValidator.validate(phoneText.getText().toString().trim());
        if (info != null) {
            ToastUtil.show(mContext, info, Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(validateCodeEdit.getText().toString().trim())) {
            ToastUtil.show(mContext, mContext.getResources().getString(R.string.verification_not_empty),
                    Toast.LENGTH_SHORT);
            return;
        }

        JkxAuthorityPayRequest request = new JkxAuthorityPayRequest();
        request.setPayWay(payWay);
        // payOrderState must already be set by setPayInfo: the prepay and record IDs come from it,
        // and the trimmed code is attached alongside them.
        request.setPrepayId(payOrderState.getPREPAY_ID());
        request.setSmsCode(validateCodeEdit.getText().toString().trim());
        request.setRecordId(payOrderState.getRECORD_ID());
        mEventCallBack.onCallback(2, request);
    }

    public void gotoAccountLogin() {
        // Hands the trimmed phone to the owner under the key Account with event 4.
        Map<String, String> map = new HashMap<>();
        map.put("Account", phoneText.getText().toString().trim());
        mEventCallBack.onCallback(4, map);
    }

    public void setCountdownText(String s) {
        // Appends the seconds unit, so a value of 59 is shown as 59s.
        getCodeButton.setText(s + "s");
    }

    public void setGetCodeSelected(boolean selected) {
        getCodeButton.setSelected(selected);
    }

    public void setPayInfo(String payWay, JkxPayOrderStateResponse payOrderState) {
        this.payWay = payWay;
        this.payOrderState = payOrderState;
    }

    public void initViews() {
        phoneText = (TextView) mJkxView.findViewById(R.id.find_phone);
        // The phone shown, and so the number the requests use, is copied from the app-wide user
        // info when the views are built.
        UserInfo info = JkxApp.getInstance().getJkxUserInfo();
        phoneText.setText(info.phoneNumber);
        validateCodeEdit = (EditText) mJkxView.findViewById(R.id.find_Validate_code);
        getCodeButton = (Button) mJkxView.findViewById(R.id.btn_getValidateCode);
        Button findSubmitButton = (Button) mJkxView.findViewById(R.id.find_submit);
        getCodeButton.setOnClickListener(this);
        findSubmitButton.setOnClickListener(this);
    }

    public void initTitle() {
        Button leftBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(this);
        TextView centerTitle = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        centerTitle.setText("短信验证");
    }

    public void resetGetCode() {
        // Clears the button's selected state before telling the owner through event 5.
        getCodeButton.setSelected(false);
        mEventCallBack.onCallback(5, null);
    }

    public void setGetCodeText(String s) {
        getCodeButton.setText(s);
    }
}
