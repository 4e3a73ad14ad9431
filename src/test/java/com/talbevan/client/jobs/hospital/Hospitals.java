package com.talbevan.client.jobs.hospital;

import android.app.Activity;
import android.content.Intent;

import com.talbevan.client.AppRun;
import com.talbevan.client.activity.JkxMainActivity;

import org.robolectric.RuntimeEnvironment;

/** Shared steps of the hospital and insurance jobs. */
public final class Hospitals {
    private Hospitals() {
    }

    /** Signs 王伟 in and starts the main screen on its home tab. */
    public static Activity home() throws Exception {
        AppRun.login("13800001001");
        return AppRun.start(JkxMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), JkxMainActivity.class));
    }

    /** The activity on top once a tap has acted: the one it started, or the current one. */
    public static Activity next(Activity a) {
        Activity n = AppRun.follow(a);
        return n != null ? n : AppRun.current();
    }

    /** Taps the list row showing text and returns the activity on top. */
    public static Activity row(Activity a, String text) {
        AppRun.clickItem(a.getWindow().getDecorView(), text);
        return next(a);
    }

    /** J031 from the hospital picker (14): hospital → 22 → 24 department → 26 first bookable day → 27 → 28. */
    public static Activity register(String hospital, String department, String doctor) throws Exception {
        Activity a = row(AppRun.open(14, null), hospital);
        a.findViewById(com.talbevan.client.R.id.button1).performClick();
        AppRun.settle();
        a = row(next(a), department);
        AppRun.click(a, "有号");
        return tap(row(a, doctor), "保存");
    }

    /** Taps the view showing text and returns the activity on top. */
    public static Activity tap(Activity a, String text) {
        AppRun.click(a, text);
        return next(a);
    }
}
