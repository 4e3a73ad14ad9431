/*
 * Adds a blood-sugar reading by picking the measuring time on a wheel and dragging the ruler, then
 * opens, checks and deletes it. A second test adds a low fasting reading and checks the statistics
 * charts and counts. Values map to ruler offsets at 20 pixels per tenth of a mmol/L.
 */
package com.talbevan.client.jobs.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;
import com.talbevan.client.view.pickerview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Blood-sugar records (127, 108, 115) and statistics (133). */
@RunWith(RobolectricTestRunner.class)
public class BloodSugarTest {

    @Test
    public void addOpenAndDeleteRecord() throws Exception {
        Activity a = Records.hub();
        AppRun.click(a, "血糖记录");
        AppRun.click(a, "添加记录");
        a.findViewById(R.id.edittext).performClick();
        // Wheel item 2 is taken as two hours after a meal, which the detail confirms below.
        AppRun.first(Records.root(a), WheelView.class).setCurrentItem(2);
        AppRun.click(a, "提交");
        // 93 × 20 = 1860 pixels, read as 9.3 mmol/L.
        Records.ruler(a, R.id.birthruler, 93 * 20);
        AppRun.type(Records.root(a), R.id.AddbeizhuInfo, "午饭后");
        AppRun.click(a, "保存");
        assertEquals("血糖记录添加成功!", ShadowToast.getTextOfLatestToast());
        AppRun.clickItem(Records.root(a), "9.3 mmol/L");
        assertNotNull(AppRun.find(Records.root(a), "9.3mmol/L"));
        assertNotNull(AppRun.find(Records.root(a), "餐后两小时"));
        // 9.3 two hours after a meal is high
        assertNotNull(AppRun.find(Records.root(a), "血糖偏高"));
        assertNotNull(AppRun.find(Records.root(a), "午饭后"));
        AppRun.click(a, "删除");
        AppRun.click(AppRun.dialog().getWindow().getDecorView(), "确定");
        assertEquals("记录删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.find(Records.root(a), "9.3 mmol/L"));
    }

    /** 王伟's week: fasting 5.6 and 6.1, 7.8 after a meal, and the fasting 3.5 added here. */
    @Test
    public void statisticsChartsAndCounts() throws Exception {
        Activity a = Records.hub();
        AppRun.click(a, "血糖记录");
        AppRun.click(a, "添加记录");
        a.findViewById(R.id.edittext).performClick();
        // Item 0 is the before-meal time, as the chart's 餐前 data set shows.
        AppRun.first(Records.root(a), WheelView.class).setCurrentItem(0);
        AppRun.click(a, "提交");
        // 35 × 20 = 700 pixels, a 3.5 mmol/L fasting reading that counts as low.
        Records.ruler(a, R.id.birthruler, 35 * 20);
        AppRun.click(a, "保存");
        AppRun.click(a, "统计");
        // shares of high, normal and low
        assertEquals(Arrays.asList("=[25.0, 50.0, 25.0]"), Records.chart(a.findViewById(R.id.piechart)));
        // Readings are grouped by measuring time, with the newly added 3.5 last among the
        // before-meal values.
        assertEquals(Arrays.asList("餐前=[5.6, 6.1, 3.5]", "餐后两小时=[7.8]"), Records.chart(a.findViewById(R.id.linechart)));
        assertEquals("2", ((TextView) a.findViewById(R.id.NormalTimes)).getText().toString());
        assertEquals("1", ((TextView) a.findViewById(R.id.HighTimes)).getText().toString());
        assertEquals("1", ((TextView) a.findViewById(R.id.LowTimes)).getText().toString());
    }
}
