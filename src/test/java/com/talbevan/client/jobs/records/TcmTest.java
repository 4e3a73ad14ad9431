package com.talbevan.client.jobs.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.talbevan.client.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J067: the TCM constitution test (125, 126) and its result (124). */
@RunWith(RobolectricTestRunner.class)
public class TcmTest {

    @Test
    public void answerAllQuestionsAndSeeTheResult() throws Exception {
        Activity a = Records.hub();
        AppRun.click(a, "中医体质辨识");
        AppRun.click(a, "重新测量");
        // Next without an answer is refused
        AppRun.click(a, "下一步");
        assertEquals("您还有题目没有回答", ShadowToast.getTextOfLatestToast());
        assertNotNull(AppRun.find(Records.root(a), "1/33"));
        for (int i = 0; i < 33; i++) {
            AppRun.click(a, i % 2 == 0 ? "有时" : "经常");
            if (i < 32) {
                AppRun.click(a, "下一步");
            }
        }
        AppRun.click(a, "提交");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(AppRun.find(Records.root(a), "您的体质是： 痰湿质"));
        assertNotNull(AppRun.find(Records.root(a), java.time.LocalDate.now().toString()));
    }
}
