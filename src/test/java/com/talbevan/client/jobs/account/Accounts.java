package com.talbevan.client.jobs.account;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.robolectric.RuntimeEnvironment;

/** Shared steps of the account jobs: a fresh resident registered through the app's own screens. */
final class Accounts {
    private Accounts() {
    }

    /** A mobile number no resident has yet. */
    static String newMobile() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
    }

    /** The app started from its launcher, no one signed in, showing the My tab. */
    static Activity my() throws Exception {
        Activity main = AppRun.main();
        AppRun.click(main, "我的");
        return main;
    }

    /** The login screen (2), reached as a signed-out user does: My → 登录. */
    static Activity login() throws Exception {
        Activity main = my();
        AppRun.click(main, "登录");
        return AppRun.follow(main);
    }

    /** Taps the My tab's entry showing text and returns the screen it started. */
    static Activity open(Activity main, String entry) {
        AppRun.click(main, "我的");
        AppRun.click(main, entry);
        return AppRun.follow(main);
    }

    /**
     * Registers mobile with password from the app's start (My → 登录 → 注册: 2 → 3 → 262) and
     * returns the activity, which shows 263 with the resident signed in.
     */
    static Activity register(String mobile, String password) throws Exception {
        Activity a = login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppRun.click(a, "注册");
        View r = a.getWindow().getDecorView();
        AppRun.type(r, R.id.reg_phone, mobile);
        a.findViewById(R.id.btn_getValidateCode).performClick();
        AppRun.captcha();
        AppRun.type(r, R.id.reg_verification_code, AppRun.sms(mobile));
        AppRun.type(r, R.id.reg_password, password);
        AppRun.type(r, R.id.reg_again_password, password);
        ((CheckBox) a.findViewById(R.id.reg_agree_terms)).setChecked(true);
        a.findViewById(R.id.next_step).performClick();
        AppRun.settle();
        AppRun.type(r, R.id.reg_realName, "李雷");
        AppRun.type(r, R.id.reg_idnumber, "110101199003071233");
        a.findViewById(R.id.reg_btn_register).performClick();
        AppRun.later(2500);
        return a;
    }
}
