package com.talbevan.client.jobs.home;

import android.app.Activity;

import com.talbevan.client.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchB {
    @Test
    public void my() throws Exception {
        Activity main = Homes.home(System.getProperty("loc", "河北省/邯郸市/丛台区"));
        AppRun.click(main, "我的");
        AppRun.print("my", main);
        AppRun.click(main, "二维码");
        AppRun.later(1000);
        AppRun.print("qr", main);
        if (AppRun.popup() != null) AppRun.popup().dismiss();
        AppRun.click(main, "二级账户");
        Activity a = AppRun.follow(main);
        if (a != null) { AppRun.print("second", a); a.finish(); AppRun.current(); }
        AppRun.click(main, "发现");
        AppRun.print("find", main);
    }
}
