package com.talbevan.client.jobs.hospital;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** J039: a doctor's evaluations, from the doctor details (31 → 61) and from the found doctor (185 → 186). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class J039DoctorEvaluationsTest {

    @Test
    public void showsCountsAndComments() throws Exception {
        AppRun.login("13800001001");
        Activity a = Hospitals.row(AppRun.open(30, null), "刘芳");
        a.findViewById(R.id.user_pj).performClick();
        AppRun.settle();
        List<String> shown = AppRun.texts(a);
        assertTrue(shown.toString(), shown.containsAll(List.of("98%", "138****1002", "医生很耐心，讲解清楚。")));
    }

    @Test
    public void foundDoctorListsAllEvaluations() throws Exception {
        Activity a = Hospitals.row(Hospitals.fromHome(R.id.rh_finddoctor), "陈军");
        a.findViewById(R.id.loading_more_evaluate).performClick();
        AppRun.settle();
        a = Hospitals.next(a);
        assertTrue(AppRun.texts(a).toString(), AppRun.texts(a).containsAll(List.of("复诊很方便，医生解释很清楚。", "138****1001")));
    }
}
