/*
 * Checks the My tab in two states. Signed in at a Hebei district, the tab shows the profile, a
 * visible message badge and the bottom menu's marked icon, and its rows open the smart-binding and
 * personal-info screens. Signed out in Anhui, a row first opens the login screen. After an account
 * and password are typed and login runs, that row's own page opens from main.
 */
package com.talbevan.client.jobs.home;

import static com.talbevan.client.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The My tab (6): profile panel, message badge, template rows opening their pages; signed out, a row asks for login, then opens. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {
    private Activity main;

    @After
    public void close() {
        Homes.close(main);
    }

    @Test
    public void showsProfileBadgeAndTemplateRows() throws Exception {
        main = Homes.my("河北省/邯郸市/丛台区");
        assertTrue(texts(main).containsAll(Arrays.asList("王伟", "138****1001", "我的签约", "二级账户", "智能绑定", "退出登录")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.message_alert).getVisibility());
        // the My tab of the bottom menu carries the new-message point too
        assertEquals(R.drawable.ic_more_select, shadowOf(((ImageView) main.findViewById(R.id.ic_jkx_more)).getDrawable()).getCreatedFromResId());
        AppRun.click(main, "智能绑定");
        // follow returns the activity the click started, here the smart-binding screen.
        Activity bound = AppRun.follow(main);
        assertTrue(texts(bound).containsAll(Arrays.asList("智能绑定", "王伟  男  45岁", "设备号：860000000000000  2024-06-01 08:00:00")));
        AppRun.click(bound, "返回");
        // The result is unused; the call is made for its effect once the bound screen has gone
        // back, before main's next row is clicked.
        AppRun.current();
        AppRun.click(main, "个人信息");
        assertTrue(texts(AppRun.follow(main)).containsAll(Arrays.asList("我的信息", "王伟", "110***********1013", "北京市东城区健康路1号")));
    }

    @Test
    public void signedOutRowsAskForLoginThenOpenTheirPage() throws Exception {
        main = Homes.main("安徽省/淮北市/相山区");
        AppRun.click(main, "我的");
        assertTrue(texts(main).containsAll(Arrays.asList("登录", "个人信息", "我的签约")));
        AppRun.click(main, "我的签约");
        Activity login = AppRun.follow(main);
        AppRun.type(Homes.root(login), R.id.edit_account, "13800001001");
        AppRun.type(Homes.root(login), R.id.edit_password, "123456");
        AppRun.click(login, "登录");
        // later(2500) lets 2.5 s of delayed work run, so login completes before main is checked
        // for the page it went on to start.
        AppRun.later(2500);
        AppRun.current();
        // This follow picks up the signed-contract page the row opens once login has succeeded.
        assertTrue(texts(AppRun.follow(main)).containsAll(Arrays.asList("签约成员记录", "王伟", "已签约")));
    }
}
