package com.talbevan.client.jobs.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Rate a completed registration order (17 → 46 → 62) or a doctor (31 → 60). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class RateTest {

    /** Gives each bar the rating a finger on the middle of star n gives (n - 0.5); returns the ratings the bars then show. */
    private static java.util.List<Float> stars(View root, int stars) {
        java.util.List<Float> shown = new java.util.ArrayList<>();
        for (int id : new int[] {R.id.pj_service_td, R.id.pj_medical_technology, R.id.pj_zl_following, R.id.pj_wait_timer}) {
            RatingBar bar = root.findViewById(id);
            bar.setRating(stars - 0.5f);
            shown.add(bar.getRating());
        }
        return shown;
    }

    @Test
    public void ratesACompletedOrderAndListsIt() throws Exception {
        AppRun.login("13800001001");
        Bundle done = new Bundle();
        done.putInt("type", 3);
        Activity a = Hospitals.tap(Hospitals.row(AppRun.open(11, done), "陈军 副主任医师"), "评价");
        AppRun.click(a, "提交");
        assertEquals("评论内容不能为空，请填写相关评论内容", ShadowToast.getTextOfLatestToast());
        AppRun.type(a.getWindow().getDecorView(), R.id.pj_content, "候诊时间短，看得很仔细");
        AppRun.click(a, "好评");
        // the same count on every bar is shown as given, each bar on its own
        assertEquals(java.util.List.of(4f, 4f, 4f, 4f), stars(a.getWindow().getDecorView(), 4));
        a = Hospitals.tap(a, "提交");
        assertEquals("订单评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.texts(a).containsAll(java.util.List.of("我的评价", "候诊时间短，看得很仔细")));
    }

    /** A finger on the right half of star n gives n: the bar keeps n, five stars too, and the next bar still takes its own rating. */
    @Test
    public void wholeStarsAreShownAsGiven() throws Exception {
        AppRun.login("13800001001");
        Bundle done = new Bundle();
        done.putInt("type", 3);
        Activity a = Hospitals.tap(Hospitals.row(AppRun.open(11, done), "陈军 副主任医师"), "评价");
        java.util.List<Float> shown = new java.util.ArrayList<>();
        float[] given = {5f, 3.5f, 3f, 1.5f};
        int[] ids = {R.id.pj_service_td, R.id.pj_medical_technology, R.id.pj_zl_following, R.id.pj_wait_timer};
        for (int i = 0; i < ids.length; i++) {
            RatingBar bar = a.findViewById(ids[i]);
            bar.setRating(given[i]);
            shown.add(bar.getRating());
        }
        assertEquals(java.util.List.of(5f, 4f, 3f, 2f), shown);
    }

    /** 60: the grade comes first, then the comment and the stars. */
    @Test
    public void ratesADoctor() throws Exception {
        AppRun.login("13800001001");
        Activity a = Hospitals.row(AppRun.open(30, null), "杨明");
        a.findViewById(R.id.doctor_pj).performClick();
        AppRun.settle();
        assertTrue(AppRun.texts(a).contains("医生评价"));
        AppRun.type(a.getWindow().getDecorView(), R.id.pj_content, "耐心细致");
        AppRun.click(a, "提交");
        assertEquals("请选择好评等级", ShadowToast.getTextOfLatestToast());
        AppRun.click(a, "中评");
        AppRun.click(a, "提交");
        assertEquals("各项至少选择一颗星", ShadowToast.getTextOfLatestToast());
        stars(a.getWindow().getDecorView(), 3);
        AppRun.click(a, "提交");
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
    }
}
