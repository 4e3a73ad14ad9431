package com.talbevan.client.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.hyphenate.chat.EMClient;
import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register, reset a forgotten password, help when no code arrives, terms. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /** Phone, SMS code, password, terms, real name → "registered" page, signed in (own info shows the name) and to the chat. */
    @Test
    public void registersAndSignsIn() throws Exception {
        EMClient.getInstance().logout(false, null);
        Activity a = Accounts.register(Accounts.newMobile(), "abc12345");
        assertTrue(AppRun.texts(a).contains("注册成功"));
        assertTrue(EMClient.getInstance().isLoggedInBefore());
        AppRun.click(a, "返回首页");
        assertTrue(a.isFinishing());
        assertTrue(AppRun.texts(AppRun.open(34, null)).contains("李雷"));
    }

    /** Rules: terms not accepted, a wrong code. */
    @Test
    public void registerRefusesBadInput() throws Exception {
        Activity a = Accounts.login();
        AppRun.click(a, "注册");
        View r = a.getWindow().getDecorView();
        AppRun.type(r, R.id.reg_phone, Accounts.newMobile());
        AppRun.type(r, R.id.reg_verification_code, "000000");
        AppRun.type(r, R.id.reg_password, "abc12345");
        AppRun.type(r, R.id.reg_again_password, "abc12345");
        AppRun.click(a, "下一步");
        assertEquals("请先阅读并同意服务条款", ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.reg_agree_terms)).setChecked(true);
        AppRun.click(a, "下一步");
        AppRun.type(r, R.id.reg_realName, "韩梅梅");
        AppRun.type(r, R.id.reg_idnumber, "110101198506122341");
        AppRun.click(a, "完成注册");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    /** Login → 找回密码 → code, new password → success layout → back on login, which signs in with it. */
    @Test
    public void resetsForgottenPassword() throws Exception {
        String mobile = Accounts.newMobile();
        AppRun.click(Accounts.register(mobile, "abc12345"), "返回首页");
        Activity main = AppRun.current();
        AppRun.click(main, "我的");
        AppRun.click(main, "退出登录");
        Activity a = Accounts.open(main, "登录");
        AppRun.click(a, "找回密码");
        View r = a.getWindow().getDecorView();
        AppRun.type(r, R.id.find_phone, mobile);
        AppRun.click(a, "获取验证码");
        AppRun.captcha();
        AppRun.type(r, R.id.find_Validate_code, AppRun.sms(mobile));
        AppRun.type(r, R.id.find_password, "new12345");
        AppRun.type(r, R.id.find_again_password, "new12345");
        AppRun.click(a, "提交");
        assertTrue(AppRun.texts(a).contains("密码重置成功，请使用新密码登录"));
        AppRun.click(a, "去登录");
        assertTrue(AppRun.texts(a).contains("new12345"));
        AppRun.click(a, "登录");
        AppRun.later(2500);
        assertTrue(a.isFinishing());
    }

    /** The no-code help page (no opener in the app) shows its text. */
    @Test
    public void showsNoCodeHelp() throws Exception {
        assertTrue(AppRun.texts(AppRun.open(79, null)).contains("收不到验证码？请确认手机号正确，或稍后重新获取"));
    }

    /** Register → terms, privacy from 198 (type 4), both closed by the title button. */
    @Test
    public void showsAndClosesTerms() throws Exception {
        Activity main = Accounts.my();
        Activity a = Accounts.open(main, "登录");
        AppRun.click(a, "注册");
        AppRun.click(a, "《用户服务条款》");
        assertTrue(AppRun.texts(a).contains("用户服务条款"));
        AppRun.click(a, "返回");
        assertTrue(AppRun.texts(a).contains("《用户服务条款》"));
        a.finish();
        AppRun.current();
        Activity help = Accounts.open(main, "设置");
        AppRun.click(help, "隐私政策");
        AppRun.click(help, "返回");
        assertTrue(AppRun.texts(help).contains("设置与帮助"));
    }
}
