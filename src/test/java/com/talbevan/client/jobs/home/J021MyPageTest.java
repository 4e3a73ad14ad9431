package com.talbevan.client.jobs.home;

import static com.talbevan.client.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** J021: the My tab (6): profile panel, message badge, template rows; signed out, rows ask for login. */
@RunWith(RobolectricTestRunner.class)
public class J021MyPageTest {
    private Activity main;

    @After
    public void close() {
        Homes.close(main);
    }

    private static int opened(Activity a) {
        return shadowOf(a).getNextStartedActivity().getIntExtra("FragmentActionKey", 0);
    }

    @Test
    public void showsProfileBadgeAndTemplateRows() throws Exception {
        main = Homes.my("河北省/邯郸市/丛台区");
        assertTrue(texts(main).containsAll(Arrays.asList("王伟", "138****1001", "我的签约", "二级账户", "智能绑定", "退出登录")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.message_alert).getVisibility());
        AppRun.click(main, "智能绑定");
        assertEquals(192, opened(main));
        AppRun.click(main, "个人信息");
        assertEquals(34, opened(main));
    }

    @Test
    public void signedOutRowsAskForLoginWithTheirPage() throws Exception {
        main = Homes.main("安徽省/淮北市/相山区");
        AppRun.click(main, "我的");
        assertTrue(texts(main).containsAll(Arrays.asList("登录", "个人信息", "我的签约")));
        AppRun.click(main, "我的签约");
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(2, login.getIntExtra("FragmentActionKey", 0));
        assertEquals(267, login.getBundleExtra("intent_bundle").getInt("Page"));
    }
}
