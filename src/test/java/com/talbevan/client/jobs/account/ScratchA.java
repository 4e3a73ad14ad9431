package com.talbevan.client.jobs.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchA {
    static Activity login() throws Exception {
        AppRun.backend();
        Activity l = AppRun.open(2, null);
        AppRun.type(l.getWindow().getDecorView(), R.id.edit_account, "13800001001");
        AppRun.type(l.getWindow().getDecorView(), R.id.edit_password, "123456");
        l.findViewById(R.id.login_entry).performClick();
        AppRun.later(2500);
        return AppRun.current();
    }

    @Test
    public void screens() throws Exception {
        login();
        for (String s : System.getProperty("ids", "33,34,45,36,221,256,198,79,10,301,304").split(",")) {
            try {
                Activity a = AppRun.open(Integer.parseInt(s), new Bundle());
                AppRun.later(1500);
                AppRun.print("screen " + s, a);
                a.finish();
                AppRun.current();
            } catch (Throwable t) {
                System.out.println("== screen " + s + " FAILED " + t);
                t.printStackTrace(System.out);
            }
        }
    }

    @Test
    public void register() throws Exception {
        AppRun.backend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000L);
        Activity a = AppRun.open(2, null);
        AppRun.click(a, "注册");
        AppRun.print("regist", a);
        android.view.View r = a.getWindow().getDecorView();
        AppRun.type(r, R.id.reg_phone, phone);
        a.findViewById(R.id.btn_getValidateCode).performClick();
        AppRun.captcha();
        Thread.sleep(1500);
        AppRun.later(3000);
        AppRun.print("after code", a);
        String code = AppRun.sms(phone);
        System.out.println("code " + code);
        AppRun.type(r, R.id.reg_verification_code, code);
        AppRun.type(r, R.id.reg_password, "abc12345");
        AppRun.type(r, R.id.reg_again_password, "abc12345");
        ((android.widget.CheckBox) a.findViewById(R.id.reg_agree_terms)).setChecked(true);
        a.findViewById(R.id.next_step).performClick();
        AppRun.settle();
        AppRun.print("262", a);
        AppRun.type(r, R.id.reg_realName, "李雷");
        AppRun.type(r, R.id.reg_idnumber, "110101199003071233");
        a.findViewById(R.id.reg_btn_register).performClick();
        AppRun.later(2500);
        AppRun.print("263", AppRun.current());
        AppRun.click(AppRun.current(), "返回");
        AppRun.print("back", AppRun.current());
        Activity f = AppRun.follow(AppRun.current());
        if (f != null) AppRun.print("followed", f);
    }

    @Test
    public void flows() throws Exception {
        String phone = Accounts.newMobile();
        Activity a = Accounts.register(phone, "abc12345");
        AppRun.print("263", a);
        AppRun.click(a, "首页");
        // change password 33
        Activity p = AppRun.open(33, null);
        android.view.View r = p.getWindow().getDecorView();
        AppRun.type(r, R.id.old_password, "abc12345");
        AppRun.type(r, R.id.new_password, "xyz12345");
        AppRun.type(r, R.id.again_password, "xyz12345");
        AppRun.click(p, "提交");
        AppRun.later(1000);
        AppRun.print("after 33", AppRun.current());
        // find password 4 from login
        AppRun.click(AppRun.current(), "找回密码");
        Activity f = AppRun.current();
        AppRun.print("4", f);
        r = f.getWindow().getDecorView();
        AppRun.type(r, R.id.find_phone, phone);
        f.findViewById(R.id.btn_getValidateCode).performClick();
        AppRun.captcha();
        AppRun.type(r, R.id.find_Validate_code, AppRun.sms(phone));
        AppRun.type(r, R.id.find_password, "qwe12345");
        AppRun.type(r, R.id.find_again_password, "qwe12345");
        f.findViewById(R.id.find_submit).performClick();
        AppRun.later(500);
        AppRun.print("4 done", f);
        f.findViewById(R.id.find_login_entry).performClick();
        AppRun.later(500);
        AppRun.print("back to login", AppRun.current());
        AppRun.current().findViewById(R.id.login_entry).performClick();
        AppRun.later(2500);
        AppRun.print("logged in", AppRun.current());
        // rebind 45
        Activity b = AppRun.open(45, null);
        AppRun.print("45", b);
        r = b.getWindow().getDecorView();
        b.findViewById(R.id.checkout_nextstep).performClick();
        AppRun.settle();
        AppRun.print("confirm", b);
        AppRun.click(AppRun.dialog() != null ? AppRun.dialog().getWindow().getDecorView() : r, "确定");
        AppRun.captcha();
        AppRun.type(r, R.id.checkout_eidtcode, AppRun.sms(phone));
        b.findViewById(R.id.checkout_identity).performClick();
        AppRun.later(500);
        AppRun.print("step2", b);
        String phone2 = Accounts.newMobile();
        AppRun.type(r, R.id.phonenumber, phone2);
        b.findViewById(R.id.nextstep).performClick();
        AppRun.settle();
        AppRun.click(AppRun.dialog() != null ? AppRun.dialog().getWindow().getDecorView() : r, "确定");
        AppRun.captcha();
        AppRun.type(r, R.id.eidtcode, AppRun.sms(phone2));
        b.findViewById(R.id.commit).performClick();
        AppRun.later(500);
        AppRun.print("changed", b);
    }

    @Test
    public void others() throws Exception {
        String phone = Accounts.newMobile();
        Activity a = Accounts.register(phone, "abc12345");
        AppRun.click(a, "首页");
        Activity m = AppRun.open(34, null);
        AppRun.print("34", m);
        android.view.View r = m.getWindow().getDecorView();
        AppRun.type(r, R.id.address, "北京市海淀区学院路5号");
        m.findViewById(R.id.public_health_area).performClick();
        AppRun.settle();
        AppRun.print("105", m);
        try { AppRun.click(m, "北京市"); AppRun.print("105b", m);} catch (Throwable t) { System.out.println(t); }
        m.findViewById(R.id.jkx_title_right_btn).performClick();
        AppRun.later(1000);
        AppRun.print("saved", AppRun.current());
        Activity m2 = AppRun.open(34, null);
        AppRun.print("34 again", m2);
        m2.finish(); AppRun.current();
        for (String s : new String[] {"36", "221", "256", "198", "79", "301"}) {
            Activity x = AppRun.open(Integer.parseInt(s), null);
            AppRun.later(1000);
            AppRun.print(s, x);
            x.finish(); AppRun.current();
        }
    }
}
