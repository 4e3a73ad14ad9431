package com.talbevan.client.jobs.insurance;

import android.app.Activity;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;
import com.talbevan.client.jobs.hospital.Hospitals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h3000dp")
public class ScratchIns2 {
    @Test
    public void run() throws Exception {
        AppRun.login("13800001001");
        Activity a = AppRun.open(102, null);
        a.findViewById(R.id.B020011text).performClick();
        AppRun.settle();
        a = Hospitals.tap(a, "确定");
        AppRun.print("112", a);
        a = AppRun.open(102, null);
        a.findViewById(R.id.C020007text).performClick();
        AppRun.settle();
        a = Hospitals.tap(a, "查询");
        AppRun.print("103", a);
        com.talbevan.client.jobs.hospital.ScratchC.dump(a.findViewById(android.R.id.content), "");
        a = AppRun.open(102, null);
        a.findViewById(R.id.rh_medicalinsurance_record).performClick();
        AppRun.settle();
        a = Hospitals.tap(a, "查询");
        AppRun.print("110", a);
    }
}
