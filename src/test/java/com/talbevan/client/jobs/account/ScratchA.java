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

    @Test
    public void avatar() throws Exception {
        String mobile = Accounts.newMobile();
        AppRun.click(Accounts.register(mobile, "abc12345"), "返回首页");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity a = AppRun.open(221, null);
        AppRun.click(a, "从相册选择");
        android.content.Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        System.out.println("pick " + pick);
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(80, 60, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        org.robolectric.shadows.ShadowActivity.IntentForResult c = shadowOf(a).getNextStartedActivityForResult();
        System.out.println("crop " + (c == null ? null : c.intent + " " + c.intent.getExtras()));
        Activity cropper = org.robolectric.Robolectric.buildActivity(com.talbevan.client.activity.CropActivity.class, c.intent).setup().get();
        System.out.println("crop result " + shadowOf(cropper).getResultCode() + " " + shadowOf(cropper).getResultIntent().getExtras());
        shadowOf(a).receiveResult(c.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        AppRun.settle();
        AppRun.print("after", a);
    }

    @Test
    public void rp() throws Exception {
        String mobile = Accounts.newMobile();
        AppRun.click(Accounts.register(mobile, "abc12345"), "返回首页");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA, android.Manifest.permission.READ_PHONE_STATE);
        Activity a = AppRun.open(304, null);
        AppRun.print("304", a);
        AppRun.click(a, "下一步");
        AppRun.print("305", a);
        android.view.View r = a.getWindow().getDecorView();
        AppRun.type(r, R.id.ed_name, "李雷");
        AppRun.type(r, R.id.ed_sfcode, "110101199003071233");
        AppRun.click(a, "下一步");
        AppRun.print("306", a);
        a.findViewById(R.id.ll_sf_picture).performClick();
        AppRun.settle();
        org.robolectric.shadows.ShadowActivity.IntentForResult cam = shadowOf(a).getNextStartedActivityForResult();
        System.out.println("cam " + cam.intent + " " + cam.intent.getExtras());
        android.net.Uri out = cam.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        System.out.println("out " + out);
        java.io.File f = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "idcardscan.jpg");
        try (java.io.FileOutputStream o = new java.io.FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(86, 54, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(a).receiveResult(cam.intent, Activity.RESULT_OK, new android.content.Intent());
        AppRun.settle();
        AppRun.print("306 photo", a);
        AppRun.click(a, "确定");
        AppRun.print("307", a);
        AppRun.click(a, "下一步");
        AppRun.print("308", a);
        String next = Accounts.newMobile();
        AppRun.type(r, R.id.reg_phone, next);
        a.findViewById(R.id.tv_getValidateCode).performClick();
        AppRun.settle();
        AppRun.type(r, R.id.verification_code, AppRun.sms(next));
        AppRun.click(a, "提交");
        AppRun.print("309", a);
    }

    @Test
    public void face() throws Exception {
        String mobile = Accounts.newMobile();
        AppRun.click(Accounts.register(mobile, "abc12345"), "返回首页");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        Activity a = AppRun.open(301, null);
        AppRun.print("301", a);
        AppRun.click(a, "确定");
        AppRun.print("300", a);
        a.findViewById(R.id.ll_picture).performClick();
        AppRun.settle();
        com.talbevan.client.jobs.card.FaceCamera.takePhoto(a);
        AppRun.print("300 card", a);
        a.findViewById(R.id.ll_verify).performClick();
        AppRun.settle();
        com.talbevan.client.jobs.card.FaceCamera.face(a);
        AppRun.print("300 face", a);
        a.findViewById(R.id.bt_check).performClick();
        AppRun.later(1000);
        AppRun.print("after", AppRun.current());
        Activity b = AppRun.open(301, null);
        AppRun.print("301 again", b);
    }
}
