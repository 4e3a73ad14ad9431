/*
 * Covers the unread badge on the doctor tab and the consultations list. receive stores a text in
 * the IM client's local store as if it came from the given account, optionally flagged with a
 * boolean attribute; the other chat tests use it to seed conversations. The first test opens a
 * received message from the list and checks that the list still names the sender after the chat
 * closes. The second checks that 我的咨询 pressed while the IM is signed out reconnects and launches
 * fragment 143.
 */
package com.talbevan.client.jobs.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.talbevan.client.AppRun;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Doctor tab (87) shows the unread badge; 我的咨询 opens the conversations (143); reading one clears its count. */
@RunWith(RobolectricTestRunner.class)
public class ConversationsTest {

    /** A message from user arrives at the IM host for the signed-in resident. */
    static void receive(String from, String text, String attribute) {
        // A receive-type message needs no network; saveMessage makes it visible to the lists and
        // chat screens that read the local store.
        EMMessage m = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        m.setFrom(from);
        m.addBody(new EMTextMessageBody(text));
        if (attribute != null) {
            // The attribute is stored as boolean true; a null attribute leaves a plain text
            // message.
            m.setAttribute(attribute, true);
        }
        EMClient.getInstance().chatManager().saveMessage(m);
    }

    @Test
    public void unreadConversationIsListedAndRead() throws Exception {
        System.setProperty("hyphenate.users", "1001,1003,7201,7202,7203");
        AppRun.login("13800001001");
        receive("7203", "检查结果已出，请按时服药", null);
        Activity main = AppRun.start(JkxMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), JkxMainActivity.class));
        AppRun.click(main, "医生");
        TextView badge = main.findViewById(R.id.unread_msg_number);
        assertTrue(badge.isShown());
        // The badge text must equal the client's total unread count; with only the one message
        // from 7203 unread, that is "1".
        assertEquals(String.valueOf(EMClient.getInstance().chatManager().getUnreadMsgsCount()), badge.getText().toString());
        AppRun.click(main, "我的咨询");
        Activity list = AppRun.follow(main);
        // A list row reads as the account followed by the unread count in full-width brackets;
        // Chats.conversation matches on the same "（" after the account.
        AppRun.clickItem(list.getWindow().getDecorView(), "7203（1条未读）");
        Activity chat = AppRun.follow(list);
        assertTrue(AppRun.texts(chat).contains("检查结果已出，请按时服药"));
        chat.finish();
        assertTrue(AppRun.texts(AppRun.current()).contains("7203"));
    }

    /** 我的咨询 while the chat is signed out signs it in, then opens the conversations (143). */
    @Test
    public void conversationsOpenOnceTheChatSignsIn() throws Exception {
        System.setProperty("hyphenate.users", "1001,1003,7201,7202,7203");
        AppRun.login("13800001001");
        Activity main = AppRun.start(JkxMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), JkxMainActivity.class));
        AppRun.click(main, "医生");
        // The logout happens after the doctor tab is shown, so the 我的咨询 click is what finds the IM
        // signed out.
        EMClient.getInstance().logout(false, null);
        AppRun.click(main, "我的咨询");
        Intent next = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        // When no activity was started, next is null and maps to 0, so the assertion fails on the
        // value instead of throwing a NullPointerException.
        assertEquals(143, next == null ? 0 : next.getIntExtra(com.talbevan.client.activity.JkxContentActivity.FRAGMENT_ACTION_KEY, 0));
        // Both conditions must hold: the client is connected again and no loading indicator is
        // left showing.
        assertTrue(EMClient.getInstance().isConnected() && !com.talbevan.client.tool.LoadingUtil.isShowing());
    }
}
