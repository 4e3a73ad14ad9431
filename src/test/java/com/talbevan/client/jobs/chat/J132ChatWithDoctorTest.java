package com.talbevan.client.jobs.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;
import com.talbevan.client.easechat.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J132: a signed doctor's page (医生 → 我的医生 268 → 93 → 84) → 在线咨询 → the chat (82 in ChatActivity): the text sent stays in the conversation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class J132ChatWithDoctorTest {

    @Test
    public void sendsATextThatStaysInTheConversation() throws Exception {
        Activity a = Chats.signedDoctor(Chats.home(), "王伟", "徐勇");
        a.findViewById(R.id.layout_ask).performClick();
        AppRun.settle();
        Activity chat = AppRun.follow(a);
        assertEquals(ChatActivity.class, chat.getClass());
        assertTrue(AppRun.texts(chat).contains("徐勇"));
        AppRun.first(chat.getWindow().getDecorView(), EditText.class).setText("医生您好，我最近血压偏高");
        AppRun.click(chat, "发送");
        assertTrue(AppRun.texts(chat).contains("医生您好，我最近血压偏高"));
        chat.finish();
        AppRun.current();
        a.findViewById(R.id.layout_ask).performClick();
        AppRun.settle();
        assertTrue(AppRun.texts(AppRun.follow(a)).contains("医生您好，我最近血压偏高"));
    }

    @Test
    public void unsignedDoctorCannotBeConsulted() throws Exception {
        System.setProperty("hyphenate.users", "1001,1003,7201,7202,7203");
        AppRun.login("13800001001");
        Activity a = AppRun.open(83, null);
        AppRun.clickItem(a.getWindow().getDecorView(), "孙秀英");
        a.findViewById(R.id.layout_ask).performClick();
        AppRun.settle();
        assertEquals("您还没有签约", ShadowToast.getTextOfLatestToast());
    }
}
