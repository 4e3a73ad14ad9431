/*
 * Signs in, opens page 137 with no bundle, checks the list title and two announcements, then
 * clicks the second one and checks its title and the URL its web view last loaded.
 */
package com.talbevan.client.jobs.messages;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.talbevan.client.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The announcements list (137, which has no opener) opens an announcement in 266. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementsTest {

    @Test
    public void opensAnAnnouncement() throws Exception {
        AppRun.login("13800001001");
        Activity a = AppRun.open(137, null);
        assertTrue(AppRun.texts(a).containsAll(java.util.List.of("通知公告", "通知公告1", "通知公告2")));
        AppRun.clickItem(a.getWindow().getDecorView(), "通知公告2");
        assertTrue(AppRun.texts(a).contains("通知公告2"));
        // Only the URL's ending is compared, so the test holds whatever host the backend runs on.
        assertTrue(shadowOf(AppRun.first(a.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl()
                .endsWith("/page/notices/1"));
    }
}
