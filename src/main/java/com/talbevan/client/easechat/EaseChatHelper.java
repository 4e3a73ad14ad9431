/*
 * Keeps one lazily created instance. After a chat login, or when a logout is requested, it
 * broadcasts ACTION_MESSAGE so the main screen refreshes its message badge.
 */
package com.talbevan.client.easechat;

import android.content.Intent;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.talbevan.client.JkxApp;

/**
 * 聊天账号的登录状态: 登录或退出后通知主界面刷新消息角标
 */
public class EaseChatHelper {

    /** 主界面收到后刷新消息提示 */
    public static final String ACTION_MESSAGE = "com.jkx.message";

    private static EaseChatHelper instance;

    public static synchronized EaseChatHelper getInstance() {
        if (instance == null) {
            instance = new EaseChatHelper();
        }
        return instance;
    }

    /** 聊天服务器登录成功(会话已载入) */
    public void onLoginSuccess() {
        notifyMessageState();
    }

    /** 退出聊天账号 */
    public void logout(boolean unbindToken, EMCallBack callback) {
        EMClient.getInstance().logout(unbindToken, callback);
        // Sent right after the logout is requested, without waiting for the callback.
        notifyMessageState();
    }

    private void notifyMessageState() {
        JkxApp app = JkxApp.getInstance();
        // setPackage limits delivery to receivers in this app.
        app.sendBroadcast(new Intent(ACTION_MESSAGE).setPackage(app.getPackageName()));
    }
}
