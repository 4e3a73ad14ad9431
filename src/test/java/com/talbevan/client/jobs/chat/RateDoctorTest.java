package com.talbevan.client.jobs.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RatingBar;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 评价 in the chat opens the rating page (86); a rating is stored, shown on the doctor's page and posted to the chat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class RateDoctorTest {

    @Test
    public void ratingIsStoredAndPostedToTheChat() throws Exception {
        Activity chat = Chats.chat("徐勇");
        AppRun.click(chat, "评价");
        assertTrue(AppRun.texts(chat).contains("发表评价"));
        AppRun.click(chat, "提交");
        assertEquals("评分不能为空，请填写分数!", ShadowToast.getTextOfLatestToast());
        ((RatingBar) chat.findViewById(R.id.ratingbar)).setRating(4);
        AppRun.type(chat.getWindow().getDecorView(), R.id.et_content, "徐医生问诊很细致，讲解清楚");
        Thread.sleep(1100); // the page refuses a second tap within a second (wall clock)
        AppRun.click(chat, "提交");
        assertEquals("评价成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.texts(chat).containsAll(List.of("徐勇", "徐医生问诊很细致，讲解清楚")));
        assertEquals(4f, AppRun.first(chat.getWindow().getDecorView(), RatingBar.class).getRating(), 0f);
        Activity doctors = AppRun.open(83, null);
        AppRun.clickItem(doctors.getWindow().getDecorView(), "徐勇");
        assertTrue(AppRun.texts(doctors).contains("徐医生问诊很细致，讲解清楚"));
    }
}
