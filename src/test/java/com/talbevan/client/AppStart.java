package com.talbevan.client;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.talbevan.client.activity.JkxLanuachActivity;
import com.talbevan.client.activity.JkxMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, run as Android would under Robolectric (README: the start command): starts the
 * stand-in backend, starts the launcher activity and follows the activities it starts, accepting
 * the privacy popup and swiping through the guide, then signs in from the My tab with a resident
 * of the stand-in's data (password remembered, so a start later that day signs in silently).
 * Prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws Exception {
        launch();
    }

    /** Starts the app, signs in from the My tab and returns the main activity showing the My tab. */
    Activity launch() throws Exception {
        System.out.println("backend: " + AppRun.backend());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity a = toMain();
        AppRun.print("main", a);
        AppRun.click(a, "我的");
        AppRun.print("my", a);
        AppRun.click(a, "登录");
        Activity login = AppRun.follow(a);
        AppRun.print("login", login);
        AppRun.type(login.getWindow().getDecorView(), R.id.edit_account, System.getProperty("jkx.account", "13800001001"));
        AppRun.type(login.getWindow().getDecorView(), R.id.edit_password, System.getProperty("jkx.password", "123456"));
        ((CheckBox) login.findViewById(R.id.login_remember_passwords)).setChecked(true);
        login.findViewById(R.id.login_entry).performClick();
        AppRun.later(2500);
        Activity shown = AppRun.current();
        AppRun.print("after login", shown);
        if (shown != a) {
            throw new AssertionError("login did not return to the main screen");
        }
        AppRun.click(a, "我的");
        AppRun.print("my", a);
        return a;
    }

    /**
     * Starts the launcher activity and follows what it starts (privacy popup, update check, guide,
     * silent login) until the main tabs show; returns the main activity.
     */
    static Activity toMain() {
        Activity a = AppRun.start(JkxLanuachActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JkxLanuachActivity.class));
        while (!(a instanceof JkxMainActivity)) {
            AppRun.print("start", a);
            Activity next = AppRun.follow(a);
            for (int wait = 0; next == null && wait < 10; wait++) {
                AppRun.later(1000);
                if (AppRun.popup() != null && AppRun.find(AppRun.popup().getContentView(), "同意") != null) {
                    AppRun.print("privacy", a);
                    AppRun.click(AppRun.popup().getContentView(), "同意");
                } else if (AppRun.find(a.getWindow().getDecorView(), "立即体验") != null
                        || AppRun.find(a.getWindow().getDecorView(), "预约挂号") != null) {
                    AppRun.print("guide", a);
                    AppRun.swipeToEnd(a.getWindow().getDecorView());
                    AppRun.click(a, "立即体验");
                }
                next = AppRun.follow(a);
            }
            if (next == null) {
                throw new AssertionError("stuck on " + a.getClass().getSimpleName() + ": " + AppRun.texts(a));
            }
            a = next;
        }
        return a;
    }
}
