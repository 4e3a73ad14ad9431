package com.talbevan.client.jobs.hospital;

import android.app.Activity;
import android.os.Bundle;

import com.talbevan.client.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h3000dp")
public class ScratchJ038 {
    @Test
    public void run() throws Exception {
        AppRun.login("13800001001");
        Activity a = AppRun.open(30, null);
        a = Hospitals.row(a, "刘芳");
        a.findViewById(com.talbevan.client.R.id.doctor_pj).performClick();
        AppRun.settle();
        Activity e = Hospitals.next(a);
        AppRun.print("60", e);
        ScratchC.dump(e.findViewById(android.R.id.content), "");
        a = Hospitals.row(AppRun.open(30, null), "刘芳");
        a.findViewById(com.talbevan.client.R.id.user_pj).performClick();
        AppRun.settle();
        e = Hospitals.next(a);
        AppRun.print("61", e);
        a = Hospitals.row(AppRun.open(30, null), "刘芳");
        a.findViewById(com.talbevan.client.R.id.doctor_timer).performClick();
        AppRun.settle();
        AppRun.print("times", a);
        System.out.println("dialog " + (AppRun.dialog() == null ? null : AppRun.texts(AppRun.dialog().getWindow().getDecorView())));
        System.out.println("popup " + (AppRun.popup() == null ? null : AppRun.texts(AppRun.popup().getContentView())));
    }
}
