/*
 * Covers two payment paths. Account payment of an exam order asks for a texted code. A wrong code
 * is rejected, and the right one is answered as unpaid while the payment host has not completed.
 * Once the test sets the backend's paid flag, the same code leads to the result page and a booked
 * order. WeChat payment of an outpatient bill stops at a toast because the WeChat app is not
 * installed.
 */
package com.talbevan.client.jobs.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * 王伟 pays an exam order waiting for payment (293 → 295) and an outpatient bill (303 → 275 →
 * 276); the payment host answers unpaid unless the test lets it complete.
 */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {

    @Test
    public void accountPayOfAnExamOrderChecksTheTextedCodeAndPaysOnceTheHostCompletes() throws Exception {
        Activity a = Purchases.bookings();
        AppRun.click(a, "预约体检");
        AppRun.reveal(a.getWindow().getDecorView(), "元150.00");
        AppRun.click(a, "元150.00");
        AppRun.click(a, "确认支付");
        assertTrue(AppRun.texts(a).containsAll(List.of("待缴费", "¥150.00", "微信支付", "账户支付")));
        // Phone-state permission is granted before account payment is chosen, so the flow runs
        // with it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppRun.click(a, "账户支付");
        AppRun.click(a, "支付");
        AppRun.click(a, "获取验证码");
        AppRun.captcha();
        String texted = AppRun.sms("13800001001");
        // Picks a code sure to differ from the texted one: if the text was 123456, 654321 is
        // typed, otherwise 123456.
        AppRun.type(a.getWindow().getDecorView(), R.id.find_Validate_code, texted.equals("123456") ? "654321" : "123456");
        AppRun.click(a, "提交");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        AppRun.type(a.getWindow().getDecorView(), R.id.find_Validate_code, texted);
        AppRun.click(a, "提交");
        // The right code passes the check, but the host still answers unpaid, so the screen stays
        // on the SMS step.
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.texts(a).contains("短信验证"));
        // once the payment host completes it, the same code pays the order
        backend.Backend.paid = true;
        AppRun.click(a, "提交");
        assertTrue(AppRun.texts(a).contains("支付结果"));
        AppRun.click(a, "确定");
        // The order detail is read from the current activity rather than from a, since after the
        // result page it is a different screen.
        List<String> order = AppRun.texts(AppRun.current());
        assertTrue(order.toString(), order.containsAll(List.of("订单详情", "¥150.00", "预约成功")) && !order.contains("确认支付"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h3000dp")
    public void weChatPayOfAnOutpatientBillNeedsTheWeChatApp() throws Exception {
        Activity a = Purchases.zhangjiakou("门诊缴费");
        // the bills to pay only: the paid ¥15.00 and ¥20.00 are not among them
        assertTrue(AppRun.texts(a).toString(), !AppRun.texts(a).contains("¥15.00") && !AppRun.texts(a).contains("¥20.00"));
        AppRun.click(a, "¥10.00");
        assertTrue(AppRun.texts(a).containsAll(List.of("缴费单", "MZ202406010001", "内科", "刘芳")));
        // Confirming the bill moves on to choosing a payment method.
        AppRun.click(a, "确定");
        AppRun.click(a, "微信支付");
        AppRun.click(a, "支付");
        assertEquals("您没有安装微信", ShadowToast.getTextOfLatestToast());
    }
}
