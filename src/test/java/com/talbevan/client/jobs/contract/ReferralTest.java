/*
 * Walks the referral form reached from a team doctor's profile. It first provokes the validation
 * messages, then fills in the hospital, department, date and description until submission succeeds
 * and the profile shows again. Hospital and department are picked from lists in the page's window,
 * the date from a popup.
 */
package com.talbevan.client.jobs.contract;

import static com.talbevan.client.AppRun.clickItem;
import static com.talbevan.client.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A signed doctor's profile (84) → "预约转诊" (116): hospital (163), department, date, description → "转诊申请提交成功". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ReferralTest {

    @Test
    public void submitsReferral() throws Exception {
        Activity a = Rows.teamDoctors();
        View page = a.getWindow().getDecorView();
        clickItem(page, "徐勇");
        AppRun.click(a, "预约转诊");
        // Submitting the empty form shows the hospital message, so the hospital is checked before
        // the other fields.
        AppRun.click(a, "提交申请");
        assertEquals("请选择医院", ShadowToast.getTextOfLatestToast());
        AppRun.click(a, "就诊医院");
        clickItem(page, "市第一人民医院");
        AppRun.click(a, "就诊科室");
        clickItem(page, "儿科");
        AppRun.click(a, "就诊日期");
        // The date list lives in a popup window, so the popup's content view is searched rather
        // than the page. The label has two spaces before the weekday.
        clickItem(AppRun.popup().getContentView(), "2027-01-06  星期三");
        // The joined texts prove the chosen values sit next to their labels, with the patient
        // filled in from the signed resident.
        assertTrue(String.join("|", texts(a)).contains("就诊医院|市第一人民医院|就诊科室|儿科|就诊日期|2027-01-06|就诊人|王伟"));
        AppRun.type(page, R.id.refer_desc, "反复发热三天");
        AppRun.click(a, "提交申请");
        // The first description is under ten characters and is rejected with the length message;
        // the second one is long enough.
        assertEquals("输入预约转诊说明，文字不得少于10个字符~", ShadowToast.getTextOfLatestToast());
        AppRun.type(page, R.id.refer_desc, "孩子反复发热三天，需要进一步检查");
        AppRun.click(a, "提交申请");
        assertEquals("转诊申请提交成功", ShadowToast.getTextOfLatestToast());
        // After a successful submission the profile title 医生详情 is shown again.
        assertTrue(texts(a).contains("医生详情"));
    }
}
