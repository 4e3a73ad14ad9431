/*
 * Runs the signing flow from a team's doctor list to the records screen, triggering each
 * validation on the way: first a team leader must be chosen, then a member, then the member's
 * signature. Rows.click finds a list row by its text and clicks one of its views by id, which is
 * how the leader, the member's bag, the member option and the signature are chosen. The main
 * activity from institutionsTab is kept so that, after the records screen is finished, the
 * service-bag list can be opened.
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

/** A team's doctor chosen (83) → sign page (88): a member, a service bag added (158), a hand signature, "签约" → records (267), where the member waits for review and is not yet among the signed members of 159. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SignContractTest {

    @Test
    public void signsMemberWithHandSignature() throws Exception {
        Activity main = Rows.institutionsTab();
        Activity a = Rows.teamDoctors(main);
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Confirming with no leader chosen shows the leader message.
        AppRun.click(a, "确定");
        assertEquals("请选择团队负责人", ShadowToast.getTextOfLatestToast());
        // ll_select in the leader's row picks him, and the next 确定 moves to the sign page listing
        // him, the team and the members.
        Rows.click(a, "徐勇", R.id.ll_select);
        AppRun.click(a, "确定");
        assertTrue(texts(a).containsAll(java.util.Arrays.asList("徐勇", "家庭医生团队1", "刘秀英")));

        // Signing with no member ticked shows the member message.
        a.findViewById(R.id.bt_sign).performClick();
        assertEquals("请选择签约成员", ShadowToast.getTextOfLatestToast());
        // The member's arrow opens the bag list; lSelected in the bag's row adds it and 确定
        // returns. cb_option then ticks the member, who still has no signature.
        Rows.click(a, "刘秀英", R.id.iv_arrow);
        Rows.click(a, "老年人服务包", R.id.lSelected);
        AppRun.click(a, "确定");
        Rows.click(a, "刘秀英", R.id.cb_option);
        a.findViewById(R.id.bt_sign).performClick();
        assertEquals("申请人还没有签名！", ShadowToast.getTextOfLatestToast());

        // want_sign in the member's row starts the signature, and AppRun.sign returns the activity
        // to use afterwards.
        Rows.click(a, "刘秀英", R.id.want_sign);
        a = AppRun.sign(a);
        a.findViewById(R.id.bt_sign).performClick();
        AppRun.settle();
        // Success appears in a popup, which must be dismissed with 我知道了 before the records screen
        // can be read.
        assertTrue(texts(AppRun.popup().getContentView()).contains("签约成功"));
        AppRun.click(AppRun.popup().getContentView(), "我知道了");
        String shown = String.join("|", texts(a));
        assertTrue(shown, shown.contains("签约成员记录") && shown.contains("刘秀英|待审核|家庭医生团队1"));
        // Finishing the records screen and calling current return to main before the doctor tab is
        // used again.
        a.finish();
        AppRun.current();
        AppRun.click(main, "医生");
        AppRun.click(main, "我的服务包");
        shown = String.join("|", texts(AppRun.follow(main)));
        // 刘秀英's signing waits for review, so she is not yet among the signed members with bags
        assertTrue(shown, shown.contains("王小明|") && !shown.contains("刘秀英|"));
    }
}
