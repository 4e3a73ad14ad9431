package com.talbevan.client.jobs.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;
import com.talbevan.client.easechat.VideoCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J134: a resident without the meeting video (张敏) calls her signed doctor through the IM: the call screen rings, the doctor is offline. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class J134VideoCallImTest {

    @Test
    public void callScreenCallsTheDoctor() throws Exception {
        Activity main = Chats.home("13800001003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity a = Chats.signedDoctor(main, "张敏", "孙秀英");
        a.findViewById(R.id.layout_video).performClick();
        AppRun.settle();
        Activity call = AppRun.follow(a);
        assertEquals(VideoCallActivity.class, call.getClass());
        assertTrue(AppRun.texts(call).containsAll(java.util.List.of("孙秀英", "正在呼叫…")));
        for (int i = 0; i < 50 && !call.isFinishing(); i++) {
            AppRun.later(20);
        }
        assertEquals("对方不在线", ShadowToast.getTextOfLatestToast());
        assertTrue(call.isFinishing());
    }
}
