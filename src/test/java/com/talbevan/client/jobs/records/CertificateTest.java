/*
 * Health certificates are reached from a city whose home page offers them. The first test checks a
 * certificate's detail and that switching member swaps the list. The second rates a finished
 * service opened from its reminder message. It first checks that submitting without text is
 * refused, then taps the third star with a synthetic touch and submits. Reopening the message must
 * show the rating read-only.
 */
package com.talbevan.client.jobs.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.RatingBar;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Health certificates (258, 211, 212) and rating a certificate's service (254, 255, 217). */
@RunWith(RobolectricTestRunner.class)
public class CertificateTest {

    /** Starts the app, signs 王伟 in and opens the messages (254) from the home page's 消息. */
    private static Activity messages() throws Exception {
        Activity main = AppRun.home();
        AppRun.click(main, "消息");
        return AppRun.follow(main);
    }

    /** 258 is opened by home-template function 15, which 和平区's template holds. */
    @Test
    public void certificateListDetailAndMemberSwitch() throws Exception {
        Activity main = AppRun.home();
        AppRun.click(main, "城市");
        Activity pick = AppRun.follow(main);
        AppRun.click(pick.getWindow().getDecorView(), "天津", 2);
        AppRun.click(pick, "和平");
        AppRun.current();
        AppRun.click(main, "健康证明");
        Activity a = AppRun.follow(main);
        // Opens the certificate's row, searching the adapter so it is found on screen or not; the
        // detail must carry its number and item.
        Records.row(Records.root(a), "血常规检查券");
        assertNotNull(AppRun.find(Records.root(a), "JKZ2024060100321"));
        assertNotNull(AppRun.find(Records.root(a), "血常规检查一次"));
        AppRun.click(a, "返回");
        AppRun.click(a, "切换");
        // After switching member, the list must show only that member's certificates.
        AppRun.clickItem(Records.root(a), "王建国");
        assertNotNull(AppRun.find(Records.root(a), "慢病随访券"));
        assertNull(AppRun.find(Records.root(a), "血常规检查券"));
    }

    @Test
    public void rateServiceFromItsMessage() throws Exception {
        Activity a = messages();
        AppRun.clickItem(Records.root(a), "健康提醒");
        String message = "您的血常规检查券服务已完成，请对本次服务进行评价";
        Records.row(Records.root(a), message);
        assertNotNull(AppRun.find(Records.root(a), "刘芳"));
        a.findViewById(R.id.pj_tj).performClick();
        // With no comment typed, submitting is refused by a toast.
        assertEquals("评论内容不能为空，请填写相关评论内容", ShadowToast.getTextOfLatestToast());
        // a finger on the middle of the 3rd star
        RatingBar stars = a.findViewById(R.id.pj_value);
        // The x of the middle of the third star is the left padding plus 2.5 fifths of the inner
        // width, e.g. width 500 with no padding gives 250.
        float x = stars.getPaddingLeft() + (stars.getWidth() - stars.getPaddingLeft() - stars.getPaddingRight()) * 2.5f / 5;
        // A down and an up at the same point make a tap, so the rating bar sets the rating from
        // that x.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, stars.getHeight() / 2f, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, stars.getHeight() / 2f, 0));
        AppRun.type(Records.root(a), R.id.content, "检查很仔细，服务周到");
        a.findViewById(R.id.pj_tj).performClick();
        // Settle lets the submission's reply arrive before the toast is read.
        AppRun.settle();
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // opened again, the rating is shown read-only with the 3 stars tapped
        Records.row(Records.root(a), message);
        assertEquals("检查很仔细，服务周到", ((android.widget.TextView) a.findViewById(R.id.content)).getText().toString());
        assertEquals(android.view.View.GONE, a.findViewById(R.id.pj_tj).getVisibility());
        // Exactly 3 stars, as tapped.
        assertEquals(3f, ((RatingBar) a.findViewById(R.id.pj_value)).getRating(), 0f);
    }
}
