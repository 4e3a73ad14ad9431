/*
 * Activity base that removes the title bar and registers each instance with App on create and
 * unregisters it on destroy. This lets App.ExitApp finish every open screen.
 */
package com.drabetec.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.drabetec.util.App;

/**
 * 采集界面基类：无标题栏，登记到 App 以便 ExitApp 一并关闭
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested here, before a subclass sets its content, because Android requires window
        // features to be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        App.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.removeActivity(this);
    }
}
