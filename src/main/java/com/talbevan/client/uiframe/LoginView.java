/*
 * Shows a fixed login form with account, password, a remember checkbox and a fingerprint link that
 * can be shown or hidden. All of these are bound once in bindViews, after createJkxLayout inflates
 * the layout. submitLogin validates the input and sends a JkxLoginAppRequest to the event callback
 * with code 1. A successful fingerprint popup sends the same code through loginWithFingerprint.
 * saveLoginInfo records the entered credentials in the app database and under key_login in the
 * preference store, and restoreSavedLogin reads that entry back into the form.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.auth.FingerprintAuth;
import com.talbevan.client.event.AppState;
import com.talbevan.client.event.LoginInfo;
import com.talbevan.client.event.PreferenceStore;
import com.talbevan.client.rqt.obj.JkxLoginAppRequest;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.view.ClearEditText;
import com.talbevan.client.view.FingerPopupWindow;
import com.tencent.android.tpush.XGPushConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressLint("InflateParams")
public class LoginView extends JkxBaseView implements View.OnClickListener, FingerPopupWindow.TransmitDatassQueRen {

    /**
     * These are assigned once in bindViews from the single layout, so every method that touches
     * them depends on initJkxData having run.
     */
    private ClearEditText accountEdit, passwordEdit;
    private Button loginButton;
    private TextView fingerLoginText;
    private Button leftButton;
    private CheckBox rememberCheck;
    private FingerPopupWindow fingerPopup;

    public LoginView(Context context, EventCallback eventcallback) {
        super(context, eventcallback);
    }

    @Override
    protected void createJkxLayout() {
        // initTitle and bindViews look views up in mJkxView, so this must run before initJkxData.
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_login_view, null);
    }

    @Override
    protected void initJkxData() {
        initTitle();
        bindViews();
    }

    @Override
    public void onClick(View v) {
        // All clickable views share this listener and are told apart by id.
        switch (v.getId()) {
            case R.id.login_entry:
                submitLogin();
                break;
            case R.id.register:
                // 跳转注册界面
                mEventCallBack.onCallback(3, null);
                break;
            case R.id.login_find_password:
                // 找回密码
                mEventCallBack.onCallback(2, null);
                break;
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(4, null);
                break;
            case R.id.finger_login:
                startFingerLogin();
                break;
        }
    }

    /**
     * The account must be non-empty and pass StringUtils.isMobile, and the password must be
     * non-empty after trimming. Each failed check shows a toast and returns with the button still
     * enabled.
     */
    public void submitLogin() {
        String username = accountEdit.getText().toString().trim();
        // 检查输入字符串
        if (TextUtils.isEmpty(username)) {
            ToastUtil.show(mContext, mContext.getResources().getString(R.string.username_not_empty), Toast.LENGTH_SHORT);
            return;
        } else {
            if (!StringUtils.isMobile(username)) {
                ToastUtil.show(mContext.getResources().getString(R.string.phone_format_mistaken));
                return;
            }
        }
        String passWord = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(passWord)) {
            ToastUtil.show(mContext, mContext.getResources().getString(R.string.password_not_empty), Toast.LENGTH_SHORT);
            return;
        }
        // The button stays disabled until setLoginEnabled(true) is called, so repeated taps cannot
        // send extra requests.
        loginButton.setEnabled(false);
        // The request carries the md5 result of the trimmed password, the XGPushConfig push token
        // as device ID, and device type "1".
        String password = TimeUtils.md5(passWord);
        JkxLoginAppRequest request = new JkxLoginAppRequest();
        request.setmAccount(username);
        request.setmPasswordMD5(password);
        request.setmDevcieType("1");
        String token = XGPushConfig.getToken(mContext);
        request.setmDevcieID(token);
        mEventCallBack.onCallback(1, request);
    }

    public void fillCredentials(String username, String password) {
        // Either value being null leaves both fields unchanged; both are trimmed before display.
        if (username != null && password != null) {
            accountEdit.setText(username.trim());
            passwordEdit.setText(password.trim());
        }
    }

    public void bindViews() {
        ((TextView) mJkxView.findViewById(R.id.register)).setOnClickListener(this);
        accountEdit = (ClearEditText) mJkxView.findViewById(R.id.edit_account);
        // The watchers toggle each field's clear icon on whether it holds any text.
        accountEdit.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                accountEdit.setClearIconVisible(s.length() > 0);
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        passwordEdit = (ClearEditText) mJkxView.findViewById(R.id.edit_password);
        passwordEdit.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                passwordEdit.setClearIconVisible(s.length() > 0);
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        rememberCheck = (CheckBox) mJkxView.findViewById(R.id.login_remember_passwords);
        loginButton = (Button) mJkxView.findViewById(R.id.login_entry);
        TextView findPasswordView = (TextView) mJkxView.findViewById(R.id.login_find_password);
        leftButton = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        findPasswordView.setOnClickListener(this);
        // This link is shown or hidden later through setFingerLoginVisible.
        fingerLoginText = (TextView) mJkxView.findViewById(R.id.finger_login);
        fingerLoginText.setOnClickListener(this);
    }

    @SuppressLint("NewApi")
    public void initTitle() {
        TextView titleTextView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        titleTextView.setText(R.string.public_title);
    }

    public void restoreSavedLogin() {
        // Reads the key_login entry written by saveLoginInfo; the account is filled only when
        // non-empty, and the cursor is then moved to its end.
        LoginInfo info = (LoginInfo) PreferenceStore.getInstance(mContext).loadItem("key_login");
        String name = info.getUserName();
        if (name != null && name.length() > 0) {
            accountEdit.setText(name.trim());
            accountEdit.setSelection(accountEdit.length());
        }
        // The saved password is shown only when remember was set, and the checkbox mirrors the
        // same flag.
        if (info.isRemember()) {
            passwordEdit.setText(info.getPassword());
        } else {
            passwordEdit.setText("");
        }
        rememberCheck.setChecked(info.isRemember());
    }

    public void bindTitleHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
    }

    public void startFingerLogin() {
        // Each failure outcome shows a distinct toast; only onAvailable opens the popup.
        FingerprintAuth.checkAvailability(new FingerprintAuth.AvailabilityCallback() {
            @Override
            public void onSupportFailed2() {
                ToastUtil.show(mContext, mContext.getResources().getString(R.string.finger_login_tip1), Toast.LENGTH_SHORT);
            }

            @Override
            public void onInsecurity2() {
                ToastUtil.show(mContext, mContext.getResources().getString(R.string.finger_login_tip2), Toast.LENGTH_SHORT);
            }

            @Override
            public void onEnrollFailed2() {
                ToastUtil.show(mContext, mContext.getResources().getString(R.string.finger_login_tip3), Toast.LENGTH_SHORT);
            }

            @Override
            public void onAvailable() {
                showFingerPopup();
            }
        });
    }

    public void dispatchEventFive() {
        mEventCallBack.onCallback(5, null);
    }

    public void saveLoginInfo() {
        UserInfo userInfo = JkxApp.getInstance().getJkxUserInfo();
        String fingerStatus = "0";
        // The in-memory user receives the typed password either way; LoginInfo holds it only when
        // remember is checked and gets null otherwise.
        userInfo.password = passwordEdit.getText().toString().trim();
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setUserName(accountEdit.getText().toString().trim());
        loginInfo.setRemember(rememberCheck.isChecked());
        if (rememberCheck.isChecked()) {
            loginInfo.setPassword(passwordEdit.getText().toString().trim());
        } else {
            loginInfo.setPassword(null);
        }
        // 保存到数据库
        com.talbevan.client.auth.UserInfo userInfoEntity = JkxApp.getInstance().getDataBaseOperate().queryUser(accountEdit.getText().toString().trim());
        // For a known account, the stored password is replaced only by a non-empty entry, and its
        // finger status is carried into LoginInfo. An unknown account is inserted with finger
        // status "0".
        if (userInfoEntity != null) {
            if (!TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
                userInfoEntity.setPassword(passwordEdit.getText().toString().trim());
            }
            JkxApp.getInstance().getDataBaseOperate().updateUser(userInfoEntity);
            fingerStatus = userInfoEntity.getFingerStatus();
        } else {
            userInfoEntity = new com.talbevan.client.auth.UserInfo();
            userInfoEntity.setUserName(accountEdit.getText().toString().trim());
            userInfoEntity.setPassword(passwordEdit.getText().toString().trim());
            userInfoEntity.setFingerStatus("0");
            JkxApp.getInstance().getDataBaseOperate().insertUser(userInfoEntity);
        }
        // Stores the date only, as year-month-day in the default locale.
        String time = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        loginInfo.setLoginTime(time);
        loginInfo.setFinger(fingerStatus);
        loginInfo.setSupportChat(userInfo.supportChat);
        AppState state = new AppState();
        state.setStringValue("key_login");
        state.setObjectValue(loginInfo);
        PreferenceStore.getInstance(mContext).saveItem(state);
    }

    public void hideLeftButton(Boolean isVisible) {
        // A false argument changes nothing.
        if (isVisible) {
            leftButton.setVisibility(View.GONE);
        }
    }

    public void setFingerLoginVisible(boolean isVisible) {
        if (isVisible) {
            fingerLoginText.setVisibility(View.VISIBLE);
        } else {
            fingerLoginText.setVisibility(View.GONE);
        }
    }

    private void loginWithFingerprint() {
        // The account is taken from the saved key_login entry, not from the form.
        LoginInfo loginInfo = (LoginInfo) PreferenceStore.getInstance().loadItem("key_login");
        com.talbevan.client.auth.UserInfo userInfoEntity = ((JkxApp) mContext.getApplicationContext()).getDataBaseOperate().queryUser(loginInfo.getUserName());
        String passWordMd5;
        // Text in the password field takes precedence; an empty field falls back to the database
        // password for the saved account.
        if (!TextUtils.isEmpty(passwordEdit.getText())) {
            passWordMd5 = TimeUtils.md5(passwordEdit.getText().toString().trim());
        } else {
            passWordMd5 = TimeUtils.md5(userInfoEntity.getPassword());
        }
        JkxLoginAppRequest request = new JkxLoginAppRequest();
        request.setmAccount(loginInfo.getUserName());
        request.setmPasswordMD5(passWordMd5);
        request.setmDevcieType("1");
        String token = XGPushConfig.getToken(mContext);
        request.setmDevcieID(token);
        mEventCallBack.onCallback(1, request);
    }

    public void showFingerPopup() {
        // The popup is built once and reused; each show restarts the scan with
        // setFingerPrintBegin.
        if (fingerPopup == null) {
            fingerPopup = new FingerPopupWindow(mContext);
            fingerPopup.setTransmitData(this);
        }
        fingerPopup.setFingerPrintBegin();
        fingerPopup.showAtLocation(mJkxView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void TransmitStringDataQueRen(String strData) {
        // Ignores strData and sends the fingerprint login for the saved account.
        loginWithFingerprint();
    }

    public void setLoginEnabled(boolean isEnabled) {
        loginButton.setEnabled(isEnabled);
    }
}
