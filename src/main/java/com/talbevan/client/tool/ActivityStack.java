/*
 * Plain static fields, shared across the process, changed only by direct assignment.
 */
package com.talbevan.client.tool;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图流程的共用设置: 最多可选几张、预览时能否删除和发送, 以及打开过的选图界面
 */
public class ActivityStack {

    /** 最多可选的图片数 */
    public static int maxCount = 1;

    /** 预览时显示删除和发送 */
    public static boolean enabled;

    /**
     * Starts empty; this class never adds or removes entries itself.
     */
    public static List<Activity> activities = new ArrayList<>();
}
