/*
 * Static registry of open capture activities; ExitApp finishes each one and empties the list.
 */
package com.drabetec.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 采集界面的登记表：ExitApp 关闭全部采集界面
 */
public class App {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void ExitApp() {
        // Iterating over a copy keeps removals made while the loop runs from disturbing the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
