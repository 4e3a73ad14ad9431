/*
 * Opens a member's agreement from the contractors list and checks the agreement screen's options
 * and text. It then signs by hand and expects the success toast, with the sign action gone from
 * the reloaded screen.
 */
package com.talbevan.client.jobs.contract;

import static com.talbevan.client.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talbevan.client.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Contractors (269) → a member's agreement (224), signed by hand → "签约成功", reloaded as signed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SignAgreementTest {

    @Test
    public void signsTheAgreement() throws Exception {
        Activity a = Rows.myEntry("查看协议");
        // Storage permissions are granted before the hand signature is drawn.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppRun.click(a, "王建国");
        assertTrue(texts(a).containsAll(java.util.Arrays.asList("查看协议内容", "签署协议", "电子协议", "纸质协议")));
        assertTrue(String.join("|", texts(a)).contains("签订家庭医生签约服务协议"));
        AppRun.click(a, "签署协议");
        // AppRun.sign completes the hand signature and returns the activity shown after it; no
        // further submit click comes before the toast is read.
        a = AppRun.sign(a);
        assertEquals("签约成功", ShadowToast.getTextOfLatestToast());
        // The reloaded agreement no longer offers 签署协议, which is how the signed state is checked.
        assertFalse(texts(a).contains("签署协议"));
    }
}
