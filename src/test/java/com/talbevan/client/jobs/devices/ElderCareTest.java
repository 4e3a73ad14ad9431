/*
 * Robolectric tests for the elder-care pages. Each test signs in through elder(), which grants the
 * needed permissions, opens page 229 and steps the member carousel forward a given number of
 * times. Tests click through the pages by their visible labels and check texts, toasts, started
 * intents, popups and dialogs. Map state is read by reflection through field(), from private
 * fields of the map and of its overlays' options. shown() and grids() only match views that are
 * currently visible, because hidden pages stay in the view tree. Some tests call elder() again to
 * reopen the page and check that changes were kept.
 */
package com.talbevan.client.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.talbevan.client.AppRun;
import com.talbevan.client.R;
import com.talbevan.client.tool.AudioPlayer;
import com.talbevan.client.tool.CoordinateConverter;
import com.talbevan.client.tool.VoiceRecorder;
import com.talbevan.client.twodimcode.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

/**
 * Watching an elderly member's watch on 智慧养老 (229, which has no opener in the tree, so
 * it is opened as replaceFragment(998, 229) would) and the pages it opens. The carousel shows 王伟,
 * 王建国 (watch bound) and 刘秀英 (watch bound) in that order.
 */
@RunWith(RobolectricTestRunner.class)
public class ElderCareTest {

    /** Signs in and opens 229 on the member at carousel position index. */
    static Activity elder(int index) throws Exception {
        // Grants the camera, call, recording and location permissions that the tests below use to
        // the Robolectric application before the page opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppRun.login("13800001001");
        Activity a = AppRun.open(229, null);
        // Each next-button click moves the carousel one member forward and is settled before the
        // next, so index 0 stays on the first member and index 2 reaches the third.
        for (int i = 0; i < index; i++) {
            a.findViewById(R.id.bt_next).performClick();
            AppRun.settle();
        }
        return a;
    }

    static List<String> texts(Activity a) {
        return AppRun.texts(a);
    }

    /**
     * Walks up from the object's class through its superclasses until one declares the name, then
     * returns that field's value; the nearest declaration wins. When no class declares it, c
     * becomes null past Object and the next lookup throws a NullPointerException.
     */
    static Object field(Object o, String name) throws Exception {
        Class<?> c = o.getClass();
        while (true) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
    }

    /** The centre of the map shown under root, and the number of points of the track drawn on it. */
    static LatLng center(View root) throws Exception {
        // Reads the map's private center field rather than a public getter, so the test depends on
        // that field name.
        return (LatLng) field(((MapView) root.findViewById(R.id.map)).getMap(), "center");
    }

    /**
     * Adds up the points of every overlay whose options class is named PolylineOptions, so two
     * polylines of 3 and 2 points give 5; other overlays add nothing.
     */
    static int trackPoints(View root) throws Exception {
        BaiduMap map = ((MapView) root.findViewById(R.id.map)).getMap();
        int n = 0;
        for (Object overlay : (List<?>) field(map, "overlays")) {
            Object options = field(overlay, "options");
            if (options.getClass().getSimpleName().equals("PolylineOptions")) {
                n += ((List<?>) field(options, "points")).size();
            }
        }
        return n;
    }

    @Test
    public void watchShowsStepsAlarmPositionAndCallsItsSim() throws Exception {
        // Index 1 is the second carousel member, whose watch is bound.
        Activity a = elder(1);
        assertTrue(texts(a).containsAll(Arrays.asList("王建国", "今日步数", "5236", "王建国于08:35离开安全区域，请及时关注")));
        // The expected centre is the GCJ-02 point passed through the app's own converter to BD-09,
        // so the check holds whatever offset the converter applies; index 0 of the result is
        // compared as latitude and index 1 as longitude.
        double[] bd = CoordinateConverter.gcj02ToBd09(39.9135, 116.4105);
        assertEquals(bd[0], center(a.getWindow().getDecorView()).latitude, 1e-6);
        assertEquals(bd[1], center(a.getWindow().getDecorView()).longitude, 1e-6);
        AppRun.click(a, "拨打电话");
        // The intent started by the click must be a direct call to the watch's SIM number.
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13912345678", call.getDataString());
    }

    @Test
    public void scannedWatchIsBoundToTheMember() throws Exception {
        Activity a = elder(0);
        assertTrue(texts(a).containsAll(Arrays.asList("王伟", "尚未绑定设备")));
        AppRun.click(a, "绑定设备");
        AppRun.click(a, "扫码绑定");
        ((CaptureActivity) AppRun.follow(a)).handleDecode(new Result("86537204", null, null, BarcodeFormat.QR_CODE), null);
        AppRun.current();
        // The eight-digit code is refused; the fifteen-digit code that follows is accepted and
        // later shown as the watch's number under device info.
        assertEquals("设备编号无效", ShadowToast.getTextOfLatestToast());
        AppRun.click(a, "扫码绑定");
        ((CaptureActivity) AppRun.follow(a)).handleDecode(new Result("865372040987654", null, null, BarcodeFormat.QR_CODE), null);
        AppRun.current();
        assertEquals("设备绑定成功", ShadowToast.getTextOfLatestToast());
        // After binding, the page shows a step count of 0 and the device-management entry for the
        // first member.
        assertTrue(texts(a).containsAll(Arrays.asList("王伟", "今日步数", "0", "设备管理")));
        // binding gave the watch its settings, under the scanned IMEI
        AppRun.click(a, "设备管理");
        AppRun.click(a, "设备信息");
        assertTrue(texts(a).toString(), texts(a).contains("865372040987654"));
    }

    @Test
    public void watchSettingsInfoQrCodeAndUnbinding() throws Exception {
        Activity a = elder(2);
        AppRun.click(a, "设备管理");
        assertTrue(texts(a).containsAll(Arrays.asList("5000", "22:00-06:30", "30分钟/次", "50-120mmHg")));
        AppRun.type(a.getWindow().getDecorView(), R.id.et_step_count, "8000");
        // a sleep period picked on the wheels is saved and read back as picked
        AppRun.click(a, "22:00-06:30");
        // The four wheels are set to start hour, start minute, end hour and end minute; {21, 30,
        // 7, 0} is read back below as 21:30-07:00, so on each wheel the item index equals the
        // value shown.
        android.view.ViewGroup wheels = a.findViewById(R.id.optionspicker);
        int[] period = {21, 30, 7, 0};
        for (int i = 0; i < period.length; i++) {
            ((com.talbevan.client.view.pickerview.WheelView) wheels.getChildAt(i)).setCurrentItem(period[i]);
        }
        // 提交 applies the picked period, then 保存 saves the page and gives the 保存成功 toast.
        AppRun.click(a, "提交");
        AppRun.click(a, "保存");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        AppRun.click(a, "返回");
        // Reopening device management reads the saved step goal and sleep period back.
        AppRun.click(a, "设备管理");
        assertTrue(texts(a).containsAll(Arrays.asList("8000", "21:30-07:00")));
        AppRun.click(a, "设备信息");
        assertTrue(texts(a).containsAll(Arrays.asList("S3手表", "865372040123457", "13912345679", "V2.1.3")));
        // shown() is used because findViewById could return a view with this id from a page hidden
        // below the top one.
        assertEquals("刘秀英", ((android.widget.TextView) shown(a.getWindow().getDecorView(), R.id.tv_wearer)).getText().toString());
        // a mistyped SIM number is refused and not saved: reopened, the page shows the old one
        AppRun.type(a.getWindow().getDecorView(), R.id.tv_device_sim, "1391234567");
        AppRun.click(a, "保存");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        AppRun.click(a, "返回");
        AppRun.click(a, "设备信息");
        assertTrue(texts(a).toString(), texts(a).contains("13912345679"));
        AppRun.click(a, "设备二维码");
        assertTrue(texts(a).contains("S3手表"));
        // The QR image must already have a drawable when the page is shown.
        assertNotNull(((android.widget.ImageView) shown(a.getWindow().getDecorView(), R.id.iv_QR_code)).getDrawable());
        // Clearing the toasts makes sure that the 保存成功 read next comes from this save and not from
        // the earlier one.
        ShadowToast.reset();
        AppRun.click(a, "保存");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        AppRun.click(a, "返回");
        AppRun.click(a, "返回");
        AppRun.click(a, "解除绑定");
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // After unbinding, the third member's page is back to the not-bound state.
        assertTrue(texts(a).containsAll(Arrays.asList("刘秀英", "尚未绑定设备")));
    }

    @Test
    public void familyNumberIsAddedToTheList() throws Exception {
        Activity a = elder(1);
        AppRun.click(a, "亲情号码");
        assertTrue(texts(a).containsAll(Arrays.asList("王伟", "13800001001")));
        AppRun.click(a, "添加亲情号码");
        AppRun.type(a.getWindow().getDecorView(), R.id.et_name, "王小红");
        // The ten-digit number is refused with a format toast; the eleven-digit number typed next
        // is saved and appears in the list.
        AppRun.type(a.getWindow().getDecorView(), R.id.et_phone, "1380000104");
        AppRun.click(a, "保存");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        AppRun.type(a.getWindow().getDecorView(), R.id.et_phone, "13800001041");
        AppRun.click(a, "保存");
        assertTrue(texts(a).containsAll(Arrays.asList("亲情号码", "王小红", "13800001041")));
    }

    /** 刘秀英's reminders show her own picture, the woman's, as her carousel entry does. */
    @Test
    public void remindersShowTheMembersSex() throws Exception {
        Activity a = elder(2);
        AppRun.click(a, "语音报警");
        // getCreatedFromResId gives the drawable resource that the background came from, here the
        // woman's picture for the third member.
        assertEquals(R.drawable.old_people_woman, shadowOf(shown(a.getWindow().getDecorView(), R.id.iv_img).getBackground()).getCreatedFromResId());
    }

    @Test
    public void voiceReminderIsRecordedAndListed() throws Exception {
        Activity a = elder(1);
        AppRun.click(a, "语音报警");
        assertTrue(texts(a).containsAll(Arrays.asList("吃药提醒", "上午8:00", "提醒时间: 每天")));
        AppRun.click(a, "添加");
        AppRun.click(a, "吃药");
        // Opening the time row and confirming accepts the time the picker offers.
        a.findViewById(R.id.ll_reminder_time).performClick();
        AppRun.click(a, "确定");
        a.findViewById(R.id.ll_repeat).performClick();
        // The repeat choices open in a dialog, so the clicks go to the dialog's decor view rather
        // than to the activity.
        View repeat = AppRun.dialog().getWindow().getDecorView();
        AppRun.click(repeat, "周一");
        AppRun.click(repeat, "周三");
        AppRun.click(repeat, "完成");
        AppRun.click(a, "保存");
        // Saving without a recorded voice is refused with this toast.
        assertEquals("请录入语音提醒", ShadowToast.getTextOfLatestToast());
        AppRun.click(a, "语音录入");
        View record = AppRun.dialog().getWindow().getDecorView();
        AppRun.click(record, "开始录音");
        // what the microphone recorded
        Files.write(Paths.get(VoiceRecorder.getInstance("").getFilePath()), "#!AMR\n".getBytes());
        AppRun.click(record, "结束录音");
        // Reuses the bracelet test's wait so that background work started by stopping the
        // recording can finish before confirming.
        BraceletTest.waitDevice();
        AppRun.click(record, "确定");
        AppRun.click(a, "保存");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The chosen days are listed joined by a comma in the order they were picked.
        assertTrue(texts(a).toString(), texts(a).contains("提醒时间: 周一,周三"));
        shown(a.getWindow().getDecorView(), R.id.trash).performClick();
        AppRun.settle();
        // Deleting removes only the new reminder; the reminder that was there before stays listed.
        assertTrue(texts(a).toString(), !texts(a).contains("提醒时间: 周一,周三") && texts(a).contains("吃药提醒"));
    }

    /** A reminder given content of one's own shows that content when edited again, and keeps it when saved. */
    @Test
    public void customReminderContentIsKeptWhenEdited() throws Exception {
        Activity a = elder(1);
        AppRun.click(a, "语音报警");
        AppRun.click(a, "吃药提醒");
        // 其他 opens an input dialog for one's own content; 提交 applies the typed text to the
        // reminder.
        AppRun.click(a, "其他");
        View input = AppRun.dialog().getWindow().getDecorView();
        AppRun.type(input, R.id.dialog_comment_content, "量血压");
        AppRun.click(input, "提交");
        a.findViewById(R.id.ll_reminder_time).performClick();
        AppRun.click(a, "确定");
        AppRun.click(a, "保存");
        AppRun.click(a, "量血压提醒");
        // The saved reminder is listed as the custom text followed by 提醒; opening it shows the
        // text with no input dialog open.
        assertTrue(texts(a).toString(), texts(a).contains("量血压") && AppRun.dialog() == null);
        a.findViewById(R.id.ll_reminder_time).performClick();
        AppRun.click(a, "确定");
        // Saving again without touching the content must keep the custom title.
        AppRun.click(a, "保存");
        assertTrue(texts(a).toString(), texts(a).contains("量血压提醒"));
    }

    @Test
    public void healthReportAndItsDetailPages() throws Exception {
        Activity a = elder(1);
        AppRun.click(a, "设备管理");
        // A step goal of 7500 is saved here so the health report below can show it.
        AppRun.type(a.getWindow().getDecorView(), R.id.et_step_count, "7500");
        AppRun.click(a, "保存");
        AppRun.click(a, "返回");
        AppRun.click(a, "健康报告");
        // the step goal is the one saved on the watch
        assertTrue(texts(a).toString(), texts(a).containsAll(Arrays.asList("目标步数：7500步", "132/84", "血压正常高值", "72", "22:10", "150", "290")));
        // Tapping the bar chart opens the steps detail, which compares today's 5236 with the 7500
        // goal.
        a.findViewById(R.id.bar).performClick();
        AppRun.settle();
        assertTrue(texts(a).toString(), texts(a).containsAll(Arrays.asList("5236", "7500", "未完成目标")));
        // the day before shows that day's steps
        shown(a.getWindow().getDecorView(), R.id.left).performClick();
        AppRun.settle();
        assertTrue(texts(a).toString(), texts(a).contains("6230") && !texts(a).contains("5236"));
        AppRun.click(a, "返回");
        AppRun.click(a, "心率");
        assertTrue(texts(a).containsAll(Arrays.asList("心率报告", "72次/分", "76次/分", "68次/分")));
        AppRun.click(a, "返回");
        AppRun.click(a, "睡眠");
        assertTrue(texts(a).contains("22:10-06:20"));
        AppRun.click(a, "返回");
        AppRun.click(a, "血压");
        assertTrue(texts(a).containsAll(Arrays.asList("正常高值血压", "轻度高血压")));
    }

    @Test
    public void environmentSoundsAndTheCurrentOnePlays() throws Exception {
        Activity a = elder(1);
        AppRun.click(a, "时间监护");
        assertTrue(texts(a).containsAll(Arrays.asList("环境监听", "王建国北京市东城区王府井大街138号", "以下录音来自\"王建国\"的设备")));
        AppRun.click(a, "获取环境音");
        // AppRun.popup() gives the popup opened by the click; its content must offer 结束播放.
        assertNotNull(AppRun.popup());
        assertTrue(AppRun.texts(AppRun.popup().getContentView()).contains("结束播放"));
    }

    /** The sound fetched from the watch plays once the player has loaded it; the back key closes the popup and stops it. */
    @Test
    public void fetchedSoundPlays() throws Exception {
        // Gives every data source a media info with a 20000 ms duration, which Robolectric's media
        // player needs before it can prepare and play the fetched sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
        Activity a = elder(1);
        AppRun.click(a, "时间监护");
        AppRun.click(a, "获取环境音");
        // Advances 100 ms so that the player's preparation completes and playback starts.
        AppRun.later(100);
        PopupWindow popup = AppRun.popup();
        assertTrue(((AudioPlayer) field(popup, "player")).isPlaying());
        View root = popup.getContentView().getRootView();
        // Both the down and the up of the back key are sent to the popup's root view, as a real
        // key press would send them.
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNull(AppRun.popup());
        // popup still refers to the dismissed window, so its player field gives the same player,
        // now stopped.
        assertFalse(((AudioPlayer) field(popup, "player")).isPlaying());
    }

    @Test
    public void trackOfTheDayAndOfAChosenDate() throws Exception {
        Activity a = elder(1);
        AppRun.click(a, "查看轨迹");
        // Today's track is drawn with 5 points across all polylines.
        assertEquals(5, trackPoints(a.getWindow().getDecorView()));
        AppRun.click(a, "历史轨迹");
        // Yesterday in yyyy-MM-dd, from the clock the test runs on, so the test follows the
        // current date.
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, -1);
        String yesterday = new java.text.SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        android.widget.GridView grid = null;
        int position = -1;
        // The first item in any shown grid whose text starts with yesterday's date is kept; once
        // position is set, the inner loops stop.
        for (android.widget.GridView g : grids(a.getWindow().getDecorView(), new java.util.ArrayList<android.widget.GridView>())) {
            for (int i = 0; i < g.getAdapter().getCount() && position < 0; i++) {
                if (g.getAdapter().getItem(i).toString().startsWith(yesterday)) {
                    grid = g;
                    position = i;
                }
            }
        }
        // If no item matched, grid is still null and this call throws a NullPointerException.
        grid.performItemClick(null, position, position);
        AppRun.settle();
        // The chosen date is shown with dots in place of dashes, and its track has 3 points.
        assertTrue(texts(a).contains(yesterday.replace("-", ".")));
        assertEquals(3, trackPoints(a.getWindow().getDecorView()));
    }

    /** The shown view with id under root (pages below the top one stay in the tree, hidden). */
    static View shown(View root, int id) {
        // Depth-first search in which a view matches only with both the id and isShown(), so a
        // hidden copy is skipped and the search goes on to later siblings; returns null when
        // nothing matches.
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = shown(((android.view.ViewGroup) root).getChildAt(i), id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Collects shown GridViews depth-first into out and does not look inside a matched grid; a
     * hidden grid is searched as a ViewGroup, but its children are hidden as well, so nothing from
     * it is added.
     */
    static List<android.widget.GridView> grids(View v, List<android.widget.GridView> out) {
        if (v instanceof android.widget.GridView && v.isShown()) {
            out.add((android.widget.GridView) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                grids(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void fenceIsClosedDeletedAndDrawnAgain() throws Exception {
        Activity a = elder(1);
        AppRun.click(a, "电子围栏");
        assertTrue(texts(a).containsAll(Arrays.asList("开始时间", "08:00", "结束时间", "20:00", "关闭围栏")));
        // Closing the fence turns its button into 开启围栏; deleting the fence then removes the time
        // fields.
        AppRun.click(a, "关闭围栏");
        assertEquals("围栏设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(a).contains("开启围栏"));
        AppRun.click(a, "删除围栏");
        assertEquals("围栏删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!texts(a).contains("开始时间"));
        View map = a.findViewById(R.id.map);
        // Four taps at the corners of a 140 by 100 pixel rectangle, each a down and an up 50 ms
        // apart and settled before the next, draw the new fence's points.
        for (float[] p : new float[][] {{60, 60}, {200, 60}, {200, 160}, {60, 160}}) {
            long t = android.os.SystemClock.uptimeMillis();
            map.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, p[0], p[1], 0));
            map.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, p[0], p[1], 0));
            AppRun.settle();
        }
        List<LatLng> tapped = null;
        for (Object o : (List<?>) field(((MapView) map).getMap(), "overlays")) {
            if (field(o, "options") instanceof com.baidu.mapapi.map.PolygonOptions) {
                // The points of the last polygon overlay are copied, so later changes to the map's
                // list do not alter what is compared below.
                tapped = new java.util.ArrayList<>((List<LatLng>) field(field(o, "options"), "points"));
            }
        }
        AppRun.click(a, "开启围栏");
        assertEquals("围栏设置成功", ShadowToast.getTextOfLatestToast());
        // closed right after opening: the second send carries the same points as the first
        AppRun.click(a, "关闭围栏");
        assertEquals("围栏设置成功", ShadowToast.getTextOfLatestToast());
        // Reopening the page shows the fence as it was saved, not as the previous page held it.
        a = elder(1);
        AppRun.click(a, "电子围栏");
        assertTrue(texts(a).containsAll(Arrays.asList("开始时间", "开启围栏")));
        List<LatLng> saved = null;
        List<LatLng> numbered = new java.util.ArrayList<>();
        for (Object o : (List<?>) field(((MapView) a.findViewById(R.id.map)).getMap(), "overlays")) {
            if (field(o, "options") instanceof com.baidu.mapapi.map.PolygonOptions) {
                saved = (List<LatLng>) field(field(o, "options"), "points");
            } else if (field(o, "options") instanceof com.baidu.mapapi.map.MarkerOptions) {
                numbered.add((LatLng) field(field(o, "options"), "position"));
            }
        }
        // Each saved point must match the tapped point within 1e-5 degrees, and the last four
        // markers are compared in order with the saved points.
        for (int i = 0; i < 4; i++) {
            assertEquals(tapped.get(i).latitude, saved.get(i).latitude, 1e-5);
            assertEquals(tapped.get(i).longitude, saved.get(i).longitude, 1e-5);
            // the points were saved in the order of the fence's outline, as its markers 1-4 show
            assertEquals(saved.get(i).latitude, numbered.get(numbered.size() - 4 + i).latitude, 1e-5);
            assertEquals(saved.get(i).longitude, numbered.get(numbered.size() - 4 + i).longitude, 1e-5);
        }
    }

    @Test
    public void alarmsFromTheHomeStripTheListAndAMessage() throws Exception {
        Activity a = elder(1);
        AppRun.click(a, "王建国于08:35离开安全区域，请及时关注");
        assertTrue(texts(a).containsAll(Arrays.asList("围栏详情", "北京市东城区东单北大街甲1号")));
        // the map is centred on where the alarm was raised
        double[] bd = CoordinateConverter.gcj02ToBd09(39.9206, 116.4213);
        // shown() picks the visible map, since a map from a page below stays in the tree.
        LatLng alarm = (LatLng) field(((MapView) shown(a.getWindow().getDecorView(), R.id.map)).getMap(), "center");
        assertEquals(bd[0], alarm.latitude, 1e-6);
        assertEquals(bd[1], alarm.longitude, 1e-6);
        // A fresh page for the second route to alarms, through the fence's crossing records.
        a = elder(1);
        AppRun.click(a, "电子围栏");
        AppRun.click(a, "越界记录");
        assertTrue(texts(a).containsAll(Arrays.asList("北京市东城区东单北大街甲1号", "北京市东城区前门大街12号")));
        AppRun.clickItem(a.getWindow().getDecorView(), "北京市东城区前门大街12号");
        assertTrue(texts(a).containsAll(Arrays.asList("围栏详情", "王建国于16:02离开安全区域，请及时关注")));
        a.findViewById(R.id.routeline).performClick();
        AppRun.settle();
        // The route button starts the route activity, checked by its class name on the started
        // intent.
        assertEquals("com.talbevan.client.activity.JkxPharmacyRouteActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // the alarm among the messages: My → 消息 (254) → 健康提醒 (255) → the alarm (238)
        Activity main = AppRun.start(com.talbevan.client.activity.JkxMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.talbevan.client.activity.JkxMainActivity.class));
        AppRun.click(main, "我的");
        java.util.ArrayList<View> icons = new java.util.ArrayList<>();
        // The message icon is found by its content description, and only the copy that is shown is
        // clicked, since a hidden page can hold another.
        main.getWindow().getDecorView().findViewsWithText(icons, "消息", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View icon : icons) {
            if (icon.isShown()) {
                icon.performClick();
            }
        }
        AppRun.settle();
        Activity box = AppRun.follow(main);
        AppRun.clickItem(box.getWindow().getDecorView(), "健康提醒");
        AppRun.reveal(box.getWindow().getDecorView(), "王建国于16:02离开安全区域，请及时关注");
        AppRun.click(box, "王建国于16:02离开安全区域，请及时关注");
        assertTrue(texts(box).toString(), texts(box).containsAll(Arrays.asList("围栏详情", "北京市东城区前门大街12号")));
    }
}
