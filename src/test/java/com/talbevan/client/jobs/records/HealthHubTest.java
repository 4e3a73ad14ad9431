/*
 * Opens the health hub from the home page and checks that it links to each record type and names
 * the signed-in user. It then switches member and confirms that the records opened next belong to
 * that member, who has none. The hub stays the current screen throughout.
 */
package com.talbevan.client.jobs.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talbevan.client.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The member health hub (95), opened from the home page, and the member switch (109). */
@RunWith(RobolectricTestRunner.class)
public class HealthHubTest {

    @Test
    public void hubLinksAndMemberSwitch() throws Exception {
        Activity a = Records.hub();
        List<String> shown = AppRun.texts(a);
        for (String link : new String[] {"血压记录", "血糖记录", "中医体质辨识", "自助体检", "胎心监护", "个人档案"}) {
            assertTrue(link + " in " + shown, shown.contains(link));
        }
        assertTrue(shown.contains("王伟"));
        AppRun.click(a, "切换");
        AppRun.clickItem(Records.root(a), "王建国");
        assertNotNull(AppRun.find(Records.root(a), "王建国"));
        // the chosen member's records: 王建国 has none
        AppRun.click(a, "血压记录");
        assertNotNull(AppRun.find(Records.root(a), "暂无记录"));
        // Opening the empty record list must not leave this activity.
        assertEquals(a, AppRun.current());
    }
}
