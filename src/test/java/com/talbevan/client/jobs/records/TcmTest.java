/*
 * Walks one family member through the 33-question constitution test and checks the scored result.
 * Most questions get the lowest answer and four get the highest. The result screen must then name
 * the matching type, show the two computed scores and carry today's date.
 */
package com.talbevan.client.jobs.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.TextView;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The TCM constitution test (125, 126) and its result (124). */
@RunWith(RobolectricTestRunner.class)
public class TcmTest {

    /** 刘秀英, who has no result yet, answers "总是" to the damp-heat questions (26, 28, 30, 33) and "没有" to the rest. */
    @Test
    public void answerAllQuestionsAndSeeTheResult() throws Exception {
        Activity a = Records.hub();
        // The member is switched first, so the test is answered for someone with no stored result.
        AppRun.click(a, "切换");
        Records.row(Records.root(a), "刘秀英");
        AppRun.click(a, "中医体质辨识");
        AppRun.click(a, "开始");
        // Next without an answer is refused
        AppRun.click(a, "下一步");
        assertEquals("您还有题目没有回答", ShadowToast.getTextOfLatestToast());
        assertNotNull(AppRun.find(Records.root(a), "1/33"));
        // Each question gets exactly one answer, then next. After question 33 there is no next,
        // and the submit button takes over.
        for (int q = 1; q <= 33; q++) {
            AppRun.click(a, q == 26 || q == 28 || q == 30 || q == 33 ? "总是" : "没有");
            if (q < 33) {
                AppRun.click(a, "下一步");
            }
        }
        AppRun.click(a, "提交");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(AppRun.find(Records.root(a), "您的体质是： 湿热质"));
        // These values come from the answers above: 100 on the score the four high answers feed,
        // 80 on the other shown one.
        assertEquals("100", ((TextView) a.findViewById(R.id.tv_number_DAMP_HOT)).getText().toString());
        assertEquals("80", ((TextView) a.findViewById(R.id.tv_number_MILE)).getText().toString());
        // The result is dated with today's ISO date, so it must appear as yyyy-MM-dd.
        assertNotNull(AppRun.find(Records.root(a), java.time.LocalDate.now().toString()));
    }
}
