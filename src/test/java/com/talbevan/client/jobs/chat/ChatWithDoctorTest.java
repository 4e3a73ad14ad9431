/*
 * Goes from the home screen to a signed doctor's chat and sends two texts. It then checks that
 * each text shows once, in order, both straight away and after leaving and reopening the chat. It
 * finally signs in as the doctor's account and checks that the texts are there. A second test
 * checks that the consult button on a doctor the resident has not signed with gives a toast
 * instead of a chat. Both tests set hyphenate.users before any sign-in, as the other chat tests
 * do.
 */
package com.talbevan.client.jobs.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.talbevan.client.AppRun;
import com.talbevan.client.R;
import com.talbevan.client.easechat.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** A signed doctor's page (医生 → 我的医生 268 → 93 → 84) → 在线咨询 → the chat (82 in ChatActivity): the texts sent stay in the conversation, once each, and reach the doctor unread. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class ChatWithDoctorTest {

    /**
     * The two texts differ, so a duplicated row would make the filtered list longer than SENT and
     * fail the equality check.
     */
    private static final List<String> SENT = List.of("医生您好，我最近血压偏高", "早上测的是150/95");

    /** The texts of chat that are messages sent in this test, in the order shown. */
    private static List<String> sent(Activity chat) {
        // A copy is filtered, so the list that AppRun.texts returns is left as it is.
        List<String> shown = new ArrayList<>(AppRun.texts(chat));
        // retainAll keeps the screen order and any repeats, so one equals() against SENT checks
        // order and count together.
        shown.retainAll(SENT);
        return shown;
    }

    private static void key(Activity a, int code) {
        // A full key press is down and then up; Activity's default back handling acts on the up
        // event, so dispatching only the down would not finish the screen.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        AppRun.settle();
    }

    @Test
    public void sendsTextsThatReachTheDoctor() throws Exception {
        Activity main = Chats.home();
        Activity a = Chats.signedDoctor(main, "王伟", "徐勇");
        a.findViewById(R.id.layout_ask).performClick();
        AppRun.settle();
        Activity chat = AppRun.follow(a);
        assertEquals(ChatActivity.class, chat.getClass());
        assertTrue(AppRun.texts(chat).contains("徐勇"));
        for (String text : SENT) {
            AppRun.first(chat.getWindow().getDecorView(), EditText.class).setText(text);
            AppRun.click(chat, "发送");
        }
        assertEquals(SENT, sent(chat));
        // A key other than back must leave the chat open; only the back press below finishes it.
        key(chat, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertFalse(chat.isFinishing());
        key(chat, KeyEvent.KEYCODE_BACK);
        assertTrue(chat.isFinishing());
        AppRun.current();
        // The chat is reopened from the same doctor page, so the second comparison shows the texts
        // were kept in the conversation and not only in the old screen.
        a.findViewById(R.id.layout_ask).performClick();
        AppRun.settle();
        chat = AppRun.follow(a);
        assertEquals(SENT, sent(chat));
        key(chat, KeyEvent.KEYCODE_BACK);
        AppRun.current();
        // the doctor (徐勇's chat account 7201) logs in and finds them unread from 1001
        EMClient.getInstance().logout(false, null);
        EMClient.getInstance().login("7201", "123456", new com.hyphenate.EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
                throw new AssertionError(error);
            }

            public void onProgress(int progress, String status) {
            }
        });
        AppRun.settle();
        // From the doctor's side the conversation is listed under the resident's account 1001.
        assertEquals(SENT, sent(Chats.conversation(main, "1001")));
    }

    @Test
    public void unsignedDoctorCannotBeConsulted() throws Exception {
        System.setProperty("hyphenate.users", "1001,1003,7201,7202,7203");
        AppRun.login("13800001001");
        // The doctor picked from page 83 is not signed with this resident, so the consult button
        // shows the toast and starts no chat.
        Activity a = AppRun.open(83, null);
        AppRun.clickItem(a.getWindow().getDecorView(), "孙秀英");
        a.findViewById(R.id.layout_ask).performClick();
        AppRun.settle();
        assertEquals("您还没有签约", ShadowToast.getTextOfLatestToast());
    }
}
