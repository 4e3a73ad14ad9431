package com.talbevan.client.jobs.hospital;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h3000dp")
public class ScratchC {
    static Activity login() throws Exception {
        AppRun.backend();
        Activity l = AppRun.open(2, null);
        AppRun.type(l.getWindow().getDecorView(), R.id.edit_account, "13800001001");
        AppRun.type(l.getWindow().getDecorView(), R.id.edit_password, "123456");
        l.findViewById(R.id.login_entry).performClick();
        AppRun.later(2500);
        return AppRun.current();
    }

    @Test
    public void run() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Activity a = login();
        AppRun.print("after login", a);
        Activity m = Hospitals.home();
        m.findViewById(R.id.rh_gh).performClick();
        AppRun.settle();
        Activity s = Hospitals.next(m);
        AppRun.print("163", s);
        s = item(s, "市第一人民医院");
        s = item(s, "外科");
        s = item(s, "眼科");
        ((View) AppRun.find(s.getWindow().getDecorView(), "刘芳").getParent()).findViewById(R.id.ll_hy).performClick();
        AppRun.settle();
        s = AppRun.current();
        AppRun.print("178", s);

    }

    static Activity item(Activity a, String text) {
        AppRun.clickItem(a.getWindow().getDecorView(), text);
        Activity n = AppRun.follow(a);
        if (n == null) n = AppRun.current();
        AppRun.print("after " + text, n);
        return n;
    }

    public static void dump(android.view.View v, String ind) {
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        String extra = v instanceof android.widget.AdapterView ? " adapterCount=" + (((android.widget.AdapterView<?>) v).getAdapter() == null ? -1 : ((android.widget.AdapterView<?>) v).getAdapter().getCount()) : "";
        if (v instanceof android.widget.TextView) extra += " \"" + ((android.widget.TextView) v).getText() + "\"";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + "@" + v.getTop() + extra);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }

    static Activity go(Activity a, String text) {
        AppRun.click(a, text);
        Activity n = AppRun.follow(a);
        if (n == null) n = AppRun.current();
        AppRun.print("after " + text, n);
        return n;
    }
}
