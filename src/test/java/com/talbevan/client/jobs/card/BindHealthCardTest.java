/*
 * Drives the card-binding screen with Robolectric. The @Before signs a resident in, opens the
 * screen, fills in the name and card number, picks a county and asks for a code, so each test only
 * enters a code and taps 绑定. One test enters the code texted to the same mobile and expects
 * success. The other enters a wrong code and expects the server's rejection toast.
 */
package com.talbevan.client.jobs.card;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 王伟 binds his resident health card on the bind screen (135; no screen opens it). */
@RunWith(RobolectricTestRunner.class)
public class BindHealthCardTest {
    private Activity a;

    @Before
    public void fillForm() throws Exception {
        AppRun.login("13800001001");
        a = AppRun.open(135, null);
        AppRun.type(a.getWindow().getDecorView(), R.id.name, "王伟");
        AppRun.type(a.getWindow().getDecorView(), R.id.cardNo, "JK1100120200101001");
        a.findViewById(R.id.areaID).performClick();
        AppRun.settle();
        AppRun.click(a.getWindow().getDecorView(), "北京", 2);
        AppRun.click(a, "东城");
        AppRun.click(a, "获取验证码");
    }

    @Test
    public void bindsWithTheTextedCodeAndStoresTheCardStatus() {
        AppRun.type(a.getWindow().getDecorView(), R.id.EurgeNo, AppRun.sms("13800001001"));
        AppRun.click(a, "绑定");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // Reading the HealthCardBind preferences proves that a successful bind wrote status_name
        // there, not only that it showed a toast.
        assertEquals("正常", a.getSharedPreferences("HealthCardBind", Context.MODE_PRIVATE).getString("status_name", null));
    }

    @Test
    public void showsTheServersAnswerToAWrongCode() {
        AppRun.type(a.getWindow().getDecorView(), R.id.EurgeNo, "000000");
        AppRun.click(a, "绑定");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }
}
