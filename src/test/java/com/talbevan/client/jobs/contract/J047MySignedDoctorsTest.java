package com.talbevan.client.jobs.contract;

import static com.talbevan.client.AppRun.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talbevan.client.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J047: the doctor page's "我的医生" → signed members (268) → a member's doctors (93) → the doctor (84). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class J047MySignedDoctorsTest {

    @Test
    public void showsSignedMembersAndTheirDoctors() throws Exception {
        Activity a = Rows.doctorEntry("我的医生");
        String shown = String.join("|", texts(a));
        assertTrue(shown, shown.contains("签约成员|") && shown.contains("王伟|家庭医生团队1"));
        AppRun.click(a, "王伟");
        shown = String.join("|", texts(a));
        assertTrue(shown, shown.contains("我的医生|") && shown.contains("徐勇|主任医师|东城区社区卫生服务中心") && shown.contains("已签约"));
        AppRun.clickItem(a.getWindow().getDecorView(), "徐勇");
        assertTrue(texts(a).containsAll(java.util.Arrays.asList("医生详情", "徐勇", "服务周到，随访及时。")));
    }
}
