/*
 * Runs on a tall 360×3000 dp screen. The first test opens an appointment from the district's 我的预约
 * list, cancels it through the confirm dialog, checks the cancelled state and rebooks. The second
 * opens a visited appointment's rating form and submits three times: a too-short comment and then
 * an unrated row each give a validation toast, and the fourth row gives success. The evaluations
 * list then shows each star count in its own field.
 */
package com.talbevan.client.jobs.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** My appointments (188) → 180 detail; cancel after confirming, then rebook (163); rate a visited one (189). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class AppointmentOrdersTest {

    @Test
    public void cancelsThenOffersToBookAgain() throws Exception {
        Activity a = Hospitals.row(Hospitals.function("我的预约"), "陈军");
        assertTrue(AppRun.texts(a).containsAll(List.of("订单详情", "市第一人民医院", "取消")));
        AppRun.click(a, "取消");
        // The confirm dialog has its own window, so 确定 is searched in the dialog's decor view, not
        // the activity's.
        AppRun.click(AppRun.dialog().getWindow().getDecorView(), "确定");
        assertTrue(a.findViewById(R.id.yuyue_cancel).isShown());
        // With the cancelled marker shown and no 取消 text left, the order offers no second cancel.
        assertTrue(!AppRun.texts(a).contains("取消"));
        a.findViewById(R.id.yueyue_again).performClick();
        // settle runs the rebook click's queued work before Hospitals.next looks for the booking
        // page.
        AppRun.settle();
        assertTrue(AppRun.texts(Hospitals.next(a)).contains("预约挂号"));
    }

    /** 189: a comment of five characters and every row of stars are required before the rating is sent. */
    @Test
    public void ratesAVisitedAppointment() throws Exception {
        Activity a = Hospitals.row(Hospitals.function("我的预约"), "杨明");
        a.findViewById(R.id.pingjia).performClick();
        AppRun.settle();
        a = Hospitals.next(a);
        // Two characters is below the five-character minimum the first toast reports.
        AppRun.type(a.getWindow().getDecorView(), R.id.pj_content, "很好");
        AppRun.click(a, "提交");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("长度在5-100个字之间"));
        AppRun.type(a.getWindow().getDecorView(), R.id.pj_content, "服务周到，解释清楚");
        // Sets three of the four rows (service 5, medical 4, follow-up 3) and leaves waiting time
        // unset, which triggers 各项至少选择一个.
        for (int star : new int[] {R.id.iv5_serve, R.id.iv4_medical, R.id.iv3_following}) {
            a.findViewById(star).performClick();
        }
        AppRun.click(a, "提交");
        assertEquals("各项至少选择一个", ShadowToast.getTextOfLatestToast());
        // Setting waiting time to 2 completes every row, so the third submit succeeds.
        a.findViewById(R.id.iv2_time).performClick();
        AppRun.click(a, "提交");
        assertEquals("订单评价成功", ShadowToast.getTextOfLatestToast());
        // my evaluations (62) show each row's stars under its own score: service, medical technology, waiting time, follow-up
        View row = AppRun.find(AppRun.open(62, null).getWindow().getDecorView(), "服务周到，解释清楚");
        // Climbs from the comment's text view to the first ancestor holding the row's score
        // fields.
        while (row.findViewById(R.id.tv_tech) == null) {
            row = (View) row.getParent();
        }
        // The expected 5, 4, 2, 3 are the stars set above for service, medical, waiting time and
        // follow-up. They are read from tv_service_price, tv_tech, tv_env_val and tv_med_price in
        // that order.
        assertEquals(List.of("5", "4", "2", "3"), List.of(((TextView) row.findViewById(R.id.tv_service_price)).getText().toString(),
                ((TextView) row.findViewById(R.id.tv_tech)).getText().toString(), ((TextView) row.findViewById(R.id.tv_env_val)).getText().toString(),
                ((TextView) row.findViewById(R.id.tv_med_price)).getText().toString()));
    }
}
