/*
 * Starts the app signed in at an Anhui district and opens the Find tab. It checks that the tab's
 * web view loaded a URL ending in the find page path. It then checks that switching to another tab
 * returns the Find label to the menu's unselected colour.
 */
package com.talbevan.client.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Find tab (190) shows the page the server names for it. */
@RunWith(RobolectricTestRunner.class)
public class FindTabTest {

    @Test
    public void loadsTheServersFindPage() throws Exception {
        Activity main = Homes.home("安徽省/淮北市/相山区");
        AppRun.click(main, "发现");
        WebView page = AppRun.first(Homes.root(main), WebView.class);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/page/find"));

        // leaving for another tab greys the 发现 label again
        AppRun.click(main, "资讯");
        // Both sides are resolved colour ints, so the check holds whatever value the colour
        // resource has.
        assertEquals(main.getColor(R.color.rh_text_menu_no),
                ((TextView) main.findViewById(R.id.tv_jkx_find)).getCurrentTextColor());
    }
}
