/*
 * Checks the registration-orders screen, which opens on the tab given by the "type" extra: 2 for
 * waiting orders, 3 for completed ones. A waiting order's detail can be cancelled once the confirm
 * dialog is accepted. A completed order's detail offers rating but not cancelling.
 */
package com.talbevan.client.jobs.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.talbevan.client.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** My registration orders (11) by tab; 17 detail; cancel after confirming. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class RegistrationOrdersTest {

    /**
     * Each call opens a new screen, so a later call shows the orders as reloaded rather than the
     * earlier screen's state.
     */
    private static Activity orders(int tab) {
        Bundle b = new Bundle();
        b.putInt("type", tab);
        return AppRun.open(11, b);
    }

    @Test
    public void cancelsAWaitingOrder() throws Exception {
        AppRun.login("13800001001");
        Hospitals.register("市传染病医院", "骨科", "胡静 副主任医师");
        Activity a = Hospitals.row(orders(2), "市传染病医院");
        assertTrue(AppRun.texts(a).containsAll(List.of("订单详情", "待就诊", "取消预约")));
        AppRun.click(a, "取消预约");
        // Cancelling takes effect only after 确定 in the confirm dialog.
        AppRun.click(AppRun.dialog().getWindow().getDecorView(), "确定");
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertFalse(AppRun.texts(AppRun.current()).contains("市传染病医院"));
        // Reopening the waiting tab shows the cancellation is kept, not just hidden on the screen
        // that made it.
        assertFalse(AppRun.texts(orders(2)).contains("市传染病医院"));
    }

    /** The tabs ask for waiting and completed orders apart; a completed one can only be rated. */
    @Test
    public void tabsSplitWaitingFromCompleted() throws Exception {
        AppRun.login("13800001001");
        Activity a = orders(3);
        List<String> done = AppRun.texts(a);
        assertTrue(done.contains("待评价") && !done.contains("待就诊"));
        AppRun.click(a, "待处理");
        List<String> waiting = AppRun.texts(a);
        assertTrue(waiting.contains("待就诊") && !waiting.contains("待评价"));
        AppRun.click(a, "已完成");
        // Switching back to 已完成 first ensures the row opened is a completed order.
        a = Hospitals.row(a, "陈军 副主任医师");
        List<String> detail = AppRun.texts(a);
        assertTrue(detail.contains("评价") && !detail.contains("取消预约"));
    }
}
