/*
 * Signed in at a Hebei district, taps 二级账户 on the My tab. It checks that the opened screen has
 * that title and that its web view loaded the second-accounts page on the backend host.
 */
package com.talbevan.client.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.talbevan.client.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My → 二级账户 asks the server (278) for the page and opens it in the web screen (213). */
@RunWith(RobolectricTestRunner.class)
public class SecondAccountTest {
    private Activity main;

    @After
    public void close() {
        Homes.close(main);
    }

    @Test
    public void secondAccountOpensTheServersPage() throws Exception {
        main = Homes.my("河北省/邯郸市/丛台区");
        AppRun.click(main, "二级账户");
        Activity page = AppRun.follow(main);
        assertTrue(AppRun.texts(page).contains("二级账户"));
        // The regex drops everything from the API path onward, so the expected page sits at the
        // backend's host root.
        assertEquals(AppRun.backend().replaceAll("/jmjkopenapi.*", "") + "/page/secondaccounts/0",
                shadowOf(AppRun.first(Homes.root(page), WebView.class)).getLastLoadedUrl());
    }
}
