package com.talbevan.client.jobs.hospital;

import android.app.Activity;
import android.os.Bundle;

import com.talbevan.client.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h3000dp")
public class ScratchJ034 {
    @Test
    public void run() throws Exception {
        AppRun.login("13800001001");
        Activity a = Hospitals.row(AppRun.open(163, null), "市中医院");
        a = Hospitals.tap(a, "详情");
        AppRun.print("183", a);
        a = Hospitals.row(AppRun.open(14, null), "市中医院");
        a = Hospitals.tap(a, "加入收藏");
        AppRun.print("67", AppRun.open(67, null));
        a = Hospitals.row(AppRun.open(163, null), "市中医院");
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.CALL_PHONE);
        a.findViewById(com.talbevan.client.R.id.phone_call).performClick();
        AppRun.settle();
        android.content.Intent call = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        System.out.println("call " + call);
        AppRun.click(a, "查看");
        AppRun.later(2000);
        android.content.Intent route = org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity();
        System.out.println("route " + route + " " + (route == null ? "" : route.getExtras()));
        Activity r = Hospitals.next(a);
        AppRun.later(2000);
        AppRun.print("route", r);
        ScratchC.dump(r.findViewById(android.R.id.content), "");
    }
}
