/*
 * Keeps one static loading dialog that every screen shares. show replaces any dialog already open,
 * dismiss hides and forgets it, and canShow lets a screen check first. bind posts LOAD_DATA to a
 * screen's handler once its view is ready, which is when the screen starts loading and may show
 * the dialog.
 */
package com.talbevan.client.tool;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.talbevan.client.view.CustomLoadingDialog;

/**
 * 全局共用的加载框, 同一时间只显示一个
 */
public class LoadingUtil {

    /** 页面显示后发给页面handler的消息: 加载数据 */
    public static final int LOAD_DATA = 9000;

    /**
     * Null when no dialog has been created and again after dismiss.
     */
    public static CustomLoadingDialog loadingDialog;

    /** 页面还在且没有正在显示的加载框 */
    public static boolean canShow(Activity activity) {
        return activity != null && !activity.isFinishing() && !isShowing();
    }

    /** 显示加载框, 先关闭之前的 */
    public static void show(Context context) {
        // Closing the old dialog first keeps only one on screen.
        dismiss();
        loadingDialog = new CustomLoadingDialog(context);
        loadingDialog.show();
    }

    public static void dismiss() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Cleared even when the dialog was already hidden, so isShowing and canShow reset.
            loadingDialog = null;
        }
    }

    public static boolean isShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    /**
     * 视图显示出来后向handler发送一次 LOAD_DATA, 页面据此请求首屏数据(这时加载框才能显示)
     */
    public static void bind(View view, final Handler handler) {
        if (view == null || handler == null) {
            return;
        }
        // View.post runs the task on the UI thread after the view is attached, not synchronously.
        view.post(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(LOAD_DATA);
            }
        });
    }
}
