package com.talbevan.client.jobs.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Parcel;

import com.talbevan.client.AppRun;
import com.talbevan.client.view.DragListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Self-service kiosk reports (169, 167) and physical-exam records (175, 176). */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    @Test
    public void kioskReport() throws Exception {
        Activity a = Records.hub();
        AppRun.click(a, "自助体检");
        // scrolling to the end loads page 2, which has nothing more: no record is listed twice
        DragListView list = Records.shown(Records.root(a), DragListView.class);
        int shown = list.getCount();
        AppRun.pullUp(list);
        assertEquals(shown, list.getCount());
        Records.row(Records.root(a), "ZZ2024061200031");
        for (String s : new String[] {"自助体检报告", "142mmHg", "5.8mmol/L", "轻度高血压", "血压偏高，体脂率正常，血糖正常。"}) {
            assertNotNull(s, AppRun.find(Records.root(a), s));
        }
        // a report without a fat level, a basal metabolism or a blood oxygen reading shows them as 无
        AppRun.click(a, "返回");
        Records.row(Records.root(a), "ZZ2024030800017");
        assertNotNull(AppRun.find(Records.root(a), "血氧饱和度：无"));
        assertNotNull(AppRun.find(Records.root(a), "千卡 无"));
    }

    /** Leaving the app on a report: Android saves the screen, the record it was given included, into a Parcel. */
    @Test
    public void kioskReportSavedOnLeave() throws Exception {
        Activity a = Records.hub();
        AppRun.click(a, "自助体检");
        Records.row(Records.root(a), "ZZ2024061200031");
        Bundle state = new Bundle();
        new Instrumentation().callActivityOnSaveInstanceState(a, state);
        Parcel p = Parcel.obtain();
        state.writeToParcel(p, 0);
        assertNotNull(AppRun.find(Records.root(a), "142mmHg"));
    }

    /** 王建国's kiosk report measured only blood pressure, sugar, height and a fat-rate curve: no comment, no other body composition part. */
    @Test
    public void kioskReportWithSomePartsMissing() throws Exception {
        Activity a = Records.hub();
        AppRun.click(a, "切换");
        AppRun.clickItem(Records.root(a), "王建国");
        AppRun.click(a, "自助体检");
        Records.row(Records.root(a), "ZZ2024052000008");
        for (String s : new String[] {"自助体检报告", "138mmHg", "6.1mmol/L", "人体成分"}) {
            assertNotNull(s, AppRun.find(Records.root(a), s));
        }
    }

    /**
     * 95 opens 175 in an area whose code starts with 65 (the seed's 天山区, 650102) for a user whose
     * profile carries a health-record id (王伟's HEALTH_RECORD_ID); 176 shows the report by sections,
     * and a tab takes the report to its section.
     */
    @Test
    public void physicalExamReport() throws Exception {
        AppRun.place("新疆维吾尔自治区/乌鲁木齐市/天山区");
        Activity a = Records.hub();
        AppRun.click(a, "全民健康体检");
        Records.row(Records.root(a), "2024-06-01");
        for (String s : new String[] {"全民健康体检报告", "血压偏高，血脂正常，肝肾功能未见异常。", "综合报告", "中医体质辨识", "健康指导"}) {
            assertNotNull(s, AppRun.find(Records.root(a), s));
        }
        AppRun.click(a, "健康指导");
        assertNotNull(AppRun.find(Records.root(a), "戒烟、限酒、减少盐摄入"));
    }
}
