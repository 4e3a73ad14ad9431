/*
 * One shared instance holds a single foreground flag; activityResumed sets it, and activityPaused
 * clears it whichever activity is passed.
 */
package com.talbevan.client.tool;

import android.app.Activity;

/**
 * 记录应用是否在前台: 界面恢复时置为前台, 最后显示的界面暂停时置为后台
 */
public class ForegroundTracker {

    private static final ForegroundTracker instance = new ForegroundTracker();

    /**
     * False until the first activityResumed call.
     */
    private boolean foreground;

    public static ForegroundTracker getInstance() {
        return instance;
    }

    public void activityResumed() {
        foreground = true;
    }

    public void activityPaused(Activity activity) {
        foreground = false;
    }
}
