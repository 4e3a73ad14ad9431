/*
 * Opens the bookings list from the My tab, switches to exam bookings, opens the ¥298.00 order
 * waiting for payment and cancels it through the confirmation dialog. Afterwards the detail must
 * say the booking is cancelled and no longer offer payment.
 */
package com.talbevan.client.jobs.purchase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talbevan.client.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** 王伟's bookings (292, opened from the My tab): exam orders and cancelling one (293). */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    @Test
    public void listsExamOrdersAndCancelsOneWaitingForPayment() throws Exception {
        Activity a = Purchases.bookings();
        assertTrue(AppRun.texts(a).contains("市妇幼保健院"));
        AppRun.click(a, "预约体检");
        // The order is revealed first because it can lie below the visible part of the list.
        AppRun.reveal(a.getWindow().getDecorView(), "元298.00");
        assertTrue(AppRun.texts(a).containsAll(List.of("东城区社区卫生服务中心", "元298.00")));
        AppRun.click(a, "元298.00");
        assertTrue(AppRun.texts(a).containsAll(List.of("订单详情", "中老年基础体检套餐", "确认支付")));
        AppRun.click(a, "取消");
        AppRun.click(AppRun.dialog().getWindow().getDecorView(), "确定");
        assertTrue(AppRun.texts(a).contains("预约已取消"));
        assertFalse(AppRun.texts(a).contains("确认支付"));
    }
}
