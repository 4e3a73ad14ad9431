package com.talbevan.client.jobs.hospital;

import android.app.Activity;

import com.talbevan.client.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h3000dp")
public class ScratchJ043 {
    @Test
    public void run() throws Exception {
        AppRun.login("13800001001");
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity a = Hospitals.row(AppRun.open(163, null), "市中医院");
        AppRun.click(a, "查看");
        AppRun.later(2000);
        Activity r = Hospitals.next(a);
        AppRun.later(2000);
        AppRun.print("route", r);
        AppRun.click(r, "路线详情");
        AppRun.print("transit", r);
        AppRun.click(r, "步行");
        AppRun.later(1000);
        AppRun.click(r, "路线详情");
        AppRun.print("walk", r);
        AppRun.click(r, "驾车");
        AppRun.later(1000);
        AppRun.click(r, "路线详情");
        AppRun.print("drive", r);
    }
}
