package com.talbevan.client.jobs.contract;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.talbevan.client.AppRun;

/** Acts on a list row of the contract screens: the view with an id in the row that shows a text. */
final class Rows {
    private Rows() {
    }

    /** Clicks the view with id in the list row showing text, and lets the app settle. */
    static void click(Activity a, String text, int id) {
        View row = row(a.getWindow().getDecorView(), text);
        if (row == null) {
            throw new AssertionError("no row \"" + text + "\" among " + AppRun.texts(a));
        }
        row.findViewById(id).performClick();
        AppRun.settle();
    }

    /** The first list row (child of an AdapterView or RecyclerView) under v showing text. */
    static View row(View v, String text) {
        if (v.getVisibility() != View.VISIBLE || !(v instanceof android.view.ViewGroup)) {
            return null;
        }
        android.view.ViewGroup g = (android.view.ViewGroup) v;
        boolean list = g instanceof AdapterView || g instanceof android.support.v7.widget.RecyclerView;
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            View hit = list && AppRun.find(c, text) != null ? c : row(c, text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** The app started from its launcher, resident mobile signed in (王伟 unless given), on its doctor tab (87). */
    static Activity doctorTab(String... mobile) throws Exception {
        Activity main = home(mobile);
        AppRun.click(main, "医生");
        return main;
    }

    /** The screen the doctor tab's entry opens (我的医生 268, 我的服务包 159, 扫一扫 scanner). */
    static Activity doctorEntry(String entry, String... mobile) throws Exception {
        Activity main = doctorTab(mobile);
        AppRun.click(main, entry);
        return AppRun.follow(main);
    }

    /** The screen the My tab's entry opens (我的签约 267, 查看协议 269, 履约记录 280, 服务包记录 285). */
    static Activity myEntry(String entry, String... mobile) throws Exception {
        return myEntry(home(mobile), entry);
    }

    /** The screen the My tab's entry opens from the main activity main. */
    static Activity myEntry(Activity main, String entry) {
        AppRun.click(main, "我的");
        AppRun.click(main, entry);
        return AppRun.follow(main);
    }

    /** The app started from its launcher with resident mobile (or 王伟) signed in, on its home tab. */
    static Activity home(String... mobile) throws Exception {
        if (mobile.length > 0) {
            System.setProperty("jkx.account", mobile[0]);
        }
        try {
            return AppRun.home();
        } finally {
            System.clearProperty("jkx.account");
        }
    }

    /** The doctor tab's search for 东城 → 东城区社区卫生服务中心's teams (142) → the doctors of 家庭医生团队1 (83). */
    static Activity teamDoctors() throws Exception {
        return teamDoctors(institutionsTab());
    }

    /** The same from the main activity main showing the doctor tab of 北京. */
    static Activity teamDoctors(Activity main) {
        Activity a = institution(main);
        AppRun.clickItem(a.getWindow().getDecorView(), "家庭医生团队1");
        return a;
    }

    /** The doctor tab (87) listing the institutions of the province: 城市 → 北京 全省 (level 1) chosen on the area picker (105). */
    static Activity institutionsTab() throws Exception {
        Activity main = home();
        AppRun.click(main, "城市");
        Activity pick = AppRun.follow(main);
        AppRun.click(pick.getWindow().getDecorView(), "全省", 1);
        AppRun.current();
        AppRun.click(main, "医生");
        return main;
    }

    /** The doctor tab's search for 东城 → 东城区社区卫生服务中心's teams (142). */
    static Activity institution() throws Exception {
        return institution(institutionsTab());
    }

    static Activity institution(Activity main) {
        AppRun.click(main, "医生");
        AppRun.type(main.getWindow().getDecorView(), com.talbevan.client.R.id.et_key_word, "东城");
        AppRun.click(main, "搜索");
        AppRun.clickItem(main.getWindow().getDecorView(), "东城区社区卫生服务中心");
        return AppRun.follow(main);
    }
}
