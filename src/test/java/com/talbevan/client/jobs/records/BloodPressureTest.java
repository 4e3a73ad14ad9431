/*
 * Adds, opens, deletes and charts blood-pressure readings through the record screens. The add
 * helper sets values by scrolling the ruler widget, so each value maps to a pixel offset. The
 * tests check the grading of a high and a low reading, and that loading more after the last page
 * duplicates nothing. They also check that statistics follow the member switched to rather than
 * the signed-in user.
 */
package com.talbevan.client.jobs.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;
import com.talbevan.client.rsp.obj.BloodPressureItem;
import com.talbevan.client.view.DragListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

/** Blood-pressure records (96, 97, 98) and statistics (134). */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureTest {

    /** On 97: systolic and diastolic pressure dragged on the ruler, a note, saved. */
    private static void add(Activity a, int sbp, int dbp, String note) {
        AppRun.click(a, "添加记录");
        a.findViewById(R.id.layout_high).performClick();
        // The ruler reads 20 pixels per unit above 30, e.g. 163 scrolls to (163 − 30) × 20 = 2660.
        Records.ruler(a, R.id.birthruler, (sbp - 30) * 20);
        // Tapping the diastolic row before dragging makes the same ruler set the low value, e.g.
        // 102 gives (102 − 30) × 20 = 1440.
        a.findViewById(R.id.layout_low).performClick();
        Records.ruler(a, R.id.birthruler, (dbp - 30) * 20);
        AppRun.type(Records.root(a), R.id.et_desc, note);
        AppRun.click(a, "保存");
        // Every add must succeed, so a failed save stops the test here rather than later at a
        // missing row.
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addOpenAndDeleteRecord() throws Exception {
        Activity a = Records.hub();
        AppRun.click(a, "血压记录");
        // A reading already stored for the user must be listed before anything is added.
        assertNotNull(AppRun.find(Records.root(a), "142/92"));
        add(a, 163, 102, "晨起测量");
        AppRun.clickItem(Records.root(a), "163/102");
        assertNotNull(AppRun.find(Records.root(a), "晨起测量"));
        // 163/102 is grade 2 hypertension
        assertNotNull(AppRun.find(Records.root(a), "中度"));
        AppRun.click(a, "删除");
        AppRun.click(AppRun.dialog().getWindow().getDecorView(), "确定");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After deleting, the reading must no longer be found in the list.
        assertNull(AppRun.find(Records.root(a), "163/102"));
    }

    /** A reading below 90/60 (grade 0) shows as low blood pressure, not as grade 1 hypertension. */
    @Test
    public void lowReadingShowsLowBloodPressure() throws Exception {
        Activity a = Records.hub();
        AppRun.click(a, "血压记录");
        add(a, 85, 55, "");
        AppRun.clickItem(Records.root(a), "85/55");
        // Read straight from the detail's status view; 85/55 lies below 90/60.
        assertEquals("低血压", ((android.widget.TextView) a.findViewById(R.id.tv_status)).getText().toString());
    }

    /** The readings the list holds, over its day rows. */
    private static int readings(DragListView list) {
        // Counts readings, not rows: each day row adds the size of its reading list, and items of
        // any other type add nothing.
        int n = 0;
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof BloodPressureItem) {
                n += ((BloodPressureItem) list.getItemAtPosition(i)).getList().size();
            }
        }
        return n;
    }

    /** Load-more after the first page asks for page 2, which has nothing more: no reading is listed twice. */
    @Test
    public void loadMoreListsNoReadingTwice() throws Exception {
        Activity a = Records.hub();
        AppRun.click(a, "血压记录");
        DragListView list = Records.shown(Records.root(a), DragListView.class);
        int shown = readings(list);
        // The load-more listener is private, so it is read by reflection and called directly, as a
        // pull at the list's end would.
        Field listener = DragListView.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((DragListView.OnRefreshLoadingMoreListener) listener.get(list)).onLoadMore();
        AppRun.settle();
        // Page 2 is empty, so the count must stay the same; any rise means readings were appended
        // again.
        assertEquals(shown, readings(list));
    }

    @Test
    public void statisticsOfTheChosenMember() throws Exception {
        Activity a = Records.hub();
        AppRun.click(a, "切换");
        // Switching member before opening the records makes both the added reading and the
        // statistics belong to that member.
        Records.row(Records.root(a), "刘秀英");
        AppRun.click(a, "血压记录");
        add(a, 151, 97, "");
        AppRun.click(a, "统计");
        // 96 hands the member to 134 under "member_id": the chart is 刘秀英's record, not 王伟's
        assertEquals(Arrays.asList("收缩压=[151.0]", "舒张压=[97.0]"), Records.chart(a.findViewById(R.id.linechart)));
        // The single reading 151/97 counts once in the first-grade column and not as normal.
        assertEquals("1", ((android.widget.TextView) a.findViewById(R.id.levelOnetimes)).getText().toString());
        assertEquals("0", ((android.widget.TextView) a.findViewById(R.id.oktimes)).getText().toString());
    }
}
