/*
 * Adds a service bag to a member's signing from the doctor tab, checks that it shows as awaiting
 * audit, then finds the application in the service-bag records. Screen texts are joined with "|"
 * so that one string can check order and adjacency, and so that a failure message prints the whole
 * screen.
 */
package com.talbevan.client.jobs.contract;

import static com.talbevan.client.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Members' bags (159) → "添加" → the team's bags (158), one picked → "添加成功", shown awaiting audit; the application is listed (285). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AddServiceBagTest {

    @Test
    public void addsBagToSigning() throws Exception {
        Activity main = Rows.doctorTab();
        AppRun.click(main, "我的服务包");
        Activity a = AppRun.follow(main);
        Rows.click(a, "王小明", R.id.add_service_bag);
        String shown = String.join("|", texts(a));
        // The picker must begin with its title and must offer 老年人服务包 but not 慢病服务包.
        assertTrue(shown, shown.startsWith("服务包列表|") && shown.contains("老年人服务包") && !shown.contains("慢病服务包"));
        Rows.click(a, "老年人服务包", R.id.lSelected);
        AppRun.click(a, "确定");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        shown = String.join("|", texts(a));
        // the bag is held from today, for a year, awaiting audit
        assertTrue(shown, shown.contains("王小明|添加|基础服务包|¥10.00元/年|老年人服务包|¥15.00元/年|" + java.time.LocalDate.now().plusYears(1)) && shown.contains("|审核中"));
        // Closing the bag screen returns to the main activity, which myEntry navigates from.
        a.finish();
        AppRun.current();
        shown = String.join("|", texts(Rows.myEntry(main, "服务包记录")));
        assertTrue(shown, shown.contains("王小明向东城区社区卫生服务中心发起了 老年人服务包 1个申请，正在等待审核"));
    }
}
