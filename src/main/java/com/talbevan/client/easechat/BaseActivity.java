/*
 * Base for the chat and call screens: each instance registers itself with ActivityStack on
 * creation, before the subclass hook initActivity runs, and removes itself on destruction.
 */
package com.talbevan.client.easechat;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.talbevan.client.activity.ActivityStack;

/**
 * 聊天和通话界面的基类: 登记在 ActivityStack 中, 退出应用时一并关闭; 子类在 initActivity 中做各自的初始化
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.push(this);
        initActivity();
    }

    protected void initActivity() {
    }

    @Override
    protected void onDestroy() {
        ActivityStack.remove(this);
        super.onDestroy();
    }
}
