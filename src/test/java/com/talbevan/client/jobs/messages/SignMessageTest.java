/*
 * Before each test the storage permissions are granted and the message box is opened on the 签约消息
 * type; both tests click in that box. One message starts the signature activity and AppRun.sign
 * finishes the upload; the other is refused with a toast and starts nothing.
 */
package com.talbevan.client.jobs.messages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.talbevan.client.AppRun;
import com.talbevan.client.activity.JkxSignatureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Home → 消息 (254) → 签约消息: a message asking for a signature (types 60–62) opens the signature pad; the signature is uploaded. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class SignMessageTest {
    private Activity messages;

    @Before
    public void openSignMessages() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        messages = Messages.box();
        AppRun.clickItem(messages.getWindow().getDecorView(), "签约消息");
    }

    @Test
    public void signsAndUploads() {
        AppRun.click(messages, "请确认本次上门随访服务并签名");
        // Peeking reads the started intent without taking it off the queue, before the sign step
        // that follows.
        assertEquals(JkxSignatureActivity.class.getName(),
                shadowOf(messages).peekNextStartedActivity().getComponent().getClassName());
        AppRun.sign(messages);
        assertEquals("签约成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signatureOlderThanADayCannotChange() {
        AppRun.click(messages, "请确认本次血压测量服务并签名");
        assertEquals("签名已超过24小时，不可更改", ShadowToast.getTextOfLatestToast());
        // null means no activity was started, so the pad never opened for the old signature.
        assertEquals(null, shadowOf(messages).peekNextStartedActivity());
    }
}
