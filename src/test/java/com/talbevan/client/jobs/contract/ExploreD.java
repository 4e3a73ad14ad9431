package com.talbevan.client.jobs.contract;

import android.app.Activity;
import android.os.Bundle;

import com.talbevan.client.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp")
public class ExploreD {
    static void lists(android.view.View v) {
        if (v instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> l = (android.widget.AdapterView<?>) v;
            System.out.println("list " + v.getClass().getSimpleName() + " id=" + v.getId() + " count=" + (l.getAdapter() == null ? -1 : l.getAdapter().getCount()) + " children=" + l.getChildCount() + " h=" + v.getHeight() + " vis=" + v.isShown());
        }
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) lists(((android.view.ViewGroup) v).getChildAt(i));
    }
    @Test
    public void run() throws Exception {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity a = System.getProperty("login") == null ? AppRun.home() : AppRun.login(System.getProperty("acct", "13800001001"));
        AppRun.print("start", a); System.out.println("session=" + com.talbevan.client.net.NetManager.sessionId);
        String steps = System.getProperty("steps", "");
        for (String s : steps.split(";")) {
            if (s.isEmpty()) continue;
            try {
            if (s.startsWith("open:")) {
                String[] f = s.substring(5).split(",");
                Bundle b = null;
                for (int i = 1; i < f.length; i++) { if (b == null) b = new Bundle(); String[] kv = f[i].split("="); b.putString(kv[0], kv[1]); }
                a = AppRun.open(Integer.parseInt(f[0]), b);
            }
            else if (s.equals("follow")) { Activity n = AppRun.follow(a); System.out.println("followed " + n); if (n != null) a = n; }
            else if (s.equals("current")) { a = AppRun.current(); }
            else if (s.equals("back")) { a.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK)); AppRun.settle(); a = AppRun.current(); }
            else if (s.startsWith("click:")) { AppRun.click(a, s.substring(6)); }
            else if (s.startsWith("item:")) { AppRun.clickItem(a.getWindow().getDecorView(), s.substring(5)); }
            else if (s.startsWith("dialog:")) { AppRun.click(AppRun.dialog().getWindow().getDecorView(), s.substring(7)); }
            else if (s.startsWith("popitem:")) { AppRun.clickItem(AppRun.popup().getContentView(), s.substring(8)); }
            else if (s.startsWith("popup:")) { AppRun.click(AppRun.popup().getContentView(), s.substring(6)); }
            else if (s.startsWith("id:")) { int id = a.getResources().getIdentifier(s.substring(3), "id", a.getPackageName()); android.view.View v = a.findViewById(id); System.out.println("view " + v); v.performClick(); AppRun.settle(); }
            else if (s.equals("next")) { android.content.Intent n = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity(); System.out.println("next intent " + n + (n != null && n.getExtras() != null ? " extras " + n.getExtras() : "")); }
            else if (s.startsWith("row:")) { String[] f = s.substring(4).split(":"); Rows.click(a, f[0], a.getResources().getIdentifier(f[1], "id", a.getPackageName())); }
            else if (s.equals("sign")) { a = AppRun.sign(a); }
            else if (s.startsWith("type:")) { String[] f = s.substring(5).split("="); AppRun.type(a.getWindow().getDecorView(), a.getResources().getIdentifier(f[0], "id", a.getPackageName()), f[1]); }
            else if (s.equals("lists")) { lists(a.getWindow().getDecorView()); }
            else if (s.startsWith("later:")) { AppRun.later(Long.parseLong(s.substring(6))); }
            } catch (Throwable t) { t.printStackTrace(System.out); }
            AppRun.print(s, a);
        }
    }
}
