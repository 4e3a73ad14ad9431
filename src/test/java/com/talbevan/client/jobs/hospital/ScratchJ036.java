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
        android.view.View r = a.getWindow().getDecorView();
        AppRun.click(a, "提交");
        AppRun.print("empty submit", a);
        AppRun.type(r, com.talbevan.client.R.id.pj_content, "医生很耐心");
        AppRun.click(a, "好评");
        for (int id : new int[] {com.talbevan.client.R.id.pj_service_td, com.talbevan.client.R.id.pj_medical_technology, com.talbevan.client.R.id.pj_zl_following, com.talbevan.client.R.id.pj_wait_timer})
            ((android.widget.RatingBar) r.findViewById(id)).setRating(4);
        a = Hospitals.tap(a, "提交");
        AppRun.print("62", a);
    }
}
