/*
 * Drives the exam-package booking screens. The shared setup picks the institution, the package and
 * an open day, and ends on the booking form, so each test starts from that form. The tests check
 * four things: the form shows the signed-in user's details, booking leads to an unpaid order
 * detail with a payment countdown, a typed ID number decides the sex booked, and booking without
 * ticking the rules box stops at a toast.
 */
package com.talbevan.client.jobs.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 王伟 books a physical-exam package from the Zhangjiakou home page: institution (288), package (290), day (291), person (296), order (293). */
@RunWith(RobolectricTestRunner.class)
public class BookExamPackageTest {
    private Activity a;

    @Before
    public void pickPackageAndDay() throws Exception {
        a = Purchases.zhangjiakou("体检预约");
        AppRun.clickItem(a.getWindow().getDecorView(), "东城区社区卫生服务中心");
        AppRun.click(a, "预约");
        AppRun.click(a, "可约");
        AppRun.click(a, "立即预约");
    }

    @Test
    public void booksAndShowsTheOrderWaitingForPayment() {
        // Before anything is typed, the form must already show the signed-in user's name, ID
        // number and phone.
        assertTrue(AppRun.texts(a).containsAll(List.of("王伟", "110101198001011013", "13800001001")));
        AppRun.click(a, "我已阅读并同意预约规则");
        AppRun.click(a, "预约");
        List<String> shown = AppRun.texts(a);
        assertTrue(shown.containsAll(List.of("订单详情", "东城区社区卫生服务中心", "中老年基础体检套餐", "¥298.00", "确认支付")));
        // The countdown must read 50 to 59 minutes, e.g. "59分钟12秒", so the order was just made
        // with close to an hour left to pay.
        assertTrue(shown.stream().anyMatch(t -> t.matches("5\\d分钟\\d+秒")));
    }

    /** The sex of an ID typed on the form (a woman's) is the one booked: the order shows 女. */
    @Test
    public void booksTheSexOfTheIdTyped() {
        // Overwrites the prefilled ID before booking, so the order must take its sex from what the
        // form holds.
        AppRun.type(a.getWindow().getDecorView(), R.id.et_sfcode, "110101198506140021");
        AppRun.click(a, "我已阅读并同意预约规则");
        AppRun.click(a, "预约");
        List<String> shown = AppRun.texts(a);
        assertTrue(shown.toString(), shown.contains("订单详情") && shown.contains("女") && !shown.contains("男"));
    }

    @Test
    public void asksToAcceptTheRulesFirst() {
        // The rules box is left unticked here, so booking must stop at the rules check.
        AppRun.click(a, "预约");
        assertEquals("请勾选同意规则", ShadowToast.getTextOfLatestToast());
    }
}
