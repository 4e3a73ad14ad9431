/*
 * A single test opens find-password from the login screen, enters a phone number and taps 获取验证码.
 * It then waits for the slider captcha dialog. Releasing the slider short of the end must reset it
 * and send nothing. Completing the captcha through AppRun.captcha must close the dialog and record
 * an SMS for that number.
 */
package com.talbevan.client.jobs.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The slider captcha stands before the SMS code, here on the find-password screen (My → 登录 2 → 4). */
@RunWith(RobolectricTestRunner.class)
public class CaptchaTest {

    @Test
    public void codeIsSentOnlyOnceTheSliderReachesTheEnd() throws Exception {
        Activity main = AppRun.main();
        // READ_PHONE_STATE is granted before the login screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppRun.click(main, "我的");
        AppRun.click(main, "登录");
        Activity a = AppRun.follow(main);
        AppRun.click(a, "找回密码");
        String mobile = "13800009156";
        AppRun.type(a.getWindow().getDecorView(), R.id.find_phone, mobile);
        AppRun.click(a, "获取验证码");
        // The dialog appears asynchronously, so the loop polls up to 100 times, 20 ms apart, about
        // 2 s in all, until a dialog containing a SeekBar exists.
        for (int i = 0; i < 100 && (AppRun.dialog() == null || AppRun.first(AppRun.dialog().getWindow().getDecorView(), SeekBar.class) == null); i++) {
            Thread.sleep(20);
            AppRun.settle();
        }
        View captcha = AppRun.dialog().getWindow().getDecorView();
        assertTrue(AppRun.texts(captcha).contains("请将滑块拖动到最右端"));

        SeekBar slider = AppRun.first(captcha, SeekBar.class);
        // 60 is short of the end; setProgress alone fires no release, so the listener's
        // onStopTrackingTouch is called by hand.
        slider.setProgress(60);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        AppRun.settle();
        assertNotNull(AppRun.dialog());
        // A release short of the end snaps the slider back to 0, keeps the dialog and sends no
        // code.
        assertTrue(slider.getProgress() == 0);
        assertNull(AppRun.sms(mobile));

        AppRun.captcha();
        assertNull(AppRun.dialog());
        assertNotNull(AppRun.sms(mobile));
    }
}
