/*
 * Covers two Hebei homes. A signed-in district home shows the district, ticker message, health
 * card and QR code, and sends no more requests once settled. Its ticker and bless-popup taps open
 * web pages. A signed-out Zhangjiakou home first shows a notice popup, then its own function grid,
 * and a grid tap goes to login. Each test keeps its activity in main so the @After hook can finish
 * and destroy it.
 */
package com.talbevan.client.jobs.home;

import static com.talbevan.client.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;
import com.talbevan.client.view.RxTextViewVertical;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The template-5 home (278) of a Hebei area: city, message ticker, health card with its QR code, the area's bless popup. */
@RunWith(RobolectricTestRunner.class)
public class HebeiHomeTest {
    private Activity main;

    @After
    public void close() {
        Homes.close(main);
    }

    @Test
    public void showsAreaTickerAndCard() throws Exception {
        main = Homes.home("河北省/邯郸市/丛台区");
        assertTrue(texts(main).containsAll(Arrays.asList("丛台区", "夏季高温，谨防中暑", "王伟", "110* **** **** ***0 13", "亲友健康卡")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.qrcode).getVisibility());
        // Homes.quiet settles the app, then idles the main looper up to 100 times with 10 ms
        // pauses. It returns false as soon as any thread's stack holds a class ending in
        // net.NetTaskThread, and the string is the failure message.
        assertTrue("the signed-in home keeps requesting", Homes.quiet());

        AppRun.first(Homes.root(main), RxTextViewVertical.class).performClick();
        // getNextStartedActivity removes the intent it returns, so each started screen is read
        // once. The ticker's screen carries fragment key 266 and the article URL inside the
        // intent_bundle extra.
        Intent article = shadowOf(main).getNextStartedActivity();
        Bundle args = article.getBundleExtra("intent_bundle");
        assertEquals(266, article.getIntExtra("FragmentActionKey", 0));
        assertTrue(args.getString("url").endsWith("/page/news/301"));

        // the bless popup of the area: its picture opens 丛台区's blessing
        AppRun.popup().getContentView().findViewById(R.id.open).performClick();
        // settle runs the popup click's queued work, so the bless intent has been started before
        // it is read.
        AppRun.settle();
        Intent bless = shadowOf(main).getNextStartedActivity();
        assertTrue(bless.getBundleExtra("intent_bundle").getString("url").endsWith("/page/blessings/130403000000"));
    }

    @Test
    public void zhangjiakouHasItsOwnGridAndAsksForLogin() throws Exception {
        main = Homes.main("河北省/张家口市/桥东区");
        // The notice popup has to be dismissed first. assertNull then shows that AppRun.popup
        // finds none left, so the clicks that follow reach the home itself.
        assertTrue(texts(AppRun.popup().getContentView()).contains("我知道了"));
        AppRun.click(AppRun.popup().getContentView(), "我知道了");
        assertNull(AppRun.popup());
        assertTrue(texts(main).containsAll(Arrays.asList("桥东区", "暂无新消息", "检查检验", "门诊缴费", "体检预约")));

        AppRun.click(main, "检查检验");
        Intent login = shadowOf(main).getNextStartedActivity();
        // getIntExtra falls back to 0, so a missing key fails here. The signed-out tap starts key
        // 2 rather than the entry's own page.
        assertEquals(2, login.getIntExtra("FragmentActionKey", 0));
        assertEquals(302, login.getBundleExtra("intent_bundle").getInt("Page"));
    }
}
