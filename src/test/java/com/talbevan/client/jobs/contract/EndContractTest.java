/*
 * Resident account 13800001002 ends a contract by two routes, and each route needs a reason typed
 * into et_cancel_reason. From my doctors, the contract ends at once and the doctor's signed row
 * leaves the list. From the signing records, it becomes an application: the row shows a pending
 * status with an option to cancel it, and the reason form closes.
 */
package com.talbevan.client.jobs.contract;

import static com.talbevan.client.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Ending a contract with a reason, from my doctors (93 → 89) and from the records (199 → 200). Resident 李芳. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class EndContractTest {

    @Test
    public void endsContractFromMyDoctors() throws Exception {
        Activity a = Rows.doctorEntry("我的医生", "13800001002");
        AppRun.click(a, "李芳");
        AppRun.click(a, "申请解约");
        assertTrue(texts(a).containsAll(java.util.Arrays.asList("解约家庭医生", "搬家或长期外出")));
        AppRun.click(a, "提交");
        // Submitting with no reason shows the toast and leaves the form open, so the reason can be
        // typed into the same screen.
        assertEquals("请输入更换医生的原因", ShadowToast.getTextOfLatestToast());
        AppRun.type(a.getWindow().getDecorView(), R.id.et_cancel_reason, "搬家到外地");
        AppRun.click(a, "提交");
        assertEquals("解约成功!", ShadowToast.getTextOfLatestToast());
        String shown = String.join("|", texts(a));
        // The screen is back on the list, and the former doctor's row with its 已签约 status must be
        // gone.
        assertTrue(shown, shown.startsWith("返回|我的医生|") && !shown.contains("孙秀英|副主任医师|签约4人|履约量4次|已签约"));
    }

    @Test
    public void appliesToEndFromTheRecords() throws Exception {
        Activity a = Rows.myEntry("我的签约", "13800001002");
        AppRun.click(a, "李芳");
        // The operate_status control on the centre's row opens the end-contract form on this
        // screen.
        Rows.click(a, "朝阳区社区卫生服务中心", R.id.operate_status);
        assertTrue(texts(a).containsAll(java.util.Arrays.asList("申请解约", "搬家或长期外出")));
        AppRun.type(a.getWindow().getDecorView(), R.id.et_cancel_reason, "搬家到外地");
        AppRun.click(a, "提交");
        assertEquals("申请解约成功", ShadowToast.getTextOfLatestToast());
        String shown = String.join("|", texts(a));
        // The row now reads 待解约 with its term and a 取消解约 action; the dates come from the seed
        // data.
        assertTrue(shown, shown.contains("朝阳区社区卫生服务中心|2024-08-01 10:00:00|待解约|签约期限：2024-08-01至2025-08-01|取消解约"));
        // The reason options are gone, which shows the form closed after submitting.
        assertFalse(shown.contains("搬家或长期外出"));
    }
}
