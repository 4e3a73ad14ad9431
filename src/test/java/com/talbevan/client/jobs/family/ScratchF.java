package com.talbevan.client.jobs.family;

import android.app.Activity;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ScratchF {
    @Test
    public void friends() throws Exception {
        AppRun.login("13800001001");
        Activity list = AppRun.open(13, null);
        AppRun.print("list", list);
        AppRun.clickItem(list.getWindow().getDecorView(), "李磊");
        AppRun.print("edit", list);
    }
}
