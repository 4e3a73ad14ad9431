/*
 * Confirms a coupon write-off from a system-notice message, then reopens the message to check the
 * state the server kept. The h1500dp qualifier runs the test on a screen 1500dp tall.
 */
package com.talbevan.client.jobs.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talbevan.client.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 王伟 confirms, from the coupon-use message, that his coupon is written off (home → 消息 → 255 → 272). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class WriteOffCouponTest {

    @Test
    public void writesOffTheCouponTheMessageNames() throws Exception {
        Activity a = Cards.messages("系统通知");
        String message = "您的健康券已在东城区社区卫生服务中心使用，请确认核销。";
        AppRun.click(a, message);
        assertTrue(AppRun.texts(a).containsAll(List.of("健康券核销", message)));
        AppRun.click(a, "确认核销");
        assertEquals("销券成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.texts(a).contains("已核销"));
        // opened again, the server has it written off
        AppRun.click(a, "返回");
        AppRun.click(a, message);
        assertTrue(AppRun.texts(a).contains("已核销"));
        // The reopened detail shows the written-off label and no longer offers the confirm button.
        assertFalse(AppRun.texts(a).contains("确认核销"));
    }
}
