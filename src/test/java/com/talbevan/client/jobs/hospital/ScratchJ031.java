package com.talbevan.client.jobs.hospital;

import android.app.Activity;

import com.talbevan.client.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h3000dp")
public class ScratchJ031 {
    @Test
    public void run() throws Exception {
        AppRun.login("13800001001");
        Activity a = AppRun.open(14, null);
        AppRun.print("14", a);
        a = Hospitals.row(a, "市第一人民医院");
        AppRun.print("22", a);
        a.findViewById(com.talbevan.client.R.id.button1).performClick();
        AppRun.settle();
        a = Hospitals.next(a);
        AppRun.print("24", a);
        a = Hospitals.row(a, "内科");
        AppRun.print("26", a);
        AppRun.click(a, "有号");
        AppRun.print("26 day", a);
        a = Hospitals.row(a, "刘芳 主任医师");
        AppRun.print("27", a);
        a = Hospitals.tap(a, "保存");
        AppRun.print("28", a);
        android.os.Bundle b = new android.os.Bundle(); b.putInt("type", 2);
        AppRun.print("11", AppRun.open(11, b));
        AppRun.print("188", AppRun.open(188, null));
    }
}
