package com.talbevan.client.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talbevan.client.AppRun;
import com.talbevan.client.AppStartTest;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Login rules and redirect; log out. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** A bad phone number and a wrong password are refused on the login screen, which stays. */
    @Test
    public void refusesBadCredentials() throws Exception {
        Activity a = Accounts.login();
        AppRun.type(a.getWindow().getDecorView(), R.id.edit_account, "1380000");
        AppRun.type(a.getWindow().getDecorView(), R.id.edit_password, "123456");
        AppRun.click(a, "登录");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        AppRun.type(a.getWindow().getDecorView(), R.id.edit_account, "13800001001");
        AppRun.type(a.getWindow().getDecorView(), R.id.edit_password, "654321");
        AppRun.click(a, "登录");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(a.findViewById(R.id.login_entry).isEnabled());
        assertFalse(a.isFinishing());
    }

    /** A page that needs login (My → 个人信息) sends a signed-out user to login, then opens itself. */
    @Test
    public void loginRedirectsToTheAskedPage() throws Exception {
        Activity main = AppStartTest.mainSignedOut();
        AppRun.click(main, "我的");
        main.findViewById(R.id.ll_person_info).performClick();
        Activity login = AppRun.follow(main);
        AppRun.type(login.getWindow().getDecorView(), R.id.edit_account, "13800001002");
        AppRun.type(login.getWindow().getDecorView(), R.id.edit_password, "123456");
        AppRun.click(login, "登录");
        AppRun.later(2500);
        Activity info = AppRun.follow(login);
        assertTrue(info instanceof JkxContentActivity);
        assertTrue(AppRun.texts(info).contains("我的信息"));
    }

    /** After a sign-in elsewhere (the conflict flag), logging in from a page's redirect still opens that page. */
    @Test
    public void loginAfterAConflictRedirectsToTheAskedPage() throws Exception {
        Activity main = AppStartTest.mainSignedOut();
        main.getSharedPreferences("xmpp_login_config", 0).edit().putBoolean("conflict", true).commit();
        AppRun.click(main, "我的");
        main.findViewById(R.id.ll_person_info).performClick();
        Activity login = AppRun.follow(main);
        AppRun.type(login.getWindow().getDecorView(), R.id.edit_account, "13800001002");
        AppRun.type(login.getWindow().getDecorView(), R.id.edit_password, "123456");
        AppRun.click(login, "登录");
        AppRun.later(2500);
        Activity info = AppRun.follow(login);
        assertTrue(AppRun.texts(info).contains("我的信息"));
    }

    /** My → 退出登录 clears the profile panel; a start later that day no longer signs in. */
    @Test
    public void logsOut() throws Exception {
        Activity main = AppStartTest.mainSignedIn();
        AppRun.click(main, "退出登录");
        assertFalse(AppRun.texts(main).contains("王伟"));
        assertFalse(AppRun.texts(main).contains("退出登录"));
        Activity again = AppStartTest.restart();
        AppRun.click(again, "我的");
        assertFalse(AppRun.texts(again).contains("王伟"));
    }
}
