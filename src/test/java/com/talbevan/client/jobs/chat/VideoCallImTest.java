/*
 * Drives the IM video call from two entry points. From a signed doctor's page with the camera
 * permission granted, the call screen shows the doctor's name and a calling message, then closes
 * itself with an offline toast. The second test rewrites a copy of the backend seed file so that
 * the doctor's chat account differs from her other identifiers and her video price differs from
 * her health price. It then checks that the call targets USER_ID and that each price appears in
 * its own field.
 */
package com.talbevan.client.jobs.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;
import com.talbevan.client.easechat.VideoCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A resident without the meeting video (张敏) calls her signed doctor through the IM: the call screen rings, the doctor is offline. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class VideoCallImTest {

    @Test
    public void callScreenCallsTheDoctor() throws Exception {
        Activity main = Chats.home("13800001003");
        // The permission is granted after the app has started but before the video button is
        // pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity a = Chats.signedDoctor(main, "张敏", "孙秀英");
        a.findViewById(R.id.layout_video).performClick();
        AppRun.settle();
        Activity call = AppRun.follow(a);
        assertEquals(VideoCallActivity.class, call.getClass());
        assertTrue(AppRun.texts(call).containsAll(java.util.List.of("孙秀英", "正在呼叫…")));
        // Polls at most 50 times, stopping as soon as the call screen finishes; if it never
        // finishes, the toast and isFinishing assertions fail.
        for (int i = 0; i < 50 && !call.isFinishing(); i++) {
            AppRun.later(20);
        }
        assertEquals("对方不在线", ShadowToast.getTextOfLatestToast());
        assertTrue(call.isFinishing());
    }

    /** From the signing record's doctor (我的签约 → 张敏 → record → 260) the IM call goes to the doctor's chat account (USER_ID), not to his DOCTOR_ID; page 260 shows each advice price at its own entry. */
    @Test
    public void signRecordDoctorIsCalledAtHisChatAccount() throws Exception {
        // The path is relative, so it resolves against the working directory the tests run from.
        String seed = new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8);
        String account = "\"USER_ID\": \"7202\"";
        // The search starts at "signdoctors", so the USER_ID that is rewritten is the first one
        // inside that section and not an earlier match elsewhere in the file.
        int at = seed.indexOf(account, seed.indexOf("\"signdoctors\""));
        Path file = Files.createTempFile("seed", ".json");
        // 孙秀英's video advice (25.00) costs more than her health advice (15.00)
        int video = seed.lastIndexOf("\"VIDEO_PRICE\": \"15.00\"", at) + "\"VIDEO_PRICE\": \"".length();
        // The two characters "15" become "25", so "15.00" reads "25.00"; the length is unchanged.
        seed = seed.substring(0, video) + "25" + seed.substring(video + 2);
        // Because the price edit kept the length, at still points at the USER_ID; 7202 becomes
        // 7292, so a call to 7292 can only have taken its account from USER_ID.
        Files.write(file, (seed.substring(0, at) + "\"USER_ID\": \"7292\"" + seed.substring(at + account.length())).getBytes(StandardCharsets.UTF_8));
        System.setProperty("jkx.backend.seed", file.toString());
        Activity main;
        try {
            main = Chats.home("13800001003");
        } finally {
            // Clearing the property in finally means later tests start from the default seed even
            // if home() throws.
            System.clearProperty("jkx.backend.seed");
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppRun.click(main, "我的");
        AppRun.click(main, "我的签约");
        Activity a = AppRun.follow(main);
        AppRun.click(a, "张敏");
        AppRun.clickItem(a.getWindow().getDecorView(), "西城区社区卫生服务中心");
        a.findViewById(R.id.rl_doctor_detail).performClick();
        AppRun.settle();
        // With the prices now different, a swap between the video and health fields would fail
        // these two checks.
        assertEquals("25.00元/次", ((android.widget.TextView) a.findViewById(R.id.vedioAskID)).getText().toString());
        assertEquals("15.00元/次", ((android.widget.TextView) a.findViewById(R.id.healthAskID)).getText().toString());
        a.findViewById(R.id.layout_video).performClick();
        AppRun.settle();
        Activity call = AppRun.follow(a);
        assertEquals(VideoCallActivity.class, call.getClass());
        // The call screen receives the target account in its "username" extra.
        assertEquals("7292", call.getIntent().getStringExtra("username"));
    }
}
