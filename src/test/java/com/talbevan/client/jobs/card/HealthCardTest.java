/*
 * Opens the signed-in resident's e-health card from the home page's card-status row. It checks the
 * card's text, switching to family members, the help page and the QR refresh. The @Before taps the
 * row, settles and follows the activity that home started, so every test begins on the card
 * screen.
 */
package com.talbevan.client.jobs.card;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** 王伟 shows his e-health card (225) from the home page's card entry. */
@RunWith(RobolectricTestRunner.class)
public class HealthCardTest {
    private Activity a;

    @Before
    public void openCard() throws Exception {
        Activity main = AppRun.home();
        main.findViewById(com.talbevan.client.R.id.ll_healthy_card_status).performClick();
        AppRun.settle();
        a = AppRun.follow(main);
    }

    @Test
    public void showsMyCardAndSwitchesToAFamilyMembersCard() {
        assertTrue(AppRun.texts(a).containsAll(List.of("居民健康卡", "王伟", "110***********1013")));
        AppRun.click(a, "切换");
        AppRun.clickItem(a.getWindow().getDecorView(), "王建国");
        assertTrue(AppRun.texts(a).containsAll(List.of("居民健康卡", "王建国", "110***********1015")));
        AppRun.click(a, "切换");
        // The list is scrolled to position 3 and given 100 ms before the member's item is clicked.
        AppRun.first(a.getWindow().getDecorView(), ListView.class).setSelection(3);
        AppRun.later(100);
        AppRun.clickItem(a.getWindow().getDecorView(), "刘秀英");
        assertTrue(AppRun.texts(a).contains("您还没有健康卡"));
    }

    @Test
    public void opensTheHelpPage() {
        AppRun.click(a, "帮助");
        assertTrue(AppRun.texts(a).contains("帮助"));
        // The help page replaces the card view, so the card's label text is gone from the window.
        assertTrue(AppRun.find(a.getWindow().getDecorView(), "居民健康卡") == null);
    }

    @Test
    public void redrawsTheQrCodeAfterFortySeconds() throws Exception {
        ImageView qr = a.findViewById(R.id.iv_QR_code);
        Object before = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // Polls every 500 ms for up to 90 rounds, about 45 s of real time, until a new bitmap
        // object replaces the first one. Object identity is compared, not pixels.
        for (int i = 0; i < 90 && ((BitmapDrawable) qr.getDrawable()).getBitmap() == before; i++) {
            Thread.sleep(500);
            AppRun.settle();
        }
        assertNotSame(before, ((BitmapDrawable) qr.getDrawable()).getBitmap());
    }
}
