/*
 * rate() signs in and opens page 120 with a bundle of time, content and user name. One test fills
 * both text and a four-flower rating and expects success and the page to close. The other shows
 * the two checks in order, text first, then flowers.
 */
package com.talbevan.client.jobs.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RatingBar;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Rating a message on 120 (it has no opener: opened with the message in the intent bundle). */
@RunWith(RobolectricTestRunner.class)
public class RateMessageTest {

    private static Activity rate() throws Exception {
        AppRun.login("13800001001");
        Bundle b = new Bundle();
        // msgTime is given as a millisecond count in a string; the page turns it into the day
        // shown and checked in the first test.
        b.putString("msgTime", "1718323200000");
        b.putString("msgContent", "您的随访服务已完成，请对本次服务进行评价。");
        b.putString("msgUserName", "王伟");
        return AppRun.open(120, b);
    }

    @Test
    public void ratesAndReturns() throws Exception {
        Activity a = rate();
        assertTrue(AppRun.texts(a).containsAll(List.of("王伟您好：", "您的随访服务已完成，请对本次服务进行评价。", "2024-06-14")));
        AppRun.type(a.getWindow().getDecorView(), R.id.pj_msg_content, "医生很耐心");
        ((RatingBar) a.findViewById(R.id.msg_ratingbar)).setRating(4);
        AppRun.click(a, "提交");
        assertEquals("评价提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submit also closes the page, which isFinishing shows.
        assertTrue(a.isFinishing());
    }

    @Test
    public void needsTextAndAFlower() throws Exception {
        Activity a = rate();
        AppRun.click(a, "提交");
        assertEquals("评价内容不能为空", ShadowToast.getTextOfLatestToast());
        AppRun.type(a.getWindow().getDecorView(), R.id.pj_msg_content, "医生很耐心");
        // With text present but the rating still at zero, the flower check is the one that fails.
        AppRun.click(a, "提交");
        assertEquals("至少选择一朵花", ShadowToast.getTextOfLatestToast());
    }
}
