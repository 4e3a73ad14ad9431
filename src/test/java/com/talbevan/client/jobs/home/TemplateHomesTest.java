/*
 * Starts the app signed out in districts with different home templates and checks each home's
 * district name and tiles. The family-doctor case sets a position through system properties and
 * clears them in finally, so no later test inherits it. The last test is signed in: it taps each
 * default tile and checks the fragment key of the activity that tap started.
 */
package com.talbevan.client.jobs.home;

import static com.talbevan.client.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.talbevan.client.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The area's home template picks the home tab (5, 214, 215 or 216) and its function tiles. */
@RunWith(RobolectricTestRunner.class)
public class TemplateHomesTest {

    @Test
    public void consultationTemplateShowsItsTilesAndOpensThem() throws Exception {
        Activity main = Homes.main("北京市/北京市/东城区");
        assertTrue(texts(main).containsAll(Arrays.asList("东城区", "预约挂号", "找医生", "附近药店", "在线咨询", "春季养生小常识")));
        AppRun.click(main, "找医生");
        // getIntExtra returns 0 when FragmentActionKey is absent, so a missing key fails the
        // check.
        assertEquals(184, shadowOf(main).getNextStartedActivity().getIntExtra("FragmentActionKey", 0));
    }

    @Test
    public void customizedTemplateFillsItsSlots() throws Exception {
        Activity main = Homes.main("北京市/北京市/西城区");
        assertTrue(texts(main).containsAll(Arrays.asList("西城区", "家庭医生", "家庭成员", "电子健康卡")));
        // 在线咨询 appears in the consultation template, so its absence shows that the customized
        // layout, not that one, was built.
        assertFalse(texts(main).contains("在线咨询"));
    }

    /** At 河东 (39.12, 117.24) the family-doctor home shows its hospital 1.3 km from there. */
    @Test
    public void familyDoctorTemplateShowsDoctorEntries() throws Exception {
        // Both properties are set before Homes.main starts the app, so the home is built with this
        // position.
        System.setProperty("baidu.location.lat", "39.12");
        System.setProperty("baidu.location.lng", "117.24");
        try {
            Activity main = Homes.main("天津市/天津市/河东区");
            assertTrue(texts(main).containsAll(Arrays.asList("河东区", "我的医生", "服务包", "在线咨询", "河东区社区卫生服务中心", "1.3km")));
        } finally {
            // These run even when the assertion fails, so the position never leaks into another
            // test.
            System.clearProperty("baidu.location.lat");
            System.clearProperty("baidu.location.lng");
        }
    }

    @Test
    public void undeployedAreaKeepsTheDefaultHome() throws Exception {
        Activity main = Homes.main("安徽省/淮北市/相山区");
        assertTrue(texts(main).containsAll(Arrays.asList("相山区", "智能导诊", "问卷调查", "春季养生小常识")));
        // find returns null when no view shows the text, so this only checks that some 医生 label is
        // present.
        assertTrue(AppRun.find(Homes.root(main), "医生") != null);
    }

    /** The default home's tiles, tapped where they show, open their pages (王伟 signed in). */
    @Test
    public void defaultHomeTilesOpenTheirPages() throws Exception {
        Activity main = Homes.home("安徽省/淮北市/相山区");
        // tiles and pages are parallel arrays: tile i must start pages[i], so 药店 at index 2
        // expects 206.
        String[] tiles = {"就医", "找医生", "药店", "健康档案", "床旁护士", "问卷调查", "智能导诊"};
        int[] pages = {163, 184, 206, 95, 246, 261, 266};
        for (int i = 0; i < tiles.length; i++) {
            AppRun.click(main, tiles[i]);
            // The tile name is the failure message. Each getNextStartedActivity call removes the
            // intent, so every turn reads only its own tap's launch.
            assertEquals(tiles[i], pages[i], shadowOf(main).getNextStartedActivity().getIntExtra("FragmentActionKey", 0));
        }
    }
}
