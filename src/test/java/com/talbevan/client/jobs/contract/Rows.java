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
        View v = AppRun.find(a.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" among " + AppRun.texts(a));
        }
        while (!(v.getParent() instanceof AdapterView) && !(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        v.findViewById(id).performClick();
        AppRun.settle();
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
