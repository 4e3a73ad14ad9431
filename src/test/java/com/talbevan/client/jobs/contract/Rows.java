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
    private static View row(View v, String text) {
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

    /** Opens the doctors of team 家庭医生团队1 (83) from its institution's teams (142). */
    static Activity teamDoctors() throws Exception {
        android.os.Bundle b = new android.os.Bundle();
        b.putString("BASEAGENCY_ID", "7001");
        Activity a = AppRun.open(142, b);
        AppRun.clickItem(a.getWindow().getDecorView(), "家庭医生团队1");
        return a;
    }
}
