/*
 * Wraps ProgressDialog so its cancel settings are fixed at construction, and its show and dismiss
 * calls do nothing when the dialog is already in that state.
 */
package com.drabetec.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载对话框
 */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context, boolean cancelable) {
        super(context);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    /**
     * Looks up resId through the dialog's context and sets the resulting text.
     */
    public void setMessage(int resId) {
        setMessage(getContext().getString(resId));
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
