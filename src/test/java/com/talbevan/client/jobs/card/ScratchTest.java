package com.talbevan.client.jobs.card;

import android.app.Activity;
import android.os.Bundle;

import com.talbevan.client.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void run() throws Exception {
        AppRun.login(System.getProperty("who", "13800001001"));
        Bundle b = new Bundle();
        b.putString("source", System.getProperty("src", "home")); if (System.getProperty("pid") != null) b.putString("ID", System.getProperty("pid"));
        Activity a = AppRun.open(Integer.getInteger("screen", 225), System.getProperty("src", "home").isEmpty() ? null : b);
        AppRun.later(1500);
        AppRun.print("screen", a);
        for (String c : System.getProperty("clicks", "").split(",")) {
            if (c.isEmpty()) continue;
            if (c.startsWith("dlg:")) { AppRun.click(AppRun.dialog().getWindow().getDecorView(), c.substring(4)); } else if (c.startsWith("pop:")) { AppRun.click(AppRun.popup().getContentView(), c.substring(4)); } else if (c.startsWith("wait")) { AppRun.later(Long.parseLong(c.substring(4))); } else if (c.startsWith("item:")) AppRun.clickItem(a.getWindow().getDecorView(), c.substring(5)); else if (c.startsWith("id:")) { a.findViewById(a.getResources().getIdentifier(c.substring(3), "id", a.getPackageName())).performClick(); AppRun.settle(); } else if (c.contains("#")) { nth(a.getWindow().getDecorView(), c.split("#")[0], Integer.parseInt(c.split("#")[1])); } else AppRun.click(a, c);
            AppRun.later(1000);
            a = AppRun.current();
            AppRun.print("after " + c, a);
        }
    }

    static int seen;
    static void nth(android.view.View root, String text, int n) {
        seen = 0;
        android.view.View v = walk(root, text, n);
        while (!v.isClickable()) v = (android.view.View) v.getParent();
        v.performClick();
        AppRun.settle();
    }
    static android.view.View walk(android.view.View v, String text, int n) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString()) && ++seen == n) return v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View r = walk(((android.view.ViewGroup) v).getChildAt(i), text, n);
            if (r != null) return r;
        }
        return null;
    }
}
