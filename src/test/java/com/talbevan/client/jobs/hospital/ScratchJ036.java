package com.talbevan.client.jobs.hospital;

import android.app.Activity;
import android.os.Bundle;

import com.talbevan.client.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h3000dp")
public class ScratchJ036 {
    @Test
    public void run() throws Exception {
        AppRun.login("13800001001");
        Bundle b = new Bundle(); b.putInt("type", 1);
        Activity a = AppRun.open(11, b);
        AppRun.print("11", a);
        a = Hospitals.row(a, "刘芳 主任医师");
        AppRun.print("17", a);
        AppRun.click(a, "取消预约");
        AppRun.print("dialog", a);
        AppRun.click(AppRun.dialog().getWindow().getDecorView(), "确定");
        a = AppRun.current();
        AppRun.print("after cancel", a);
        a = Hospitals.row(a, "陈军 副主任医师");
        a = Hospitals.tap(a, "评价");
        AppRun.print("46", a);
        ScratchC.dump(a.findViewById(android.R.id.content), "");
    }
}
