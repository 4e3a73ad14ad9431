/*
 * Keeps a process-wide static list of live activities so that groups of them can be closed from
 * anywhere. push adds an activity at most once and remove drops it. finishAll asks each listed
 * activity that is not already finishing to finish, while finishContentActivities finishes and
 * unlists only the JkxContentActivity entries.
 */
package com.talbevan.client.activity;

import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityStack {
    public static List<FragmentActivity> activities = new ArrayList<>();

    public static void push(FragmentActivity fragmentActivity) {
        if (!activities.contains(fragmentActivity)) {
            activities.add(fragmentActivity);
        }
    }

    public static void remove(FragmentActivity fragmentActivity) {
        activities.remove(fragmentActivity);
    }


    /**
     * 退出所有activity
     */
    public static void finishAll() {
        for (FragmentActivity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }

    }

    public static void finishContentActivities() {
        // Removing through the iterator rather than the list keeps the loop from failing with a
        // ConcurrentModificationException.
        Iterator<FragmentActivity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            FragmentActivity activity = iterator.next();
            if (activity instanceof JkxContentActivity) {
                ((JkxContentActivity) activity).clearFragmentAll();
                activity.finish();
                iterator.remove();
            }
        }
    }

}
