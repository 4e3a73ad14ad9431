/*
 * Robolectric tests of face login set-up and the fingerprint login switch; each test registers or
 * signs in a resident first. Fingerprint support is set up through Robolectric's shadows: the
 * fingerprint system feature, detected hardware, one enrolled fingerprint and a secure keyguard.
 * Before the second sign-in each test calls exitPersonInfo on the app, and the user info read
 * afterwards must hold the resident's phone number. The last test checks that the back key closes
 * the fingerprint popup and cancels the cancellation signal held statically in FingerprintAuth.
 */
package com.talbevan.client.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.view.KeyEvent;
import android.view.View;

import com.talbevan.client.AppRun;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.auth.FingerprintAuth;
import com.talbevan.client.jobs.card.FaceCamera;
import com.talbevan.client.net.NetManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

/** Face login set-up; fingerprint login switch (and the fingerprint login it enables). */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    /**
     * 301 → 300, ID-card photo and live face → "保存成功！", both pages closed; the switch
     * login page (284, no opener in the app) then signs the resident in by phone number alone.
     */
    @Test
    public void setsUpFaceLogin() throws Exception {
        String mobile = Accounts.newMobile();
        AppRun.click(Accounts.register(mobile, "abc12345"), "返回首页");
        // Camera and storage permissions are granted before page 301 is opened and its photos are
        // taken.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity a = AppRun.open(301, null);
        AppRun.click(a, "重新采集");
        AppRun.click(a, "点击拍摄身份证人像面");
        // FaceCamera hands the page an ID-card photo and then a live face, each after its button
        // is tapped.
        FaceCamera.takePhoto(a);
        AppRun.click(a, "点击采集本人人脸");
        FaceCamera.face(a);
        AppRun.click(a, "提交");
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());

        JkxApp.getInstance().exitPersonInfo();
        Activity face = AppRun.open(284, null);
        AppRun.type(face.getWindow().getDecorView(), R.id.edit_account, mobile);
        AppRun.click(face, "登录");
        AppRun.later(2500);
        // Only the phone number was typed on 284, yet it must sign that resident in.
        assertEquals(mobile, JkxApp.getInstance().getJkxUserInfo().phoneNumber);
    }

    /**
     * With a fingerprint enrolled the switch turns fingerprint login on ("修改密码" opens 33);
     * the login screen then signs in by finger.
     */
    @Test
    public void fingerprintSwitchEnablesFingerLogin() throws Exception {
        String mobile = Accounts.newMobile();
        AppRun.click(Accounts.register(mobile, "abc12345"), "返回首页");
        Activity main = AppRun.current();
        AppRun.click(main, "我的");
        // The resident logs out and back in with the password before the switch page is opened.
        AppRun.click(main, "退出登录");
        Activity login = Accounts.open(main, "登录");
        AppRun.type(login.getWindow().getDecorView(), R.id.edit_account, mobile);
        AppRun.type(login.getWindow().getDecorView(), R.id.edit_password, "abc12345");
        AppRun.click(login, "登录");
        AppRun.later(2500);
        AppRun.current();
        Activity settings = Accounts.open(main, "指纹登录");
        settings.findViewById(R.id.finger_settings).performClick();
        // With no fingerprint support set up yet, the switch refuses; the same tap after the four
        // settings below turns it on.
        assertEquals("您的设备不支持指纹识别", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingers = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingers.setIsHardwareDetected(true);
        fingers.setDefaultFingerprints(1);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        settings.findViewById(R.id.finger_settings).performClick();
        assertEquals("指纹登录已开启", ShadowToast.getTextOfLatestToast());
        AppRun.click(settings, "修改密码");
        assertNotNull(settings.findViewById(R.id.commit_password));

        JkxApp.getInstance().exitPersonInfo();
        // The session id is dropped too, so the non-empty id checked at the end must come from the
        // fingerprint login.
        NetManager.sessionId = null;
        Activity again = AppRun.open(2, null);
        AppRun.click(again, "指纹登录");
        fingers.authenticationSucceeds();
        // The two waits let the work that follows a successful scan finish, and then the sign-in.
        AppRun.later(1000);
        AppRun.later(2500);
        assertEquals(mobile, JkxApp.getInstance().getJkxUserInfo().phoneNumber);
        assertFalse(JkxApp.getInstance().getJkxUserInfo().sessionId.isEmpty());
    }

    /** The back key closes the fingerprint login popup and stops its scan, as 取消 does. */
    @Test
    public void backKeyOnTheFingerprintPopupStopsTheScan() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingers = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingers.setIsHardwareDetected(true);
        fingers.setDefaultFingerprints(1);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        // An existing account signs in, and page 256 is opened by code to turn the switch on, with
        // no registration.
        AppRun.login("13800001001");
        AppRun.open(256, null).findViewById(R.id.finger_settings).performClick();
        JkxApp.getInstance().exitPersonInfo();
        AppRun.click(AppRun.open(2, null), "指纹登录");
        // The key goes to the popup's root view so the popup window itself handles it.
        View popup = AppRun.popup().getContentView().getRootView();
        // A whole press, down then up, as a real back key sends.
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNull(AppRun.popup());
        // Closing the popup is not enough: the scan's signal must be cancelled too.
        assertTrue(FingerprintAuth.cancellationSignal.isCanceled());
    }
}
