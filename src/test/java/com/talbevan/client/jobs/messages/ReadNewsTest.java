/*
 * Drives the News tab of the main activity and the news page 144. Channels are switched by
 * clicking their tab text, the list on screen is found by shownList, and articles are checked
 * through row titles or the web view's last URL.
 */
package com.talbevan.client.jobs.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxMainActivity;
import com.talbevan.client.view.DragListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The News tab shows the channels, banners and each channel's articles; an article opens in 266. */
@RunWith(RobolectricTestRunner.class)
public class ReadNewsTest {

    @Test
    public void readsAnArticleOfAChannel() throws Exception {
        AppRun.login("13800001001");
        Activity main = AppRun.start(JkxMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), JkxMainActivity.class));
        AppRun.click(main, "资讯");
        List<String> shown = AppRun.texts(main);
        assertTrue(shown.toString(), shown.containsAll(List.of("资讯", "健康资讯", "疾病预防", "家庭医生签约服务进社区", "春季养生小常识")));
        AppRun.click(main, "疾病预防");
        assertTrue(AppRun.texts(main).contains("高血压患者的饮食建议"));
        // The 健康资讯 article must be gone, proving the list was replaced and not added to.
        assertTrue(!AppRun.texts(main).contains("春季养生小常识"));
        AppRun.clickItem(main.getWindow().getDecorView(), "高血压患者的饮食建议");
        Activity article = AppRun.follow(main);
        assertTrue(AppRun.texts(article).contains("资讯"));
        assertTrue(shadowOf(AppRun.first(article.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl()
                .endsWith("/page/news/8602"));
    }

    /** 养生保健 holds 21 news: pulling the list up past the first 20 brings the 21st, and each shows once, in order;
     *  back on 健康资讯 its own news show again, without 养生保健's. */
    @Test
    public void loadsTheRestOfAChannel() throws Exception {
        Activity main = AppRun.home();
        AppRun.click(main, "资讯");
        // The first channel's titles are kept to compare after switching back.
        List<String> first = AppRun.rowTexts(shownList(main.getWindow().getDecorView()), R.id.item_name);
        AppRun.click(main, "养生保健");
        DragListView list = shownList(main.getWindow().getDecorView());
        // Titles are read only after the pull, so both pages, 21 rows, are expected.
        AppRun.pullUp(list);
        List<String> titles = AppRun.rowTexts(list, R.id.item_name);
        List<String> all = new ArrayList<>();
        // Builds the expected order: the two series alternate, the first title has no suffix and
        // later ones carry （n）, vaccine titles run to n=11 and fall titles stop at n=10, giving 11
        // + 10 = 21 titles.
        for (int n = 1; n <= 11; n++) {
            String tail = n == 1 ? "" : "（" + n + "）";
            all.add("儿童疫苗接种须知" + tail);
            if (n <= 10) {
                all.add("老年人防跌倒指南" + tail);
            }
        }
        // Comparing whole lists checks the order and that no title repeats after the second page.
        assertEquals(all, titles);
        AppRun.click(main, "健康资讯");
        assertEquals(first, AppRun.rowTexts(shownList(main.getWindow().getDecorView()), R.id.item_name));
    }

    /** The news list of the channel on screen. */
    private static DragListView shownList(View v) {
        // getGlobalVisibleRect is false for a list that is not on screen, so only the shown
        // channel's list is returned.
        if (v instanceof DragListView && v.getGlobalVisibleRect(new Rect())) {
            return (DragListView) v;
        }
        // Searches children depth first; null comes back when no shown list lies below v.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            DragListView l = shownList(((ViewGroup) v).getChildAt(i));
            if (l != null) {
                return l;
            }
        }
        return null;
    }

    @Test
    public void vaccinationPageOpensItsChannel() throws Exception {
        AppRun.login("13800001001");
        Activity news = AppRun.open(144, null);
        // more_news on page 144 switches to the news screen, where the selected tab must be 预防接种
        // and its list must show the schedule article.
        news.findViewById(R.id.more_news).performClick();
        AppRun.settle();
        TabLayout tabs = AppRun.first(news.getWindow().getDecorView(), TabLayout.class);
        assertEquals("预防接种", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        assertTrue(AppRun.texts(news).contains("儿童免疫规划疫苗接种时间表"));
    }
}
