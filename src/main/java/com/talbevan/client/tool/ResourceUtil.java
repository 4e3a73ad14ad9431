/*
 * Looks up resources by name at runtime, using the context from init or, failing that, the
 * application instance.
 */
package com.talbevan.client.tool;

import android.content.Context;

import com.talbevan.client.JkxApp;

/**
 * 按名字取应用的资源
 */
public class ResourceUtil {

    private static Context context;

    public static void init(Context ctx) {
        // Storing the application context means this static field never keeps an Activity alive.
        context = ctx.getApplicationContext();
    }

    private static Context context() {
        return context != null ? context : JkxApp.getInstance();
    }

    /** 名为 name 的字符串资源的文字 */
    public static String getString(String name) {
        int id = context().getResources().getIdentifier(name, "string", context().getPackageName());
        // getIdentifier returns 0 for an unknown name, which becomes an empty string here.
        return id == 0 ? "" : context().getString(id);
    }

    /** 名为 name 的图片资源编号, 没有时为0 */
    public static int getDrawableId(String name) {
        return context().getResources().getIdentifier(name, "drawable", context().getPackageName());
    }
}
