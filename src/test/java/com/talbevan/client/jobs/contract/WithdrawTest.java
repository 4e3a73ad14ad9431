/*
 * Withdraws a pending signing through its confirm dialog, then shows that the member can be chosen
 * again on the sign page; the second test cancels a renewal. The first test keeps the main
 * activity from institutionsTab, so the team doctors can be reached again after the records screen
 * is finished.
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

/** Withdrawing a pending signing (256), after which the member can be signed again (88), and a renewal (286) from a member's records (199). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class WithdrawTest {

    @Test
    public void withdrawsPendingSigning() throws Exception {
        Activity main = Rows.institutionsTab();
        Activity a = Rows.myEntry(main, "我的签约");
        AppRun.click(a, "王建国");
        AppRun.click(a, "取消申请");
        // The dialog's message is checked before its 确定 confirms the withdrawal.
        assertTrue(texts(AppRun.dialog().getWindow().getDecorView()).contains("确定撤回签约申请吗？"));
        AppRun.click(AppRun.dialog().getWindow().getDecorView(), "确定");
        assertEquals("取消签约申请成功", ShadowToast.getTextOfLatestToast());
        // The record now shows its time followed by the cancelled state.
        assertTrue(String.join("|", texts(a)).contains("2024-09-10 15:20:00|已取消|"));
        a.finish();
        AppRun.current();
        // teamDoctors(main) reuses the main activity already set to the area, so the area picker
        // is not opened again.
        a = Rows.teamDoctors(main);
        // Choosing the leader and confirming opens the sign page, whose member rows are checked
        // below.
        Rows.click(a, "徐勇", R.id.ll_select);
        AppRun.click(a, "确定");
        // 王建国 is no longer awaiting audit: he can be chosen
        assertEquals(View.VISIBLE, Rows.row(a.getWindow().getDecorView(), "王建国").findViewById(R.id.cb_option).getVisibility());
    }

    @Test
    public void withdrawsRenewal() throws Exception {
        Activity a = Rows.myEntry("我的签约");
        AppRun.click(a, "王小明");
        // No confirm dialog is clicked here. The record returns to its signed term and offers 继续约定
        // again.
        AppRun.click(a, "取消续约");
        assertEquals("取消续约成功", ShadowToast.getTextOfLatestToast());
        assertTrue(String.join("|", texts(a)).contains("已签约|签约期限：2024-05-20至2025-05-20|解约申请|继续约定"));
    }
}
