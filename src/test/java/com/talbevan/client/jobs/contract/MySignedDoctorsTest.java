/*
 * Checks the signed-members list reached from the doctor tab, and that withdrawing one resident's
 * pending application removes him from the list and removes the doctor from his doctors. members()
 * opens the list again through the main activity each time. Finishing the current screen and
 * calling AppRun.current between steps returns control to main. His doctors page is opened by
 * replacing the fragment with screen 93 and a bundle naming him, because he no longer has a row to
 * click.
 */
package com.talbevan.client.jobs.contract;

import static com.talbevan.client.AppRun.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.talbevan.client.AppRun;
import com.talbevan.client.activity.JkxContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The doctor page's "我的医生" → signed members (268) → a member's doctors (93) → the doctor (84). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MySignedDoctorsTest {

    @Test
    public void showsSignedMembersAndTheirDoctors() throws Exception {
        Activity main = Rows.doctorTab();
        Activity a = members(main);
        assertTrue(String.join("|", texts(a)).contains("王建国|家庭医生团队1"));
        // Finishing the members screen and calling current make the main activity the running one
        // again before the My tab is used.
        a.finish();
        AppRun.current();
        // 王建国's application withdrawn: he leaves the signed members, and 徐勇 his doctors
        Activity w = Rows.myEntry(main, "我的签约");
        AppRun.click(w, "王建国");
        AppRun.click(w, "取消申请");
        // The withdrawal asks for confirmation in a dialog; clicking 确定 in that dialog's window
        // performs it.
        AppRun.click(AppRun.dialog().getWindow().getDecorView(), "确定");
        w.finish();
        AppRun.current();
        a = members(main);
        String shown = String.join("|", texts(a));
        assertTrue(shown, shown.contains("签约成员|") && shown.contains("王伟|家庭医生团队1") && !shown.contains("王建国"));
        // The bundle gives fragment 93 the withdrawn resident's id and name, so his doctor list is
        // loaded without a row click.
        Bundle b = new Bundle();
        b.putString("RESIDENT_ID", "5002");
        b.putString("RESIDENT_NAME", "王建国");
        ((JkxContentActivity) a).replaceFragment(93, b);
        AppRun.settle();
        assertFalse(texts(a).toString(), texts(a).contains("徐勇"));
        AppRun.click(a, "返回");
        // 返回 leads back to the member list, where the remaining member's row opens his doctors,
        // with the doctor still shown as signed.
        AppRun.click(a, "王伟");
        shown = String.join("|", texts(a));
        assertTrue(shown, shown.contains("我的医生|") && shown.contains("徐勇|主任医师|东城区社区卫生服务中心") && shown.contains("已签约"));
        AppRun.clickItem(a.getWindow().getDecorView(), "徐勇");
        assertTrue(texts(a).containsAll(java.util.Arrays.asList("医生详情", "徐勇", "服务周到，随访及时。")));
    }

    /** The signed members (268) from the doctor tab's "我的医生". */
    private static Activity members(Activity main) {
        // Switching to the doctor tab first makes its 我的医生 entry reachable; follow returns the
        // screen that click started.
        AppRun.click(main, "医生");
        AppRun.click(main, "我的医生");
        return AppRun.follow(main);
    }
}
