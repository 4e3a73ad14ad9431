/*
 * Runs the startup popups: an optional update prompt, a forced update prompt, a server environment
 * choice and a privacy agreement popup. Each choice is reported to the host through mEventCallBack
 * as a numeric code, sometimes with the update URL or a Bundle; the host decides what happens
 * next. The view itself only sets NetManager.baseUrl and records agreement acceptance in
 * SharedPreferences. initWelcomeViews does nothing, so until a popup is called the inflated layout
 * is all that shows.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.view.DownLoadPopupWindow;
import com.talbevan.client.view.TXXieYiPopupWindow;

public class WelcomeView extends JkxBaseView implements TXXieYiPopupWindow.TransmitData {

    public WelcomeView(Context context, EventCallback eventCallback) {
        super(context, eventCallback);
    }

    @SuppressLint("InflateParams")
    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_welcome_view, null);
    }

    @Override
    protected void initJkxData() {
        initWelcomeViews();
    }

    @SuppressLint("InflateParams")
    public void initWelcomeViews() {
    }

    public void showUpdatePopup(String updateUrl, String message) {

        DownLoadPopupWindow mSelectChangeBoxPopupWindow = new DownLoadPopupWindow(mContext);
        // A null or empty message falls back to the built-in text, followed by the cancel and
        // confirm labels.
        mSelectChangeBoxPopupWindow.setPopData(TextUtils.isEmpty(message) ? "有新版本哦!建议立即下载使用" : message, "暂不更新", "立即下载");
        mSelectChangeBoxPopupWindow.setOnSelectItemOnclickListener(new DownLoadPopupWindow.OnSelectOnclickListener() {
            @Override
            public void onConfim() {
                // Confirm passes updateUrl with code 1 and cancel sends code 2; the forced popup
                // uses 4 and 3, so the host can tell the two prompts apart.
                mEventCallBack.onCallback(1, updateUrl);

            }

            @Override
            public void onCancel() {
                mEventCallBack.onCallback(2, null);
            }
        });
        mSelectChangeBoxPopupWindow.showPopWindow();
    }

    public void showForceUpdatePopup(String updateUrl, String message) {
        DownLoadPopupWindow updatePopWindow = new DownLoadPopupWindow(mContext);
        // Same popup as showUpdatePopup, but its cancel label and code 3 stand for leaving the app
        // rather than skipping the update.
        updatePopWindow.setPopData(TextUtils.isEmpty(message) ? "有重大版本更新！立即下载" : message, "退出程序", "立即下载");
        updatePopWindow.setOnSelectItemOnclickListener(new DownLoadPopupWindow.OnSelectOnclickListener() {
            @Override
            public void onConfim() {
                mEventCallBack.onCallback(4, updateUrl);
            }

            @Override
            public void onCancel() {
                mEventCallBack.onCallback(3, null);
            }
        });
        updatePopWindow.showPopWindow();
    }

    public void showServerEnvDialog() {
        // Both listeners set NetManager.baseUrl before sending code 5, so the host's next step
        // reads the chosen static base URL.
        com.lxj.xpopup.XPopup.get(mContext).asConfirm("系统提示", "请选择使用环境", "正式环境", "测试环境", new com.lxj.xpopup.interfaces.OnConfirmListener() {
            @Override
            public void onConfirm() {
                NetManager.baseUrl = "http://203.0.113.10:8099/jmjkopenapi/residentAndroid/v2";
                mEventCallBack.onCallback(5, null);
            }
        }, new com.lxj.xpopup.interfaces.OnCancelListener() {
            @Override
            public void onCancel() {
                // Successive assignments overwrite each other, so only the last value is in effect
                // when code 5 is sent.
                NetManager.baseUrl = "http://203.0.113.10:8099/jmjkopenapi/residentAndroid/v2";
                NetManager.baseUrl = "http://devserver.example/jmjkopenapi/residentAndroid/v2";
                NetManager.baseUrl = "http://203.0.113.20:80/jmjkopenapi/residentAndroid/v2";
                mEventCallBack.onCallback(5, null);
            }
        }).show();
    }

    //隐私协议
    public void showAgreementPopup() {
        TXXieYiPopupWindow mSelectChangeBoxPopupWindow = new TXXieYiPopupWindow(mContext);
        mSelectChangeBoxPopupWindow.setTransmitData(this);
        // The cast requires mContext to be an Activity; the popup is anchored to its decor view at
        // the bottom.
        mSelectChangeBoxPopupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);

    }

    @Override
    public void TransmitStringData(String data) {
        // "yes" sends code 5 and records acceptance; "agreement" sends code 8 with type 1;
        // "privacy" sends code 7 with type 4; any other value, null included, sends code 6.
        if ("yes".equals(data)){
            mEventCallBack.onCallback(5, null);
            // The preference file and the key are both "first_use_welcome"; apply writes in the
            // background after the callback has already been sent.
            SharedPreferences sp = JkxApp.getInstance().getSharedPreferences(
                    "first_use_welcome", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("first_use_welcome", "yes");
            editor.apply();
        }else if ("agreement".equals(data)){
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            mEventCallBack.onCallback(8,bundle);
        }else if ("privacy".equals(data)){
            Bundle bundle = new Bundle();
            bundle.putInt("type", 4);
            mEventCallBack.onCallback(7,bundle);
        }else {
            mEventCallBack.onCallback(6, null);
        }
    }

}
