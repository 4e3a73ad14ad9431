// Stand-in for Baidu Mobile Statistics (com.baidu.mobstat), which no registry serves: the
// statistics host; page and activity visits are counted nowhere.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
