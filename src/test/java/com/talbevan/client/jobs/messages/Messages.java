package com.talbevan.client.jobs.messages;

import android.app.Activity;

import com.talbevan.client.AppRun;

/** Routes the message tests share, from the app's start. */
final class Messages {
    private Messages() {
    }

    /** The app started, 王伟 signed in: the home tab's 消息 → message types (254). */
    static Activity box() throws Exception {
        Activity main = AppRun.home();
        AppRun.click(main, "消息");
        return AppRun.follow(main);
    }

    /** The app started, 王伟 signed in: 资讯 → a channel → an article, in the X5 web page (266). */
    static Activity article(String channel, String title) throws Exception {
        Activity main = AppRun.home();
        AppRun.click(main, "资讯");
        AppRun.click(main, channel);
        AppRun.clickItem(main.getWindow().getDecorView(), title);
        return AppRun.follow(main);
    }

    /** The app started, 王伟 signed in: My → 二级账户, the server's page in the web page (213). */
    static Activity secondAccount() throws Exception {
        Activity main = AppRun.home();
        AppRun.click(main, "我的");
        AppRun.click(main, "二级账户");
        return AppRun.follow(main);
    }

    /** The app started, 王伟 signed in: My → 设置 (198). */
    static Activity settings() throws Exception {
        Activity main = AppRun.home();
        AppRun.click(main, "我的");
        AppRun.click(main, "设置");
        return AppRun.follow(main);
    }
}
