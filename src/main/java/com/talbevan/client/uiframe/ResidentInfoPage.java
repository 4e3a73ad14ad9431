/*
 * Collects the real name and ID number that complete a registration and merges them with a request
 * handed in earlier. The host must call setRequest before the register button is tapped.
 * submitRegister copies the phone, validation code and password from that stored request, hashing
 * the password with TimeUtils.md5, and raises event 2 with the new request. saveLoginState writes
 * a login record to the local user database and a "key_login" entry to PreferenceStore, again
 * reading the stored request and the ID field.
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
import com.talbevan.client.event.AppState;
import com.talbevan.client.event.LoginInfo;
import com.talbevan.client.event.PreferenceStore;
import com.talbevan.client.rqt.obj.JkxRegistAppRequest;
import com.talbevan.client.tool.IdCardUtils;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.SuperEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * <p>
 * 补全信息
 *
 */

public class ResidentInfoPage extends JkxBaseView implements View.OnClickListener {

    private EditText realNameEdit, idNumberEdit;

    /**
     * Holds the request passed to setRequest. submitRegister and saveLoginState both read it, and
     * submitRegister builds a separate local request rather than changing this one.
     */
    private JkxRegistAppRequest request;

    public ResidentInfoPage(Context context, EventCallback eventCallBack) {
        super(context, eventCallBack);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_regist_resident_info_view, null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        bindViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1, null);
                break;
            case R.id.reg_btn_register:
                try {
                    submitRegister();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void submitRegister() throws ParseException {
        String realName = realNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            ToastUtil.show(mContext, mContext.getResources().getString(R.string.name_not_empty), Toast.LENGTH_SHORT);
            return;
        } else if (!StringUtils.isValidName(realName)) {
            ToastUtil.show(mContext, mContext.getResources().getString(R.string.name_format_fault), Toast.LENGTH_LONG);
            return;
        }
        String idNumber = idNumberEdit.getText().toString().trim();
        if (TextUtils.isEmpty(idNumber)) {
            ToastUtil.show(mContext, mContext.getResources().getString(R.string.sf_card_not_empty), Toast.LENGTH_SHORT);
            return;
        } else if (!"".equals(IdCardUtils.validate(idNumber.toLowerCase()))) {
            ToastUtil.show(mContext, mContext.getResources().getString(R.string.sf_card_format_wrong), Toast.LENGTH_SHORT);
            return;
        }
        JkxRegistAppRequest request = new JkxRegistAppRequest();
        request.setmRealName(realName);
        request.setmIdNumber(idNumber);
        // The stored request's password field is passed through TimeUtils.md5 here, so the
        // outgoing request carries the digest while the stored request is left unchanged.
        request.setmPasswordMD5(TimeUtils.md5(this.request.getmPasswordMD5()));
        request.setmPhone(this.request.getmPhone());
        request.setmValidateCode(this.request.getmValidateCode());
        request.setmTYPE("1");

        mEventCallBack.onCallback(2, request);
    }

    public void bindViews() {
        /**
         *立即注册按钮监听
         	*/
        Button nextStepButton = (Button) mJkxView.findViewById(R.id.reg_btn_register);
        nextStepButton.setOnClickListener(this);
        realNameEdit = (SuperEditText) mJkxView.findViewById(R.id.reg_realName);
        idNumberEdit = (SuperEditText) mJkxView.findViewById(R.id.reg_idnumber);
    }

    public void saveLoginState() {
        JkxApp jkxApplication = JkxApp.getInstance();
        UserInfo userInfo = jkxApplication.getJkxUserInfo();
        // userInfo.password receives the stored request's password field as it is, without the md5
        // step that submitRegister applies.
        userInfo.password = request.getmPasswordMD5();
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setUserName(request.getmPhone());
        // The ID number is read again from the field, so its text must still be in place when this
        // method runs.
        loginInfo.setIdCard(idNumberEdit.getText().toString().trim());
        loginInfo.setRemember(false);
        // Remember is false and the saved password is null, so this record keeps no credential for
        // automatic login.
        loginInfo.setPassword(null);
        // 判读数据库是否存在用是信息
        com.talbevan.client.auth.UserInfo bean = jkxApplication.getDataBaseOperate().queryUser(request.getmPhone());
        String fingerStatus;
        // An existing user keeps its finger status and has its password replaced only if the
        // stored one is non-empty; a new user is inserted with finger status "0".
        if (bean != null) {
            if (!TextUtils.isEmpty(request.getmPasswordMD5())) {
                bean.setPassword(request.getmPasswordMD5());
            }
            jkxApplication.getDataBaseOperate().updateUser(bean);
            fingerStatus = bean.getFingerStatus();
        } else {
            bean = new com.talbevan.client.auth.UserInfo();
            bean.setUserName(request.getmPhone());
            bean.setPassword(request.getmPasswordMD5());
            bean.setFingerStatus("0");
            jkxApplication.getDataBaseOperate().insertUser(bean);
            fingerStatus = "0";
        }
        // The login time is today's date in yyyy-MM-dd form, formatted with the device's default
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date();
        String nowtime = sdf.format(date);
        loginInfo.setLoginTime(nowtime);
        loginInfo.setFinger(fingerStatus);
        loginInfo.setSupportChat(userInfo.supportChat);

        AppState appState = new AppState();
        // The login info is saved in PreferenceStore under the key "key_login".
        appState.setStringValue("key_login");
        appState.setObjectValue(loginInfo);
        PreferenceStore.getInstance(mContext).saveItem(appState);
    }

    public void initTitleBar() {
        Button backButton = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        TextView textView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        textView.setText(R.string.regist_regist);
    }

    public void setRequest(JkxRegistAppRequest request) {
        this.request = request;
    }
}
