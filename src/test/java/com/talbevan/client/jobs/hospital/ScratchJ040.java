package com.talbevan.client.jobs.hospital;

import android.app.Activity;

import com.talbevan.client.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h3000dp")
public class ScratchJ040 {
    @Test
    public void run() throws Exception {
        AppRun.login("13800001001");
        Activity a = AppRun.open(246, null);
        AppRun.print("246", a);
        AppRun.click(a, "签约评价");
        AppRun.print("248", a);
        a = AppRun.open(62, null);
        a = Hospitals.tap(a, "更多");
        AppRun.print("30", a);
    }
}
