/*
 * Exercises the health-coupon screen reached from the My tab. The first mobile's account holds
 * unclaimed coupons, which are claimed either through the dialog's 去领取 and the health-card check
 * or through the family-doctor tab's confirmation popup. The second account has no coupon details
 * and gets the server's error toast. The urls helper reads the web pages behind the tab pager, in
 * tab order.
 */
package com.talbevan.client.jobs.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;
import com.talbevan.client.view.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Health coupons (274, opened from the My tab) and claiming them (273). */
@RunWith(RobolectricTestRunner.class)
public class ClaimCouponTest {

    @Test
    public void claimsUnclaimedCouponsAfterTheHealthCardCheck() throws Exception {
        Activity a = Cards.coupons("13800001001");
        AppRun.click(AppRun.dialog().getWindow().getDecorView(), "去领取");
        assertTrue(AppRun.texts(a).contains("尊敬的王伟,您有2张健康券未曾领取，请使用下列方式验证后即可直接领取健康券！"));
        a.findViewById(R.id.health_card).performClick();
        AppRun.click(AppRun.popup().getContentView(), "健康卡信息认证");
        assertEquals("领取健康劵成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.texts(a).contains("公卫健康劵"));
        assertNull(AppRun.dialog());
        // another member's family-doctor tab offers none of 王伟's coupons
        AppRun.click(a, "切换");
        // The member list is searched in whatever activity AppRun.current returns, not in the
        // coupon activity a.
        AppRun.clickItem(AppRun.current().getWindow().getDecorView(), "王建国");
        AppRun.click(a, "家医健康劵");
        // Passes if no popup shows at all, or if the popup that does show offers none of the first
        // resident's coupons.
        assertTrue(AppRun.popup() == null || !AppRun.texts(AppRun.popup().getContentView()).toString().contains("王伟有2张"));
    }

    @Test
    public void receivesTheFamilyDoctorCouponsOffered() throws Exception {
        Activity a = Cards.coupons("13800001001");
        // The claim dialog may not appear, so 跳过 is tapped only when it is present.
        if (AppRun.dialog() != null) {
            AppRun.click(AppRun.dialog().getWindow().getDecorView(), "跳过");
        }
        AppRun.click(a, "家医健康劵");
        assertEquals(List.of("/coupons/public", "/coupons/family"), urls(AppRun.first(a.getWindow().getDecorView(), ViewPager.class)));
        assertTrue(AppRun.texts(AppRun.popup().getContentView()).contains("王伟有2张健康券可以领取，请确定领取"));
        AppRun.click(AppRun.popup().getContentView(), "确定领取");
        assertEquals(a.getString(R.string.health_certificate_receive_sucess), ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.popup());
    }

    /** The pages the coupon tabs show, in tab order. */
    private static List<String> urls(ViewPager pager) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            String url = AppRun.first(pager.getChildAt(i), X5WebView.class).getUrl();
            // Each page is inserted at index 0, so the list reverses child order: children
            // [family, public] give [/coupons/public, /coupons/family]. Cutting at /coupons drops
            // the host, and a null URL stays null.
            out.add(0, url == null ? null : url.substring(url.indexOf("/coupons")));
        }
        return out;
    }

    @Test
    public void showsTheServersAnswerWhenThereAreNoCouponDetails() throws Exception {
        Cards.coupons("13800001002");
        assertEquals("记录不存在", ShadowToast.getTextOfLatestToast());
    }
}
