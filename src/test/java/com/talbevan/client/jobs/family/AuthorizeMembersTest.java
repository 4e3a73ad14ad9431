/*
 * One test opens 电子病历授权 from My, taps 刘秀英's row to turn her record switch from open to closed,
 * then closes and reopens the page. It checks that the closed state is still there. switchOf reads
 * the state from the resource id the switch background was built from.
 */
package com.talbevan.client.jobs.family;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My → 电子病历授权 (202): a member's record switch is saved and shows so when the page opens again. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizeMembersTest {

    /** The drawable the switch of the row showing name was set to. */
    private static int switchOf(Activity a, String name) {
        // The matched view is climbed up to the ListView's direct child, so findViewById searches
        // only that member's row.
        View row = AppRun.find(Family.root(a), name);
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        // getCreatedFromResId compares drawables by resource id, not by pixels.
        return shadowOf(row.findViewById(R.id.iv_switchs).getBackground()).getCreatedFromResId();
    }

    @Test
    public void switchedOffMemberStaysOff() throws Exception {
        Activity main = AppRun.home();
        AppRun.click(main, "我的");
        AppRun.click(main, "电子病历授权");
        Activity a = AppRun.follow(main);
        assertEquals(R.drawable.but_open, switchOf(a, "刘秀英"));
        AppRun.clickItem(Family.root(a), "刘秀英");
        assertEquals(R.drawable.but_close, switchOf(a, "刘秀英"));

        // Finishing and reopening rebuilds the page, so the last check reads the saved state and
        // not the tapped view.
        a.finish();
        AppRun.current();
        AppRun.click(main, "电子病历授权");
        assertEquals(R.drawable.but_close, switchOf(AppRun.follow(main), "刘秀英"));
    }
}
