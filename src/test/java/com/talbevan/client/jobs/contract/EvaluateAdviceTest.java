package com.talbevan.client.jobs.contract;

import static com.talbevan.client.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RatingBar;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A blood-pressure record (98) → "评价" on 黄洋's advice (100) → stars and a text → "评价成功", back on the record with 黄洋's advice "已评价"; reopened, it still is. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class EvaluateAdviceTest {

    @Test
    public void evaluatesDoctorsAdvice() throws Exception {
        Activity a = AppRun.home();
        AppRun.click(a, "健康档案");
        a = AppRun.follow(a);
        View page = a.getWindow().getDecorView();
        AppRun.click(a, "血压记录");
        AppRun.clickItem(page, "142/92");
        AppRun.click(page, "评价", 2);
        assertTrue(texts(a).contains("评价医生"));
        AppRun.click(a, "提交");
        assertEquals("您未选择评分！", ShadowToast.getTextOfLatestToast());
        ((RatingBar) a.findViewById(R.id.ratingbar)).setRating(4);
        AppRun.type(page, R.id.et_content, "建议很实用，血压控制住了");
        AppRun.click(a, "提交");
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        String shown = String.join("|", texts(a));
        // 黄洋's own button turns 已评价 at once; the record's button stays 评价
        assertTrue(shown, shown.matches(".*\\|黄洋 医生\\|咨询\\|[^|]*\\|已评价.*") && shown.contains("|评价|发送"));
        AppRun.click(a, "返回");
        AppRun.clickItem(page, "142/92");
        shown = String.join("|", texts(a));
        assertTrue(shown, shown.matches(".*\\|黄洋 医生\\|咨询\\|[^|]*\\|已评价.*"));
    }
}
