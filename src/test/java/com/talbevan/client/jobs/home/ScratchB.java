package com.talbevan.client.jobs.home;

import android.app.Activity;

import com.talbevan.client.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchB {
    static String call(String name, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(AppRun.backend() + "/" + name).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("SESSION_ID", String.valueOf(com.talbevan.client.net.NetManager.sessionId));
        c.getOutputStream().write(form.getBytes("UTF-8"));
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    @Test
    public void area() throws Exception {
        String[] loc = System.getProperty("loc", "河北省,邯郸市,丛台区").split(",");
        System.setProperty("baidu.location.province", loc[0]);
        System.setProperty("baidu.location.city", loc[1]);
        System.setProperty("baidu.location.district", loc[2]);
        Activity main = AppRun.home();
        AppRun.print("home", main);
        AppRun.later(1000);
        AppRun.print("home+1s", main);
        if (System.getProperty("card") != null) {
            Activity card = AppRun.open(225, null);
            AppRun.print("card", card);
            card.finish();
            AppRun.print("back", AppRun.current());
            AppRun.later(41000);
            AppRun.print("home+41s", main);
            com.talbevan.client.view.RxTextViewVertical t = AppRun.first(main.getWindow().getDecorView(), com.talbevan.client.view.RxTextViewVertical.class);
            t.performClick();
            AppRun.settle();
            android.content.Intent next = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
            System.out.println(next + " " + next.getExtras().get("intent_bundle"));
        }
    }
}
