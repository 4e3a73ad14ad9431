package com.talbevan.client.gaps;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talbevan.client.AppRun;
import com.talbevan.client.jobs.hospital.Hospitals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** J031, 14 → 74: the search sends the hospital type of the picker (14 asks for type 1), so community centres stay out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class J031HospitalSearchTypeTest {

    @Test
    public void searchFromThePickerKeepsToItsType() throws Exception {
        AppRun.login("13800001001");
        Activity a = AppRun.open(14, null);
        a.findViewById(com.talbevan.client.R.id.jkx_title_right).performClick();
        AppRun.later(1500);
        a = Hospitals.next(a);
        AppRun.type(a.getWindow().getDecorView(), com.talbevan.client.R.id.hospital_search_edit, "综合性医疗机构");
        a.findViewById(com.talbevan.client.R.id.hospital_search_text).performClick();
        AppRun.later(1500);
        List<String> found = AppRun.texts(a);
        assertTrue(found.toString(), found.contains("市第一人民医院") && !found.contains("东城区社区卫生服务中心"));
    }
}
