/*
 * Robolectric tests that change a signed-in resident's password, personal info, login phone and
 * avatar, and read the version page. Each test but the last first calls signedIn. It registers a
 * new mobile with the password abc12345 through the app's own screens and leaves the activity then
 * in front in main. The tests open My-tab entries from main or open pages by code with
 * AppRun.open. Codes come from AppRun.sms for the number in use. Results are read from toasts,
 * shown texts, whether an activity is finishing, and the app's user info.
 */
package com.talbevan.client.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talbevan.client.AppRun;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.fragment.JkxRebindPhoneFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/** Change password, personal info, login phone, avatar; see the version. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private Activity main;

    /** A freshly registered resident, signed in, back on the main screen (main). */
    private String signedIn() throws Exception {
        String mobile = Accounts.newMobile();
        // register ends on the registered page; 返回首页 leaves it, and current() then picks up the
        // activity left in front.
        AppRun.click(Accounts.register(mobile, "abc12345"), "返回首页");
        main = AppRun.current();
        return mobile;
    }

    private static void sendCode(Activity a, int button) {
        AppRun.tap(a.findViewById(button));
        // The send button first raises a confirmation dialog, and the captcha step comes only
        // after 确定 there, so the order matters.
        AppRun.click(AppRun.dialog().getWindow().getDecorView(), "确定");
        AppRun.captcha();
    }

    /** Lets the rebind page's countdown (a timer thread ticking each second) run out: it is moved on to its last second. */
    private static void countdownEnds(Activity a) throws Exception {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof JkxRebindPhoneFragment) {
                // Written through reflection, with setAccessible in case the field is not public;
                // with 1 left, the next tick ends the countdown instead of waiting out 90 s.
                Field seconds = JkxRebindPhoneFragment.class.getDeclaredField("countdownSeconds");
                seconds.setAccessible(true);
                seconds.setInt(f, 1);
            }
        }
        // Polls at most 50 times at 100 ms, about 5 s, settling the main looper each round so the
        // timer's UI change is applied. It stops once 重新获取 shows; it does not fail by itself, and
        // the caller's assertion does.
        for (int i = 0; i < 50 && AppRun.find(a.getWindow().getDecorView(), "重新获取") == null; i++) {
            Thread.sleep(100);
            AppRun.settle();
        }
    }

    /** A wrong old password is refused; the right one changes it and asks to sign in again. */
    @Test
    public void changesPassword() throws Exception {
        String mobile = signedIn();
        // The 修改密码 button is on the screen that the My tab's 指纹登录 entry opens.
        Activity a = Accounts.open(main, "指纹登录");
        AppRun.click(a, "修改密码");
        View r = a.getWindow().getDecorView();
        AppRun.type(r, R.id.old_password, "wrong123");
        AppRun.type(r, R.id.new_password, "xyz12345");
        AppRun.type(r, R.id.again_password, "xyz12345");
        AppRun.click(a, "提交");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // Only the old password is retyped; both new-password fields still hold xyz12345 from the
        // refused try.
        AppRun.type(r, R.id.old_password, "abc12345");
        AppRun.click(a, "提交");
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // After the change the same activity shows the login form, so r still finds its fields;
        // the old password is now refused and the new one accepted.
        AppRun.type(r, R.id.edit_account, mobile);
        AppRun.type(r, R.id.edit_password, "abc12345");
        AppRun.click(a, "登录");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        AppRun.type(r, R.id.edit_password, "xyz12345");
        AppRun.click(a, "登录");
        AppRun.later(2500);
        assertTrue(a.isFinishing());
    }

    /** The address typed and the marriage, education and profession picked on 34 are saved ("保存成功") and shown when the page opens again. */
    @Test
    public void editsPersonalInfo() throws Exception {
        signedIn();
        Activity a = Accounts.open(main, "个人信息");
        AppRun.type(a.getWindow().getDecorView(), R.id.address, "北京市海淀区学院路5号");
        // a 15-digit ID whose sex digit (the last) is odd: a man's
        AppRun.type(a.getWindow().getDecorView(), R.id.edit_card, "110101800101021");
        AppRun.click(a, "婚姻状况");
        AppRun.click(AppRun.popup().getContentView(), "已婚");
        // 文化程度 and 职业 are confirmed without picking an item, so each picker's preselected item is
        // saved; the final check expects 小学 and the listed profession.
        AppRun.click(a, "文化程度");
        AppRun.click(a, "提交");
        AppRun.click(a, "职业");
        AppRun.click(a, "提交");
        AppRun.click(a, "性别");
        AppRun.click(AppRun.popup().getContentView(), "男");
        AppRun.click(a, "保存");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // Page 34 is opened afresh with no extras, so the values must come from what was saved,
        // not from the closed screen.
        assertTrue(AppRun.texts(AppRun.open(34, null)).containsAll(java.util.List.of("北京市海淀区学院路5号", "男", "已婚", "小学",
                "国家机关、党群组织、企业、事业单位负责人")));
    }

    /** Code to the old phone, then the new phone and its code → "changed"; the login screen offers the new phone. */
    @Test
    public void changesLoginPhone() throws Exception {
        String mobile = signedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity a = Accounts.open(main, "更换手机号");
        View r = a.getWindow().getDecorView();
        sendCode(a, R.id.checkout_nextstep);
        // a voice code asked for as well; when the 90 s countdown ends, the step's button asks again
        AppRun.click(a, "收不到短信？获取语音验证码");
        assertEquals("请注意接听来电，语音验证码即将送达", ShadowToast.getTextOfLatestToast());
        // The countdown is moved to its end so the same button turns back to 重新获取 and a second
        // code can be asked for.
        countdownEnds(a);
        assertEquals("重新获取", ((Button) a.findViewById(R.id.checkout_nextstep)).getText().toString());
        sendCode(a, R.id.checkout_nextstep);
        AppRun.type(r, R.id.checkout_eidtcode, "000000");
        AppRun.click(a, "下一步");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        AppRun.type(r, R.id.checkout_eidtcode, AppRun.sms(mobile));
        AppRun.click(a, "下一步");
        // The new number is fresh too; the second step uses its own fields and button
        // (phonenumber, eidtcode, nextstep).
        String next = Accounts.newMobile();
        AppRun.type(r, R.id.phonenumber, next);
        sendCode(a, R.id.nextstep);
        AppRun.type(r, R.id.eidtcode, AppRun.sms(next));
        AppRun.click(a, "提交");
        assertTrue(AppRun.texts(a).contains("手机号更换成功，请使用新手机号登录"));
        // Login page 2, opened directly, must show the new phone already filled in; the password
        // is unchanged.
        Activity login = AppRun.open(2, null);
        assertEquals(next, ((EditText) login.findViewById(R.id.edit_account)).getText().toString());
        AppRun.type(login.getWindow().getDecorView(), R.id.edit_password, "abc12345");
        AppRun.click(login, "登录");
        AppRun.later(2500);
        assertTrue(login.isFinishing());
    }

    /** An album photo, cropped, becomes the avatar (uploaded; its address kept as the user's photo). */
    @Test
    public void changesAvatar() throws Exception {
        signedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppRun.click(main, "我的");
        main.findViewById(R.id.iv_image).performClick();
        AppRun.settle();
        Activity a = AppRun.follow(main);
        AppRun.click(a, "从相册选择");
        // Robolectric starts no real picker, so the pick Intent is captured and answered with a
        // file URI to an 80×60 PNG written into the cache directory.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        // The crop screen is likewise not run by itself: it is built from the captured crop
        // Intent, and whatever result it sets is handed back to the avatar screen.
        Activity cropper = Robolectric.buildActivity(com.talbevan.client.activity.CropActivity.class, crop).setup().get();
        shadowOf(a).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        AppRun.settle();
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(JkxApp.getInstance().getJkxUserInfo().photo.contains("/files/up"));
    }

    /** 304 → 305 name and ID no. → 306 ID-card photo → 307 "验证成功" → 308 new phone and code → 309 bound. */
    @Test
    public void changesPhoneAfterRealPersonCheck() throws Exception {
        signedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity a = AppRun.open(304, null);
        View r = a.getWindow().getDecorView();
        AppRun.click(a, "下一步");
        // A name and ID that differ from the registered resident (李雷, 110101199003071233) are
        // refused first; then the registered pair passes.
        AppRun.type(r, R.id.ed_name, "王伟");
        AppRun.type(r, R.id.ed_sfcode, "110101198001011013");
        AppRun.click(a, "下一步");
        assertEquals("输入信息和当前登录用户不一致", ShadowToast.getTextOfLatestToast());
        AppRun.type(r, R.id.ed_name, "李雷");
        AppRun.type(r, R.id.ed_sfcode, "110101199003071233");
        AppRun.click(a, "下一步");
        AppRun.click(a, "点击拍摄身份证人像面");
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        // The camera result carries an empty Intent, so the ID-card photo reaches the app only
        // through this 86×54 JPEG written beforehand in external storage.
        try (FileOutputStream out = new FileOutputStream(new File(android.os.Environment.getExternalStorageDirectory(), "idcardscan.jpg"))) {
            Bitmap.createBitmap(86, 54, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent());
        AppRun.settle();
        AppRun.click(a, "确定");
        assertTrue(AppRun.texts(a).contains("验证成功！"));
        AppRun.click(a, "下一步");
        String next = Accounts.newMobile();
        AppRun.type(r, R.id.reg_phone, next);
        AppRun.click(a, "获取验证码");
        AppRun.type(r, R.id.verification_code, AppRun.sms(next));
        AppRun.click(a, "提交");
        // The new number is shown masked: the first three digits, four stars, then the eighth
        // digit on; 13912345678 gives 139****5678.
        assertTrue(AppRun.texts(a).contains("您绑定的手机号码更新为" + next.substring(0, 3) + "****" + next.substring(7) + "!"));
        // 重新登录 shows the login form in the same activity; the new phone signs in with the
        // unchanged password.
        AppRun.click(a, "重新登录");
        AppRun.type(r, R.id.edit_account, next);
        AppRun.type(r, R.id.edit_password, "abc12345");
        AppRun.click(a, "登录");
        AppRun.later(2500);
        assertTrue(JkxApp.getInstance().getJkxUserInfo().phoneNumber.equals(next));
    }

    /** The version page shows the app and its version. */
    @Test
    public void showsVersion() throws Exception {
        assertTrue(AppRun.texts(Accounts.open(AppRun.main(), "关于我们")).containsAll(java.util.List.of("居民健康", "V1.0")));
    }
}
