/*
 * Builds a single-field login screen and turns its taps into numbered events for the owning
 * EventCallback. A login tap checks that the trimmed account is non-empty and a mobile number. It
 * then packs the account, a fixed device type and the XGPush token into a JkxLoginAppRequest and
 * sends it as event 1. createJkxLayout must run before initJkxData, because every view lookup
 * reads mJkxView. initViews must run before login, restoreSavedAccount, setLeftButtonHidden or
 * setLoginEnabled, which use the fields it fills.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.R;
import com.talbevan.client.event.LoginInfo;
import com.talbevan.client.event.PreferenceStore;
import com.talbevan.client.rqt.obj.JkxLoginAppRequest;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.ClearEditText;
import com.tencent.android.tpush.XGPushConfig;

@SuppressLint("InflateParams")
public class LoginView2 extends JkxBaseView implements View.OnClickListener {

    /** 用户名 */
    private ClearEditText accountEdit;
    /** 登录按钮 */
    private Button loginButton;
    /**
     * Title-bar left button: initViews makes it visible and routes its taps to onClick, and
     * setLeftButtonHidden can later remove it from layout.
     */
    private Button leftButton;

    public LoginView2(Context context, EventCallback eventCallback) {
        super(context, eventCallback);
    }

    @Override
    protected void createJkxLayout() {
        // Inflated without a parent, so layout params on the layout's root are ignored until a
        // container attaches mJkxView; every later lookup in this class reads from this view.
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_switch_login_view, null);
    }

    @Override
    protected void initJkxData() {
        initTitle();
        initViews();
    }

    @Override
    public void onClick(View v) {
        // Each recognised tap becomes an event code for the owner: the register text and the left
        // button send no payload, while the login button runs validation first.
        switch (v.getId()) {
        case R.id.register:
            mEventCallBack.onCallback(3, null);
            break;
        case R.id.login_entry:
            login();
            break;
        case R.id.jkx_title_left_btn:
            mEventCallBack.onCallback(4, null);
            break;
        default:
            break;
        }
    }

    public void login() {
        // Trimming first means an input of only spaces counts as empty, so the empty-name toast
        // fires.
        String userName = accountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.show(mContext, mContext.getResources().getString(R.string.username_not_empty), Toast.LENGTH_SHORT);
            return;
        }
        boolean isPhone = StringUtils.isMobile(userName);
        if (!isPhone) {
            ToastUtil.show(mContext.getResources().getString(R.string.phone_format_mistaken));
            return;
        }
        JkxLoginAppRequest loginRequest = new JkxLoginAppRequest();
        loginRequest.setmAccount(userName);
        // The device type is a fixed string, and the device ID field carries the XGPush token for
        // this context.
        loginRequest.setmDevcieType("1");
        loginRequest.setmDevcieID(XGPushConfig.getToken(mContext));
        mEventCallBack.onCallback(1, loginRequest);
    }

    public void initViews() {
        TextView findPasswordText = (TextView) mJkxView.findViewById(R.id.register);
        findPasswordText.setOnClickListener(this);
        accountEdit = (ClearEditText) mJkxView.findViewById(R.id.edit_account);
        accountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon only while the field holds text: typing one character shows
                // it, and deleting back to zero characters hides it.
                accountEdit.setClearIconVisible(s.length() > 0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        loginButton = (Button) mJkxView.findViewById(R.id.login_entry);
        leftButton = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    @SuppressLint("NewApi")
    public void initTitle() {
        TextView centerTitle = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        centerTitle.setText(R.string.public_title);
    }

    public void restoreSavedAccount() {
        // Reads the stored LoginInfo under key_login. A null or empty user name leaves the field
        // as it is; otherwise the trimmed name is filled in and the cursor is moved past its last
        // character.
        LoginInfo info = (LoginInfo) PreferenceStore.getInstance(mContext).loadItem("key_login");
        String username = info.getUserName();
        if (username != null && username.length() > 0) {
            accountEdit.setText(username.trim());
            accountEdit.setSelection(accountEdit.length());
        }
    }

    public void setTitleHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
    }

    public void onSwitchEvent() {
        mEventCallBack.onCallback(5, null);
    }

    public void setLeftButtonHidden(Boolean hidden) {
        // Only hides: passing false leaves the current visibility unchanged rather than showing
        // the button again.
        if (hidden) {
            leftButton.setVisibility(View.GONE);
        }
    }

    public void setLoginEnabled(boolean enabled) {
        loginButton.setEnabled(enabled);
    }

    public void onHide() {

    }

}
