/*
 * Adds health records for a family member and sends them to a signed doctor. A blood-pressure
 * record is sent first and then refuses a second send; a blood-sugar record is sent afterwards.
 * pickDoctor serves both sends and must run on the send page before the final 发送 click.
 */
package com.talbevan.client.jobs.contract;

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

/** A new blood-pressure record of 王小明 (98) → "发送" (171) → his signed doctor (101) and a comment → "发送成功"; the record is then sent. So is a new blood-sugar record (115). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SendRecordToDoctorTest {

    @Test
    public void sendsRecordToSignedDoctor() throws Exception {
        Activity a = AppRun.home();
        AppRun.click(a, "健康档案");
        a = AppRun.follow(a);
        View page = a.getWindow().getDecorView();
        // Switching to the family member first makes the records added below his.
        AppRun.click(a, "切换");
        AppRun.clickItem(page, "王小明");
        AppRun.click(a, "血压记录");
        AppRun.click(a, "添加记录");
        // The form is saved without any values typed, and the new record appears in the list as
        // 120/80.
        AppRun.click(a, "保存");
        AppRun.clickItem(page, "120/80");
        AppRun.click(a, "发送");
        // The first 发送 opens the send page from the record, and the second submits it. With no
        // doctor chosen, submission stops with the doctor message.
        AppRun.click(a, "发送");
        assertEquals("请选择发送医生", ShadowToast.getTextOfLatestToast());
        pickDoctor(a, page);
        assertTrue(String.join("|", texts(a)).contains("发送给医生|发送医生|何杰"));
        AppRun.type(page, R.id.et_desc, "近期血压平稳");
        AppRun.click(a, "发送");
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(a).contains("血压测量结果"));
        AppRun.click(a, "返回");
        AppRun.clickItem(page, "120/80");
        AppRun.click(a, "发送");
        // Sending the same record again shows the already-sent message instead of opening a new
        // send page.
        assertEquals("记录已发送", ShadowToast.getTextOfLatestToast());
        AppRun.click(a, "返回");
        // Two presses of 返回 leave the record and its list, so the archive page's 血糖记录 entry can be
        // clicked.
        AppRun.click(a, "返回");
        AppRun.click(a, "血糖记录");
        AppRun.click(a, "添加记录");
        AppRun.click(a, "保存");
        AppRun.clickItem(page, "7.0 mmol/L");
        AppRun.click(a, "发送");
        pickDoctor(a, page);
        // No comment is typed for the sugar record, and the send still succeeds.
        AppRun.click(a, "发送");
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the doctor list, picks the doctor by name and confirms. settle lets the list appear
     * before clickItem searches the page for the name.
     */
    private static void pickDoctor(Activity a, View page) {
        a.findViewById(R.id.doctor_list).performClick();
        AppRun.settle();
        AppRun.clickItem(page, "何杰");
        AppRun.click(a, "确定");
    }
}
