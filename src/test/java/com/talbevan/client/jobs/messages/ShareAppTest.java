/*
 * Signs in, grants storage permissions, starts the main activity, goes 我的 then 分享, checks the
 * started activity is ShareMenuActivity, presses 立即分享 and reads the texts of the dialog that
 * opens.
 */
package com.talbevan.client.jobs.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.talbevan.client.AppRun;
import com.talbevan.client.activity.JkxMainActivity;
import com.talbevan.client.activity.ShareMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** My → 分享 opens the share page, whose button shows the share board of the five platforms. */
@RunWith(RobolectricTestRunner.class)
public class ShareAppTest {

    @Test
    public void showsTheShareBoard() throws Exception {
        AppRun.login("13800001001");
        // Both storage permissions are granted before the flow starts, so the test does not depend
        // on a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity main = AppRun.start(JkxMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), JkxMainActivity.class));
        AppRun.click(main, "我的");
        AppRun.click(main, "分享");
        Activity share = AppRun.follow(main);
        assertEquals(ShareMenuActivity.class, share.getClass());
        AppRun.click(share, "立即分享");
        // The board is a dialog, so its texts are read from the dialog's window and not the
        // activity's.
        assertTrue(AppRun.texts(AppRun.dialog().getWindow().getDecorView())
                .containsAll(List.of("微信", "朋友圈", "新浪微博", "QQ", "QQ空间")));
    }
}
