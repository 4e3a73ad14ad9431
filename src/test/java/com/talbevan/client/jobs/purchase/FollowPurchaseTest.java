/*
 * Opens the purchase-application list from the doctor tab before each test. Rows are found by the
 * text they show, scrolling the list, since a row off screen has no view to search. The tests open
 * a pending application's detail and, after going back, a processed one's prescription. They also
 * cancel a pending application through its confirmation dialog and check the row then reads as
 * withdrawn, and tap a row's call button to remind the doctor.
 */
package com.talbevan.client.jobs.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 王伟 follows his purchase applications (Doctor → 206): detail (207), prescription (210), cancel, remind. */
@RunWith(RobolectricTestRunner.class)
public class FollowPurchaseTest {
    private Activity a;

    @Before
    public void openList() throws Exception {
        a = Purchases.applications();
    }

    /** Scrolls the shown application list until a row shows text; returns the row. */
    private View row(String text) {
        ListView list = AppRun.first(a.getWindow().getDecorView(), ListView.class);
        // Stops as soon as the text is found; selecting each position in turn brings rows into
        // view, and the short wait lets the list lay them out before the next search.
        for (int i = 0; i < list.getCount() && AppRun.find(a.getWindow().getDecorView(), text) == null; i++) {
            list.setSelection(i);
            AppRun.later(50);
        }
        View v = AppRun.find(a.getWindow().getDecorView(), text);
        // Climbs from the matching text view to the ancestor that is a direct child of the list,
        // so callers get the whole row and can click buttons inside it.
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void opensTheDetailOfAPendingApplicationAndThePrescriptionOfAProcessedOne() {
        row("2024-06-01 08:00:00");
        AppRun.clickItem(a.getWindow().getDecorView(), "2024-06-01 08:00:00");
        assertTrue(AppRun.texts(a).contains("近两周血压偏高，头晕，需续开降压药。"));
        // The title bar's left button returns to the list, and settle lets that finish before the
        // next row is searched.
        a.findViewById(R.id.jkx_title_left_btn).performClick();
        AppRun.settle();
        row("CF20240604001");
        AppRun.clickItem(a.getWindow().getDecorView(), "CF20240604001");
        assertTrue(AppRun.texts(a).containsAll(java.util.List.of("二甲双胍缓释片", "阿卡波糖片")));
    }

    @Test
    public void cancelsAPendingApplication() {
        View r = row("2024-06-10 15:20:00");
        AppRun.click(r, "取消");
        AppRun.click(AppRun.dialog().getWindow().getDecorView(), "确定");
        assertEquals(a.getString(R.string.cancel_medicine_apply_success), ShadowToast.getTextOfLatestToast());
        // The row is looked up again because the list can be redrawn after cancelling, and its
        // text must now include the withdrawn label.
        assertTrue(AppRun.texts(row("2024-06-10 15:20:00")).contains(a.getString(R.string.already_chexiao)));
    }

    @Test
    public void remindsTheDoctor() {
        AppRun.click(row("2024-06-01 08:00:00"), "呼叫");
        assertEquals(a.getString(R.string.warn_doctor), ShadowToast.getTextOfLatestToast());
    }
}
