/*
 * Starts from the home's 找医生 entry and types into the search box. A matching name narrows the list
 * to that doctor, whose page shows title, hospital and a 预约 button; that button leads through a
 * time-slot popup to the patient form. A name with no match removes the listed doctors and shows
 * 暂无数据.
 */
package com.talbevan.client.jobs.hospital;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Home → 184 找医生, search, 185 doctor with schedule and evaluations, a slot → 166. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class FindDoctorTest {

    @Test
    public void searchesADoctorAndBooksFromTheSchedule() throws Exception {
        Activity a = Hospitals.fromHome(R.id.rh_finddoctor);
        assertTrue(AppRun.texts(a).containsAll(List.of("找医生", "刘芳", "陈军")));
        AppRun.type(a.getWindow().getDecorView(), R.id.search, "杨明");
        // settle runs the search the typing queued before the list is read.
        AppRun.settle();
        List<String> found = AppRun.texts(a);
        // The missing 刘芳 shows the list was filtered rather than extended.
        assertTrue(found.contains("杨明") && !found.contains("刘芳"));
        a = Hospitals.row(a, "杨明");
        assertTrue(AppRun.texts(a).containsAll(List.of("杨明", "主治医师", "市妇幼保健院", "预约")));
        AppRun.click(a, "预约");
        AppRun.clickItem(AppRun.popup().getContentView(), "08:00-09:00");
        // The slot tap starts the patient form, which current returns. Its texts include the
        // chosen doctor and the signed-in resident.
        assertTrue(AppRun.texts(AppRun.current()).containsAll(List.of("填写就诊人信息", "杨明", "王伟")));
    }

    @Test
    public void searchWithNoMatchShowsNoDoctor() throws Exception {
        Activity a = Hospitals.fromHome(R.id.rh_finddoctor);
        AppRun.type(a.getWindow().getDecorView(), R.id.search, "不存在的医生");
        AppRun.settle();
        assertFalse(AppRun.texts(a).contains("刘芳"));
        assertTrue(AppRun.texts(a).contains("暂无数据"));
    }
}
