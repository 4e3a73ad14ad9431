/*
 * Reaches settings through Messages.settings, clicks 帮助手册, checks the manual titles are listed,
 * then opens one and checks the page its web view loaded.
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
import org.robolectric.annotation.Config;

/** My → 设置与帮助 (198) → 帮助手册 (204) lists the manuals; one opens in 266. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class HelpManualsTest {

    @Test
    public void opensAManual() throws Exception {
        Activity a = Messages.settings();
        AppRun.click(a, "帮助手册");
        assertTrue(AppRun.texts(a).containsAll(java.util.List.of("帮助", "如何注册", "如何预约挂号", "如何联系客服")));
        AppRun.clickItem(a.getWindow().getDecorView(), "如何预约挂号");
        // Only the path's end is compared, so the backend host does not matter, just that the
        // booking manual leads to question06.jsp.
        assertTrue(shadowOf(AppRun.first(a.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl()
                .endsWith("/app_help/resident/question06.jsp"));
    }
}
