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

/** J040: my evaluations (Home → 246): medical ones (247), then the contract-service ones (248); "更多" on 62 goes to rate (30). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class J040MyEvaluationsTest {

    @Test
    public void listsMyMedicalThenContractEvaluations() throws Exception {
        Activity main = AppRun.home();
        main.findViewById(R.id.rh_myrating).performClick();
        AppRun.settle();
        Activity a = Hospitals.next(main);
        assertTrue(AppRun.texts(a).containsAll(List.of("我的评价", "陈军", "复诊很方便，医生解释很清楚。")));
        AppRun.click(a, "签约评价");
        assertTrue(AppRun.texts(a).containsAll(List.of("来自血压评价", "血压随访很及时，医生提醒按时服药。")));
    }

    @Test
    public void moreOpensTheDoctorsToRate() throws Exception {
        AppRun.login("13800001001");
        Activity a = Hospitals.tap(AppRun.open(62, null), "更多");
        assertTrue(AppRun.texts(a).containsAll(List.of("选择医生", "刘芳", "市第一人民医院")));
    }
}
