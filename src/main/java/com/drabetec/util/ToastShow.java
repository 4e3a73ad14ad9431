/*
 * Shows short toasts through the context given at construction; each call to show creates a new
 * Toast.
 */
package com.drabetec.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public class ToastShow {

    private final Context context;

    public ToastShow(Context context) {
        this.context = context;
    }

    public void show(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
