package com.talbevan.client.jobs.home;

import android.app.Activity;
import android.view.View;

import com.talbevan.client.AppRun;

/** Where the home tests stand: the place the phone reports, and whether the app has gone quiet. */
final class Homes {
    private Homes() {
    }

    /** The app started there, 王伟 signed in, on its home tab. */
    static Activity home(String place) throws Exception {
        AppRun.place(place);
        return AppRun.home();
    }

    /** The app started there, 王伟 signed in, on its My tab (6). */
    static Activity my(String place) throws Exception {
        Activity main = home(place);
        AppRun.click(main, "我的");
        return main;
    }

    /** The app started there, no one signed in. */
    static Activity main(String place) throws Exception {
        AppRun.place(place);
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
