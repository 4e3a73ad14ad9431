package com.talbevan.client.jobs.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.webkit.WebView;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** J125: the News tab shows the channels, banners and each channel's articles; an article opens in 266. */
@RunWith(RobolectricTestRunner.class)
public class J125ReadNewsTest {

    @Test
    public void readsAnArticleOfAChannel() throws Exception {
        AppRun.login("13800001001");
        Activity main = AppRun.start(JkxMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), JkxMainActivity.class));
        AppRun.click(main, "资讯");
        List<String> shown = AppRun.texts(main);
        assertTrue(shown.toString(), shown.containsAll(List.of("资讯", "健康资讯", "疾病预防", "家庭医生签约服务进社区", "春季养生小常识")));
        AppRun.click(main, "疾病预防");
        assertTrue(AppRun.texts(main).contains("高血压患者的饮食建议"));
        assertTrue(!AppRun.texts(main).contains("春季养生小常识"));
        AppRun.clickItem(main.getWindow().getDecorView(), "高血压患者的饮食建议");
        Activity article = AppRun.follow(main);
        assertTrue(AppRun.texts(article).contains("资讯"));
        assertTrue(shadowOf(AppRun.first(article.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl()
                .endsWith("/page/news/8602"));
    }

    @Test
    public void vaccinationPageOpensItsChannel() throws Exception {
        AppRun.login("13800001001");
        Activity news = AppRun.open(144, null);
        news.findViewById(R.id.more_news).performClick();
        AppRun.settle();
        TabLayout tabs = AppRun.first(news.getWindow().getDecorView(), TabLayout.class);
        assertEquals("预防接种", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        assertTrue(AppRun.texts(news).contains("儿童免疫规划疫苗接种时间表"));
    }
}
