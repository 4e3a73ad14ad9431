package com.talbevan.client;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.talbevan.client.activity.JkxLanuachActivity;
import com.talbevan.client.net.NetManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts from its launcher to the main tabs, and the My tab signs a resident in. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsAndSignsInFromTheMyTab() throws Exception {
        assertTrue(AppRun.texts(new AppStart().launch()).contains("王伟"));
    }

    /** Started again the same day (a new process), the app skips popup and guide and signs in silently. */
    @Test
    public void sameDayRestartSignsInSilently() throws Exception {
        mainSignedIn();
        Activity main = restart();
        AppRun.click(main, "我的");
        assertTrue(AppRun.texts(main).contains("王伟"));
    }

    /** Location refused for good on the first start: after the settings hint the app still goes on to the guide. */
    @Test
    public void goesOnWhenLocationIsRefusedForGood() throws Exception {
        AppRun.backend();
        Activity a = AppRun.follow(AppRun.start(JkxLanuachActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JkxLanuachActivity.class)));
        AppRun.later(1500);
        AppRun.click(AppRun.popup().getContentView(), "同意");
        android.app.Fragment ask = a.getFragmentManager().findFragmentByTag("xxpermissions");
        java.lang.reflect.Field code = ask.getClass().getDeclaredField("requestCode");
        code.setAccessible(true);
        ask.onRequestPermissionsResult(code.getInt(ask), new String[] {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AppRun.later(3000);
        assertTrue(AppRun.texts(a).toString(), AppRun.texts(a).contains("预约挂号"));
    }

    /** The main activity after the first start, 王伟 signed in from the My tab (password remembered). */
    public static Activity mainSignedIn() throws Exception {
        return new AppStart().launch();
    }

    /** The main activity after the first start (privacy popup, guide), no one signed in. */
    public static Activity mainSignedOut() throws Exception {
        AppRun.backend();
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return AppStart.toMain();
    }

    /** Starts the app again from its launcher as a new process would: what is kept in memory is gone. */
    public static Activity restart() {
        JkxApp.getInstance().exitPersonInfo();
        JkxApp.getInstance().getFragmentManager().clearGroups();
        NetManager.sessionId = null;
        return AppStart.toMain();
    }
}
