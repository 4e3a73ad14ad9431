package com.geetest.android.sdk;

import android.content.Context;

import com.talbevan.client.view.CustomLoadingDialog;

public class ToolUtil {
    /**
     * One popup shared across callers. Show reuses it while it is showing and hide clears it.
     */
    private static CustomLoadingDialog mLoadingDialog;


    public static void showPopWindowLoading(Context context) {
        if (mLoadingDialog == null || !mLoadingDialog.isShowing()) {
            mLoadingDialog = new CustomLoadingDialog(context);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public static boolean hidePopLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            // Cleared so the next show builds a dialog with that caller's context.
            mLoadingDialog = null;
            return true;
        }
        return false;
    }
}
