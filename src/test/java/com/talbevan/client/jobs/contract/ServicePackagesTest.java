/*
 * Follows the service bags of signed members from the doctor tab down to one bag's projects and
 * the record of their execution. Texts are joined with "|", so values asserted together must be
 * adjacent and in that order.
 */
package com.talbevan.client.jobs.contract;

import static com.talbevan.client.AppRun.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talbevan.client.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The doctor page's "我的服务包" → members' bags (159) → a bag's projects (160) → its execution (253). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ServicePackagesTest {

    @Test
    public void showsBagsProjectsAndExecution() throws Exception {
        Activity a = Rows.doctorEntry("我的服务包");
        String shown = String.join("|", texts(a));
        // The bag's row must show the member, the add action, the bag name and the yearly price,
        // in this order.
        assertTrue(shown, shown.contains("已开通服务包|") && shown.contains("王伟|添加|基础服务包|¥10.00元/年"));
        AppRun.clickItem(a.getWindow().getDecorView(), "基础服务包");
        shown = String.join("|", texts(a));
        assertTrue(shown, shown.contains("服务包详情|健康体检|") && shown.contains("全体签约居民"));
        // 履约详情 opens the execution of the bag's projects, each entry with the doctor who served it
        // and the time.
        AppRun.click(a, "履约详情");
        shown = String.join("|", texts(a));
        assertTrue(shown, shown.contains("健康体检|血压测量|128/82mmHg|服务人:徐勇|服务时间:2024-07-15 09:30:00"));
        // of the follow-up's ways only the two chosen (codes 2 and 11) show, not 门诊 (code 1)
        assertTrue(shown, shown.contains("慢病随访|服务人:徐勇|服务时间:2024-07-16 10:00:00|随访方式|电话|家庭|") && !shown.contains("门诊"));
    }
}
