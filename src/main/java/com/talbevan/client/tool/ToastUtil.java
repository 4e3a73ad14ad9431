/*
 * Static helpers that show a Toast at once; the overloads without a Context use the JkxApp
 * instance, and the text-only one uses Toast.LENGTH_SHORT.
 */
package com.talbevan.client.tool;

import android.content.Context;
import android.widget.Toast;

import com.talbevan.client.JkxApp;

/**
 * 提示文字
 */
public class ToastUtil {

    public static void show(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void show(String text, int duration) {
        show(JkxApp.getInstance(), text, duration);
    }

    public static void show(String text) {
        show(JkxApp.getInstance(), text, Toast.LENGTH_SHORT);
    }
}
