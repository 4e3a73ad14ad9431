/*
 * Reads a member's signing records from the My tab, opens one record's event list, and from there
 * the signed doctor's profile. Each step is checked on texts joined with "|", so values asserted
 * together must be adjacent and in order.
 */
package com.talbevan.client.jobs.contract;

import static com.talbevan.client.AppRun.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Signing members (267) → a member's records (199) → a record's events (201) → its doctor (260). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SigningRecordsTest {

    @Test
    public void showsRecordsEventsAndSignedDoctor() throws Exception {
        Activity a = Rows.myEntry("我的签约");
        AppRun.click(a, "王伟");
        String shown = String.join("|", texts(a));
        assertTrue(shown, shown.contains("东城区社区卫生服务中心|2024-06-01 09:30:00|已签约|签约期限：2024-06-02至2025-06-01|解约申请"));
        // Clicking the institution opens the record's events, with the approval listed before the
        // application.
        AppRun.clickItem(a.getWindow().getDecorView(), "东城区社区卫生服务中心");
        shown = String.join("|", texts(a));
        assertTrue(shown, shown.contains("签约记录|") && shown.contains("签约成功|2024-06-02 10:00:00|徐勇医生已同意您的签约申请|申请签约"));
        // rl_doctor_detail opens the doctor, and settle lets the profile load before its texts are
        // read.
        a.findViewById(R.id.rl_doctor_detail).performClick();
        AppRun.settle();
        assertTrue(texts(a).containsAll(java.util.Arrays.asList("医生详情", "徐勇", "主任医师", "服务周到，随访及时。")));
    }
}
