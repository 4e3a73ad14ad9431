/*
 * Signs in, starts the main activity, goes 我的 then 设置 to the settings screen and 意见反馈, and sends
 * the feedback box twice. The first, short text is refused by a toast; the second, longer text is
 * accepted.
 */
package com.talbevan.client.jobs.messages;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My → 设置 (198) → 意见反馈 (29): feedback of at least 20 characters is sent and the input cleared. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void sendsFeedbackOfTwentyCharacters() throws Exception {
        AppRun.login("13800001001");
        Activity main = AppRun.start(JkxMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), JkxMainActivity.class));
        AppRun.click(main, "我的");
        AppRun.click(main, "设置");
        Activity a = AppRun.follow(main);
        AppRun.click(a, "意见反馈");
        // This text has 11 characters, under the limit of 20, so the first send must be refused.
        AppRun.type(a.getWindow().getDecorView(), R.id.feedback_content, "预约挂号页面加载有点慢");
        AppRun.click(a, "发表");
        assertEquals("反馈内容不能少于20个字", ShadowToast.getTextOfLatestToast());
        // This text has 28 characters counting the comma, over the limit of 20.
        AppRun.type(a.getWindow().getDecorView(), R.id.feedback_content, "预约挂号页面加载有点慢，希望可以增加按科室筛选医生的功能");
        AppRun.click(a, "发表");
        assertEquals("反馈提交成功", ShadowToast.getTextOfLatestToast());
        // An empty box after the success toast shows the accepted send cleared the input.
        assertEquals("", ((EditText) a.findViewById(R.id.feedback_content)).getText().toString());
    }
}
