package com.talbevan.client.jobs.chat;

import android.app.Activity;
import android.view.View;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

/** Routes the chat tests share, from the app's start. */
final class Chats {
    private Chats() {
    }

    /** The app started from its launcher with resident mobile (or 王伟) signed in, on its home tab. */
    static Activity home(String... mobile) throws Exception {
        System.setProperty("hyphenate.users", "1001,1003,7201,7202,7203");
        if (mobile.length > 0) {
            System.setProperty("jkx.account", mobile[0]);
        }
        try {
            return AppRun.home();
        } finally {
            System.clearProperty("jkx.account");
        }
    }

    /** From the main activity: 医生 → 我的医生 (268) → member → the member's signed doctor (93) → the doctor's page (84). */
    static Activity signedDoctor(Activity main, String member, String doctor) {
        AppRun.click(main, "医生");
        AppRun.click(main, "我的医生");
        Activity a = AppRun.follow(main);
        AppRun.click(a, member);
        AppRun.clickItem(a.getWindow().getDecorView(), doctor);
        return a;
    }

    /** 王伟's signed doctor's page (84) → 在线咨询 → the chat (82 in ChatActivity). */
    static Activity chat(String doctor) throws Exception {
        Activity a = signedDoctor(home(), "王伟", doctor);
        a.findViewById(R.id.layout_ask).performClick();
        AppRun.settle();
        return AppRun.follow(a);
    }

    /** From the main activity: 医生 → 我的咨询 (143) → the conversation with user (82 in ChatActivity). */
    static Activity conversation(Activity main, String user) {
        AppRun.click(main, "医生");
        AppRun.click(main, "我的咨询");
        Activity list = AppRun.follow(main);
        for (String t : AppRun.texts(list)) {
            if (t.startsWith(user + "（")) {
                AppRun.clickItem(root(list), t);
                return AppRun.follow(list);
            }
        }
        throw new AssertionError("no conversation with " + user + " among " + AppRun.texts(list));
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }
}
