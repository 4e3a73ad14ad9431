package com.talbevan.client.jobs.hospital;

import android.app.Activity;
import android.os.Bundle;

import com.talbevan.client.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h3000dp")
public class ScratchJ037 {
    @Test
    public void run() throws Exception {
        AppRun.login("13800001001");
        Activity a = AppRun.open(188, null);
        AppRun.print("188", a);
        a = Hospitals.row(a, "杨明");
        AppRun.print("180", a);
        a.findViewById(com.talbevan.client.R.id.pingjia).performClick();
        AppRun.settle();
        a = Hospitals.next(a);
        AppRun.print("189", a);
        android.view.View r = a.getWindow().getDecorView();
        AppRun.type(r, com.talbevan.client.R.id.pj_content, "服务周到，解释清楚");
        AppRun.click(a, "好评");
        for (String row : new String[] {"serve", "medical", "following", "time"}) {
            r.findViewById(a.getResources().getIdentifier("iv4_" + row, "id", a.getPackageName())).performClick();
        }
        AppRun.settle();
        a = Hospitals.tap(a, "提交");
        AppRun.print("after 189", a);
    }
}
