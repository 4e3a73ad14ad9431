package com.talbevan.client.jobs.hospital;

import android.app.Activity;

import com.talbevan.client.AppRun;
import com.talbevan.client.AppState;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h3000dp")
public class ScratchDbg {
    static String h() { Object o = AppState.cacheMap == null ? null : AppState.cacheMap.get("hospital"); return o == null ? "null" : ((com.talbevan.client.rsp.obj.JkxSelectHospitalResponse) o).getmHospitalName() + "@" + System.identityHashCode(AppState.cacheMap); }
    @Test
    public void a0() throws Exception {
        AppRun.login("13800001001");
        Activity a = Hospitals.row(AppRun.open(14, null), "市中医院");
        a.findViewById(com.talbevan.client.R.id.button1).performClick();
        AppRun.settle();
        a = Hospitals.row(Hospitals.next(a), "内科");
        AppRun.click(a, "有号");
        AppRun.clickItem(a.getWindow().getDecorView(), "陈军 副主任医师");
    }
    @Test
    public void a() throws Exception {
        AppRun.login("13800001001");
        Activity a = Hospitals.row(AppRun.open(30, null), "刘芳");
        a.findViewById(com.talbevan.client.R.id.doctor_timer).performClick();
        AppRun.settle();
        AppRun.click(AppRun.dialog().getWindow().getDecorView(), "上午");
        a = Hospitals.tap(Hospitals.tap(a, "确定"), "保存");
        System.out.println("A " + h());
    }
    @Test
    public void b() throws Exception {
        AppRun.login("13800001001");
        Activity a = Hospitals.row(AppRun.open(14, null), "市儿童医院");
        System.out.println("B " + h());
        a.findViewById(com.talbevan.client.R.id.button1).performClick();
        AppRun.settle();
        a = Hospitals.next(a);
        System.out.println("C " + h());
        a = Hospitals.row(a, "骨科");
        System.out.println("D " + h());
        AppRun.click(a, "有号");
        a = Hospitals.row(a, "刘芳 主任医师");
        System.out.println("F " + h() + " " + AppRun.texts(a));
        a = Hospitals.tap(a, "保存");
    }
}
