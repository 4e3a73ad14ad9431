/*
 * Two tests open a member picker from the home screen, pick 王建国, and check that the health card
 * page shows his masked ID. One path goes through the 亲友健康卡 entry; the other goes through the card
 * status view and its 切换 button. Both keep the activities they open in fields so the @After step
 * can destroy them.
 */
package com.talbevan.client.jobs.family;

import static com.talbevan.client.AppRun.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** A member picked on the member lists (279 from the home, 109 from the home's card page) reaches the page that asked. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PickMemberTest {
    /**
     * Both fields are reset by each test and may stay null if a test fails early.
     */
    private Activity main;
    private Activity card;

    /**
     * Card is closed before main, and Family.close skips null or already-destroyed activities.
     */
    @After
    public void close() {
        Family.close(card, main);
    }

    @Test
    public void homeFriendCardShowsThePickedMembersCard() throws Exception {
        // The area is set before the home screen is built; only this test needs a placed area.
        AppRun.place("河北省/邯郸市/丛台区");
        main = AppRun.home();
        AppRun.click(main, "亲友健康卡");
        // The picker is also stored as card so @After destroys it.
        Activity pick = card = AppRun.follow(main);
        assertTrue(texts(pick).containsAll(Arrays.asList("王伟", "本人", "王建国", "父亲", "刘秀英", "母亲")));
        AppRun.clickItem(Family.root(pick), "王建国");
        assertTrue(texts(pick).containsAll(Arrays.asList("居民健康卡", "王建国", "110***********1015")));
    }

    @Test
    public void cardPageSwitchTakesTheMemberChosenOn109() throws Exception {
        main = AppRun.home();
        main.findViewById(R.id.ll_healthy_card_status).performClick();
        AppRun.settle();
        card = AppRun.follow(main);
        assertTrue(texts(card).contains("王伟"));
        AppRun.click(card, "切换");
        AppRun.clickItem(Family.root(card), "王建国");
        assertTrue(texts(card).containsAll(Arrays.asList("居民健康卡", "王建国", "110***********1015")));
        // After the switch, the page no longer shows the other masked ID 110***********1013.
        assertFalse(texts(card).contains("110***********1013"));
    }
}
