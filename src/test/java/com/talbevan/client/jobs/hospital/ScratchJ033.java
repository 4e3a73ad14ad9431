package com.talbevan.client.jobs.hospital;

import android.app.Activity;
import android.os.Bundle;

import com.talbevan.client.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h3000dp")
public class ScratchJ033 {
    @Test
    public void run() throws Exception {
        Activity main = Hospitals.home();
        main.findViewById(com.talbevan.client.R.id.rh_finddoctor).performClick();
        AppRun.settle();
        Activity a = Hospitals.next(main);
        AppRun.print("184", a);
        a = Hospitals.row(a, "刘芳");
        AppRun.print("185", a);
        ScratchC.dump(a.findViewById(android.R.id.content), "");
    }
}
