/*
 * Signs in as another resident, opens a renewal notice from the home messages and checks its text.
 * It then answers the notice: the reply comes as a popup with the server's prompt, and confirming
 * it closes the notice and returns to the message list.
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

/** A renewal notice (220), opened from the home's messages (255) read and answered → the prompt the server sends. Resident 李芳. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class RenewalNoticeTest {

    @Test
    public void readsAndAnswersNotice() throws Exception {
        // Rows.home sets the account property only while the app launches and clears it in
        // finally, so this account applies to this launch alone.
        Activity main = Rows.home("13800001002");
        AppRun.click(main, "消息");
        Activity a = AppRun.follow(main);
        AppRun.clickItem(a.getWindow().getDecorView(), "签约消息");
        AppRun.click(a, "续约提醒");
        String shown = String.join("|", texts(a));
        assertTrue(shown, shown.contains("消息详情|返回|续约消息|2025-07-02 09:00:00|　　您与胡静医生团队的家庭医生签约服务将于2025-08-01到期"));
        AppRun.click(a, "续约");
        // The prompt appears in a popup window, so the popup's content view is searched rather
        // than the activity.
        assertTrue(texts(AppRun.popup().getContentView()).contains("续约申请已提交，请等待医生确认"));
        AppRun.click(AppRun.popup().getContentView(), "确定");
        String back = String.join("|", texts(a));
        // The return to the list is checked by the absence of the detail title and the presence of
        // the list header.
        assertTrue("closes after the prompt: " + back, !back.contains("消息详情") && back.contains("我的消息|返回"));
    }
}
