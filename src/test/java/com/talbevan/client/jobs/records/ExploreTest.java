package com.talbevan.client.jobs.records;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @Test
    public void explore() throws Exception {
        AppRun.login("13800001001");
        Activity a = AppRun.open(258, null);
        AppRun.print("258", a);
        AppRun.clickItem(a.getWindow().getDecorView(), "血常规检查券");
        AppRun.print("212", a);
        AppRun.click(a, "返回");
        AppRun.click(a, "切换");
        AppRun.clickItem(a.getWindow().getDecorView(), "王建国");
        AppRun.print("258 father", a);
        AppRun.click(a, "他人健康证");
        AppRun.print("259", a);
    }
}
