/*
 * Checks the service-bag applications list, which holds an approved entry and a refused one with
 * its reason. It opens the refused entry's detail, with its reason, bag, price and doctor. It then
 * opens the list again and withdraws a pending application through a confirmation dialog.
 */
package com.talbevan.client.jobs.contract;

import static com.talbevan.client.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Service-bag applications (285): a refused one's detail (286) with its reason; a pending one withdrawn. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BagApplicationsTest {

    /**
     * The full row text locates the row whose operate_status control is clicked; after withdrawal
     * the row reads in the 已被居民撤回 form instead.
     */
    private static final String PENDING = "王伟向东城区社区卫生服务中心发起了 慢病服务包 1个申请，正在等待审核，请关注服务包申请进度。";

    @Test
    public void showsApplicationsDetailAndWithdraws() throws Exception {
        Activity main = Rows.home();
        Activity a = Rows.myEntry(main, "服务包记录");
        String shown = String.join("|", texts(a));
        assertTrue(shown, shown.contains("审核通过|王建国向东城区社区卫生服务中心发起了 老年人服务包 申请，已通过审核") && shown.contains("原因:不符合慢病服务包的适用人群"));
        AppRun.clickItem(a.getWindow().getDecorView(), "刘秀英向东城区社区卫生服务中心发起了 慢病服务包 已被医生驳回。");
        // The detail is read from the same activity, so the row opens the detail in place.
        shown = String.join("|", texts(a));
        assertTrue(shown, shown.startsWith("服务包申请详情|返回|申请被拒！|拒绝原因：不符合慢病服务包的适用人群") && shown.contains("慢病服务包|¥20.00/年|徐勇|主任医师"));

        // Finishing and reopening gives a fresh list, so the withdrawal starts from the list and
        // not from the detail screen.
        a.finish();
        AppRun.current();
        a = Rows.myEntry(main, "服务包记录");
        Rows.click(a, PENDING, R.id.operate_status);
        // The withdrawal only goes through once the dialog's 确定 is pressed.
        AppRun.click(AppRun.dialog().getWindow().getDecorView(), "确定");
        assertEquals("取消服务包申请成功", ShadowToast.getTextOfLatestToast());
        assertTrue(String.join("|", texts(a)).contains("已撤回|王伟向东城区社区卫生服务中心发起了 慢病服务包 已被居民撤回。"));
    }
}
