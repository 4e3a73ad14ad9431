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
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("provinceName", 0).edit().putString("area_code", "340603").putString("area_id", "340603").commit();
        Bundle b = new Bundle();
        b.putString("DistrictID", "110101");
        Activity a = AppRun.open(68, b);
        AppRun.print("68", a);
    }
}
