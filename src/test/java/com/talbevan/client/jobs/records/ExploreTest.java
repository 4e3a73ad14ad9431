package com.talbevan.client.jobs.records;

import android.app.Activity;

import com.talbevan.client.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @Test
    public void explore() throws Exception {
        Activity main = AppRun.home();
        AppRun.click(main, "健康档案");
        Activity a = AppRun.follow(main);
        AppRun.print("95", a);
    }
}
