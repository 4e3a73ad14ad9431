/*
 * Tests the message box at page 254, opened directly by box() or from the My tab's 消息 icon. Types
 * are chosen with clickItem, a message with click, and results are read from screen texts, the web
 * view's last URL or the latest toast. unread() reads the count back from the list header, and the
 * two row helpers climb from a label to its list row so a click or swipe hits the right item.
 * Several checks reopen a type after 返回 to see that the server kept a change.
 */
package com.talbevan.client.jobs.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.talbevan.client.AppRun;
import com.talbevan.client.activity.JkxMainActivity;
import com.talbevan.client.net.NetManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** My → 消息 → message types (254) → a type's messages (255) or system messages (44) → the linked pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class ReadMessagesTest {

    /**
     * Signs in and opens page 254 directly, skipping the main activity and its tabs.
     */
    private static Activity box() throws Exception {
        AppRun.login("13800001001");
        return AppRun.open(254, null);
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Tests compare only this URL's ending, so the backend host does not matter.
     */
    private static String loaded(Activity a) {
        return shadowOf(AppRun.first(root(a), WebView.class)).getLastLoadedUrl();
    }

    @Test
    public void readsAMessageFromTheMyTab() throws Exception {
        AppRun.login("13800001001");
        Activity main = AppRun.start(JkxMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), JkxMainActivity.class));
        AppRun.click(main, "我的");
        // Views whose content description contains 消息 are collected and only those on screen are
        // clicked, so a hidden view with the same description is not pressed.
        java.util.ArrayList<View> icons = new java.util.ArrayList<>();
        root(main).findViewsWithText(icons, "消息", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View icon : icons) {
            if (icon.isShown()) {
                icon.performClick();
            }
        }
        AppRun.settle();
        Activity box = AppRun.follow(main);
        List<String> types = AppRun.texts(box);
        assertTrue(types.toString(), types.containsAll(List.of("签约消息", "健康提醒", "系统通知", "系统消息", "2")));
        // The row's texts are read before the click, while the types list is still on screen,
        // because the click replaces it with the message list.
        List<String> reminders = AppRun.texts(row(AppRun.find(root(box), "健康提醒")));
        AppRun.clickItem(root(box), "健康提醒");
        // The header count is read after opening the type, then compared with the count the type's
        // row showed.
        int unread = unread(box);
        // the type's row counts its unread messages and shows the newest
        assertTrue(reminders.toString(), reminders.containsAll(List.of(Integer.toString(unread), "王建国于16:02离开安全区域，请及时关注")));
        // Opening one unread reminder shows its detail; going back must lower the header count by
        // exactly one, e.g. 2 becomes 1.
        AppRun.click(box, "请按时测量血压并记录");
        assertTrue(AppRun.texts(box).containsAll(List.of("消息", "健康提醒", "2024-06-14 07:30:00")));
        AppRun.click(box, "返回");
        assertEquals(unread - 1, unread(box));
        AppRun.click(box, "返回");
        AppRun.clickItem(root(box), "健康提醒"); // the server stored it as read
        assertEquals(unread - 1, unread(box));
    }

    /** The list row v is in. */
    private static View row(View v) {
        // v must lie inside an AdapterView; the loop climbs parents until the parent is one and
        // returns the child just below it.
        while (!(v.getParent() instanceof android.widget.AdapterView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The unread count the message list shows. */
    private static int unread(Activity box) {
        List<String> t = AppRun.texts(box);
        // The empty case has its own text, so 0 is returned before the numeric pattern is tried.
        if (t.contains("没有未读消息")) {
            return 0;
        }
        for (String s : t) {
            // Matches a header such as 你有3条未读消息; removing every non-digit leaves 3.
            if (s.matches("你有\\d+条未读消息")) {
                return Integer.parseInt(s.replaceAll("\\D", ""));
            }
        }
        // No header text of either kind fails the test, with every text on screen in the message.
        throw new AssertionError(t.toString());
    }

    @Test
    public void serviceNoticeOpensTheNotification() throws Exception {
        // A service notice opens the notification detail, checked by its title and publisher
        // texts.
        Activity box = box();
        AppRun.clickItem(root(box), "健康提醒");
        AppRun.click(box, "社区卫生服务中心发布了新的通知");
        assertTrue(AppRun.texts(box).containsAll(List.of("关于开展老年人免费体检的通知", "社区卫生服务中心")));
    }

    @Test
    public void linkMessageOpensItsPage() throws Exception {
        Activity box = box();
        AppRun.clickItem(root(box), "系统通知");
        AppRun.click(box, "您的健康档案已更新，点击查看");
        assertTrue(AppRun.texts(box).contains("消息详情"));
        assertTrue(loaded(box).endsWith("/page/messages/8506"));
    }

    @Test
    public void clearMarksAllReadThenHasNothingToClear() throws Exception {
        Activity box = box();
        AppRun.clickItem(root(box), "系统通知");
        // The second 清空, after going back and reopening the type, finds nothing left, which shows
        // the first one was kept.
        AppRun.click(box, "清空");
        assertTrue(AppRun.texts(box).contains("没有未读消息"));
        AppRun.click(box, "返回");
        AppRun.clickItem(root(box), "系统通知");
        AppRun.click(box, "清空");
        assertEquals("没有可清除的消息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void systemMessageOpensTheArticle() throws Exception {
        Activity box = box();
        AppRun.clickItem(root(box), "系统消息");
        AppRun.clickItem(root(box), "春季养生小常识");
        assertTrue(AppRun.texts(box).contains("消息详情"));
        assertTrue(loaded(box).endsWith("/page/news/8601"));
    }

    /** A system message with its article, as 系统消息 lists it, can be passed on between screens. */
    @Test
    public void systemMessageWithItsArticleSerializes() throws Exception {
        Activity box = box();
        AppRun.clickItem(root(box), "系统消息");
        // The list is the parent of the row holding 春季养生小常识; every item its adapter holds, not
        // only the visible rows, is written with Java serialization, and any item that cannot be
        // written fails the test.
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row(AppRun.find(root(box), "春季养生小常识")).getParent();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            new java.io.ObjectOutputStream(new java.io.ByteArrayOutputStream()).writeObject(list.getAdapter().getItem(i));
        }
    }

    @Test
    public void swipeDeletesAMessage() throws Exception {
        Activity box = box();
        AppRun.clickItem(root(box), "健康提醒");
        com.yanzhenjie.recyclerview.SwipeRecyclerView list = AppRun.first(root(box), com.yanzhenjie.recyclerview.SwipeRecyclerView.class);
        // Counting items before the swipe lets the delete be checked as exactly one fewer.
        int rows = list.getAdapter().getItemCount();
        View row = row(AppRun.find(root(box), "请按时测量血压并记录"), list);
        // Opens the row's right swipe menu with zero duration, so the 删除 button is reached without
        // a drag gesture.
        list.smoothOpenMenu(list.getChildAdapterPosition(row), com.yanzhenjie.recyclerview.SwipeRecyclerView.RIGHT_DIRECTION, 0);
        row.computeScroll(); // the swipe's last frame
        AppRun.click(row, "删除");
        assertEquals(rows - 1, list.getAdapter().getItemCount());
        assertTrue(AppRun.find(root(box), "请按时测量血压并记录") == null);
        AppRun.click(box, "返回");
        AppRun.clickItem(root(box), "健康提醒"); // the server deleted it
        assertTrue(AppRun.find(root(box), "请按时测量血压并记录") == null);
    }

    /** The child of list that v is in. */
    private static View row(View v, View list) {
        // v must lie inside list; the loop climbs until the direct parent is list and returns that
        // child.
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void expiredSessionAsksToSignInAgain() throws Exception {
        AppRun.login("13800001001");
        // A made-up session id after login stands for an expired one; opening the box must then
        // show the login screen's texts.
        NetManager.sessionId = "expired";
        Activity box = AppRun.open(254, null);
        assertTrue(AppRun.texts(box).containsAll(List.of("记住密码", "找回密码", "登录")));
    }
}
