package com.talbevan.client.jobs.home;

import android.app.Activity;
import android.view.View;

import com.talbevan.client.AppRun;

/** Where the home tests stand: the place the phone reports, and whether the app has gone quiet. */
final class Homes {
    private Homes() {
    }

    /** Makes the location stand-in report province/city/district ("河北省/邯郸市/丛台区"). */
    static void at(String place) {
        String[] p = place.split("/");
        System.setProperty("baidu.location.province", p[0]);
        System.setProperty("baidu.location.city", p[1]);
        System.setProperty("baidu.location.district", p[2]);
    }

    /** The app started there, 王伟 signed in, on its home tab. */
    static Activity home(String place) throws Exception {
        at(place);
        return AppRun.home();
    }

    /** The app started there, no one signed in. */
    static Activity main(String place) throws Exception {
        at(place);
        return AppRun.main();
    }

    /** Whether the settled app sends no further request while its main looper keeps running. */
    static boolean quiet() throws InterruptedException {
        AppRun.settle();
        for (int i = 0; i < 100; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
                for (StackTraceElement e : stack) {
                    if (e.getClassName().endsWith("net.NetTaskThread")) {
                        return false;
                    }
                }
            }
            Thread.sleep(10);
        }
        return true;
    }

    /** Leaves activities as the system would (destroyed), so their timers stop before the next test. */
    static void close(Activity... activities) {
        for (Activity a : activities) {
            if (a != null && !a.isDestroyed()) {
                a.finish();
                new android.app.Instrumentation().callActivityOnDestroy(a);
            }
        }
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }
}
