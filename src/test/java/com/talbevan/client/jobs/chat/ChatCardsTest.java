/*
 * Checks that a medicine card from a doctor and a rating sent earlier each render as their own
 * rows in the conversation, next to a plain text message. All three messages go straight into the
 * IM client's local store before the conversation opens, so the chat screen reads them when it
 * loads rather than receiving them live.
 */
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

import java.util.List;

/** 医生 → 我的咨询 (143) → the conversation: a medicine card from the doctor and a rating sent earlier show as their own rows in the chat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class ChatCardsTest {

    @Test
    public void medicineAndRatingRows() throws Exception {
        Activity main = Chats.home();
        // The "medicine" attribute marks this JSON body as a card; the row is expected to show
        // DRUG_STANDARD with the "药品规格:" prefix, and DRUG_IMG in iv_medicineImage.
        ConversationsTest.receive("7202", "{\"DRUG_NAME\":\"硝苯地平缓释片\",\"PLACE\":\"北京\",\"DRUG_STANDARD\":\"10mg*30片\","
                + "\"TREATMNENT\":\"每日两次，每次一片\",\"DRUG_IMG\":\"http://127.0.0.1/img/drug.png\"}", "medicine");
        ConversationsTest.receive("7202", "您好，给您开了降压药", null);
        com.hyphenate.chat.EMMessage rating = com.hyphenate.chat.EMMessage.createTxtSendMessage(
                "{\"SCORE\":\"5\",\"CONTENT\":\"非常满意\",\"DOCTOR_ID\":\"7202\"}", "7202");
        // The rating is a sent message flagged "evaluation"; its SCORE "5" is what the RatingBar
        // below must show.
        rating.setAttribute("evaluation", true);
        com.hyphenate.chat.EMClient.getInstance().chatManager().saveMessage(rating);
        Activity a = Chats.conversation(main, "7202");
        assertTrue(AppRun.texts(a).containsAll(List.of("硝苯地平缓释片", "北京", "药品规格:10mg*30片", "每日两次，每次一片",
                "您好，给您开了降压药", "非常满意")));
        // Only the first RatingBar in the view tree is read, so this assertion relies on the
        // rating row holding that first bar.
        assertEquals(5f, AppRun.first(a.getWindow().getDecorView(), RatingBar.class).getRating(), 0f);
        assertTrue(a.findViewById(R.id.iv_medicineImage).isShown());
    }
}
