package com.talbevan.client.jobs.insurance;

import android.app.Activity;

import com.talbevan.client.AppRun;
import com.talbevan.client.jobs.hospital.Hospitals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h3000dp")
public class ScratchIns {
    @Test
    public void run() throws Exception {
        AppRun.login("13800001001");
        Activity a = AppRun.open(102, null);
        AppRun.print("102", a);
        a.findViewById(com.talbevan.client.R.id.B020011text).performClick();
        AppRun.settle();
        AppRun.print("111", a);
        com.talbevan.client.jobs.hospital.ScratchC.dump(a.findViewById(android.R.id.content), "");
        a = AppRun.open(102, null);
        a.findViewById(com.talbevan.client.R.id.C020007text).performClick();
        AppRun.settle();
        AppRun.print("107 C020007", a);
        a = AppRun.open(102, null);
        a.findViewById(com.talbevan.client.R.id.rh_medicalinsurance_record).performClick();
        AppRun.settle();
        AppRun.print("107 C020015", a);
    }
}
