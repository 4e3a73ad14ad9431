package com.talbevan.client.jobs.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.talbevan.client.AppRun;
import com.talbevan.client.rsp.obj.JkxClassifiedMessageDetailResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J107: 王伟 confirms, from the coupon-use message, that his coupon is written off (255 → 272). */
@RunWith(RobolectricTestRunner.class)
public class J107WriteOffCouponTest {

    @Test
    public void writesOffTheCouponTheMessageNames() throws Exception {
        AppRun.login("13800001001");
        JkxClassifiedMessageDetailResponse m = new JkxClassifiedMessageDetailResponse();
        m.setMSG_ID("8511");
        m.setMSG_TYPE("66");
        m.setMSG_TYPE_STR("健康券核销");
        m.setMSG_TEXT("您的健康券已在东城区社区卫生服务中心使用，请确认核销。");
        m.setMEMBER_ID("5001");
        m.setTP_ID("TP20240612001");
        Bundle b = new Bundle();
        b.putSerializable("system_message_detail", m);
        Activity a = AppRun.open(272, b);
        assertTrue(AppRun.texts(a).contains("健康券核销"));
        AppRun.click(a, "确认核销");
        assertEquals("销券成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.texts(a).contains("已核销"));
    }
}
