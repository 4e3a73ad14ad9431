/*
 * Robolectric tests that drive the app's bracelet pages through AppRun helpers, against a
 * simulated bracelet described by system properties that the @Before method sets before each test.
 * Most tests start from pair(), which opens the page through myBracelet() and, when the add button
 * is shown, picks the configured MAC address and connects. waitDevice() follows each step that
 * hands work to background threads. Tests then check the visible texts, the latest toasts or log
 * entries under one tag after connecting, failing to connect, syncing, editing the wearer's
 * profile, or receiving call and SMS broadcasts.
 */
package com.talbevan.client.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Pairing the bracelet (its stand-in configured by jkx.bracelet.*), its steps and sleep, the wearer's size and call alerts. */
@RunWith(RobolectricTestRunner.class)
public class BraceletTest {

    /**
     * Builds n copies of v joined by commas, with a trailing comma so that runs can be
     * concatenated directly; run(3, 0) gives "0,0,0," and run(0, v) gives just ",".
     */
    static String run(int n, int v) {
        return String.join(",", Collections.nCopies(n, "" + v)) + ",";
    }

    /** Waits for the page's worker threads (bracelet calls), running what they post. */
    static void waitDevice() throws Exception {
        // Five rounds of a 60 ms sleep followed by AppRun.settle give background threads about 300
        // ms in all, so a result that takes longer is not seen by the next assertion.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(60);
            AppRun.settle();
        }
    }

    /**
     * Runs before every test. The properties are process-wide and are not cleared afterwards, so a
     * test that clears one, as the failed-connection test does with the MAC, relies on this method
     * to set it again for the next test.
     */
    @Before
    public void bracelet() {
        System.setProperty("jkx.bracelet.mac", "C8:0F:10:2A:3B:4C");
        System.setProperty("jkx.bracelet.name", "Sharkey B2");
        // Entries are separated by commas and each holds two numbers split by a colon;
        // stepsSleepAndUpload expects the first entry's numbers on today's page (6230步, 1200步) and
        // the second entry's on the previous day's page (8012步, 0步).
        System.setProperty("jkx.bracelet.steps", "6230:1200,8012:0,4500:300");
        // pairingShowsTheConnectedBracelet expects 75% on the bracelet page with this value.
        System.setProperty("jkx.bracelet.battery", "3");
        // 20:00-23:00 awake, then 90 five-minute samples of sleep (42 of them still), then awake
        System.setProperty("jkx.bracelet.sleep", run(36, 120) + run(18, 3) + run(24, 0) + run(12, 2) + run(18, 0) + run(18, 4) + run(6, 200));
        // Turns the Robolectric shadow adapter on before every test, so the pages find Bluetooth
        // enabled.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Starts the app, signs 王伟 in and opens 我的手环 (155) from the My tab's 手环管理. */
    static Activity myBracelet() throws Exception {
        Activity main = AppRun.home();
        AppRun.click(main, "我的");
        AppRun.click(main, "手环管理");
        // The activity started from main by the menu click is fetched with AppRun.follow, so later
        // clicks go to that page rather than to main.
        return AppRun.follow(main);
    }

    /** Signs in, opens 我的手环 (155) and pairs the bracelet through 147 → 148 → 149 → 151; returns the activity on 151. */
    static Activity pair() throws Exception {
        Activity a = myBracelet();
        waitDevice();
        AppRun.click(a, "连接设备");
        // When 添加 is not found, the search and connect steps are skipped and a is returned as it
        // is.
        if (AppRun.find(a.getWindow().getDecorView(), "添加") != null) {
            AppRun.click(a, "添加");
            waitDevice();
            // Picks the found device by the same MAC set in the @Before method; if the two differ,
            // the click finds no item.
            AppRun.clickItem(a.getWindow().getDecorView(), "C8:0F:10:2A:3B:4C");
            AppRun.click(a, "连接");
            waitDevice();
        }
        return a;
    }

    @Test
    public void pairingShowsTheConnectedBracelet() throws Exception {
        Activity a = pair();
        assertTrue(AppRun.texts(a).containsAll(java.util.Arrays.asList("设备信息", "Sharkey B2", "C8:0F:10:2A:3B:4C", "断开连接")));
        AppRun.click(a, "返回");
        waitDevice();
        assertTrue(AppRun.texts(a).containsAll(java.util.Arrays.asList("设备已连接", "75%")));
    }

    @Test
    public void noBraceletFoundAndNotConnected() throws Exception {
        Activity a = pair();
        AppRun.click(a, "断开连接");
        AppRun.click(a, "连接设备");
        AppRun.click(a, "添加");
        waitDevice();
        AppRun.clickItem(a.getWindow().getDecorView(), "C8:0F:10:2A:3B:4C");
        // the bracelet is gone before the handshake: the failure page (152), no spinner left over it
        System.clearProperty("jkx.bracelet.mac");
        AppRun.click(a, "连接");
        waitDevice();
        assertNull(AppRun.dialog());
        // The texts are passed as the failure message so that a failing run shows what was on
        // screen; the failure page must list the device with a search button and no connect
        // button.
        assertTrue(AppRun.texts(a).toString(), AppRun.texts(a).containsAll(java.util.Arrays.asList("搜索", "C8:0F:10:2A:3B:4C"))
                && !AppRun.texts(a).contains("连接"));
        AppRun.click(a, "搜索");
        waitDevice();
        assertTrue(AppRun.texts(a).containsAll(java.util.Arrays.asList("未找到蓝牙设备", "重新搜索")));
        AppRun.click(a, "返回");
        waitDevice();
        assertTrue(AppRun.texts(a).contains("点击连接设备"));
        AppRun.click(a, "运动");
        // After the failed connection, opening the steps page only gives this toast.
        assertEquals("请先连接设备", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stepsSleepAndUpload() throws Exception {
        Activity a = pair();
        AppRun.click(a, "返回");
        waitDevice();
        AppRun.click(a, "运动");
        waitDevice();
        assertTrue(AppRun.texts(a).containsAll(java.util.Arrays.asList("今日运动", "6230步", "1200步")));
        // Moves to the previous day, which shows the second entry of the steps property.
        AppRun.click(a, "前一天");
        assertTrue(AppRun.texts(a).containsAll(java.util.Arrays.asList("昨日运动", "8012步", "0步")));
        AppRun.click(a, "返回");
        AppRun.click(a, "睡眠");
        waitDevice();
        // Traced from the sleep property: the 90 five-minute sleep samples after 23:00 end at
        // 06:30; the 42 zero samples make 210 minutes (3:30), and the other 48 (18 + 12 + 18) make
        // 240 minutes (4:0).
        assertTrue(AppRun.texts(a).containsAll(java.util.Arrays.asList("3:30", "4:0", "深睡时长:3小时30分钟", "23:00-06:30")));
        AppRun.click(a, "返回");
        AppRun.click(a, "上传数据");
        waitDevice();
        assertEquals("数据上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.texts(a).contains("数据已同步"));
    }

    @Test
    public void wearersHeightAndWeightAreSaved() throws Exception {
        Activity a = myBracelet();
        waitDevice();
        AppRun.click(a, "个人信息");
        AppRun.type(a.getWindow().getDecorView(), R.id.height, "176");
        AppRun.type(a.getWindow().getDecorView(), R.id.weight, "72");
        a.findViewById(R.id.btn_OK).performClick();
        // Settling runs the posted save reply, so its toast is recorded before the check.
        AppRun.settle();
        // (155, shown again, toasts 请先连接设备 after it while no bracelet is connected)
        assertTrue(ShadowToast.showedToast("个人信息修改成功"));
        // signed out and in again, the page shows what the server kept
        AppRun.click(a, "返回");
        Activity main = AppRun.current();
        AppRun.click(main, "退出登录");
        AppRun.click(main, "登录");
        Activity login = AppRun.follow(main);
        AppRun.type(login.getWindow().getDecorView(), R.id.edit_account, "13800001001");
        AppRun.type(login.getWindow().getDecorView(), R.id.edit_password, "123456");
        AppRun.click(login, "登录");
        // Advances time by 2500 ms so that delayed work after login runs before the menu is used
        // again.
        AppRun.later(2500);
        AppRun.current();
        // The click goes to main, the same activity that was used before signing out.
        AppRun.click(main, "手环管理");
        Activity again = AppRun.follow(main);
        waitDevice();
        AppRun.click(again, "个人信息");
        assertEquals("176", ((android.widget.TextView) again.findViewById(R.id.height)).getText().toString());
        assertEquals("72", ((android.widget.TextView) again.findViewById(R.id.weight)).getText().toString());
    }

    /** A weight with a decimal part, as people weigh themselves, still opens 我的手环 and its day's steps (运动) afterwards. */
    @Test
    public void decimalWeightStillOpensTheBraceletAndSportPages() throws Exception {
        Activity a = pair();
        AppRun.click(a, "返回");
        waitDevice();
        AppRun.click(a, "个人信息");
        AppRun.type(a.getWindow().getDecorView(), R.id.height, "176");
        AppRun.type(a.getWindow().getDecorView(), R.id.weight, "72.5");
        a.findViewById(R.id.btn_OK).performClick();
        AppRun.settle();
        assertTrue(ShadowToast.showedToast("个人信息修改成功"));
        AppRun.click(a, "返回");
        Activity main = AppRun.current();
        AppRun.click(main, "手环管理");
        Activity again = AppRun.follow(main);
        waitDevice();
        // The texts are passed as the message; the page must still list its entries after a weight
        // with a decimal part has been saved.
        assertTrue(AppRun.texts(again).toString(), AppRun.texts(again).containsAll(java.util.Arrays.asList("个人信息", "运动", "睡眠")));
        AppRun.click(again, "运动");
        waitDevice();
        assertTrue(AppRun.texts(again).toString(), AppRun.texts(again).containsAll(java.util.Arrays.asList("今日运动", "6230步")));
    }

    /** An SMS-DELIVER PDU from 13800001001 with a UCS-2 text. */
    static byte[] smsPdu(String text) throws Exception {
        // The text is encoded as big-endian UTF-16 and appended after a fixed header whose last
        // byte is the body length in bytes; the eight-character text used below gives 16.
        byte[] body = text.getBytes("UTF-16BE");
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(new byte[] {0x00, 0x04, 0x0B, (byte) 0x81, 0x31, 0x08, 0x00, 0x10, 0x10, (byte) 0xF1, 0x00, 0x08,
                0x42, 0x60, 0x10, (byte) 0x80, 0x00, 0x00, 0x23, (byte) body.length});
        out.write(body);
        return out.toByteArray();
    }

    @Test
    public void incomingCallIsShownOnTheBraceletWhenSwitchedOn() throws Exception {
        Activity a = pair();
        ((android.widget.CheckBox) a.findViewById(R.id.ifOpentelephone)).setChecked(true);
        // The Robolectric telephony shadow is set to ringing with the number before the broadcast,
        // so the number is available both from the call state and from the intent extra.
        shadowOf((TelephonyManager) a.getSystemService(android.content.Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING, "13912345678");
        // Clearing the log first means the assertion only finds entries written after this
        // broadcast.
        ShadowLog.clear();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "13912345678"));
        AppRun.settle();
        assertTrue(ShadowLog.getLogsForTag("Sharkey").toString(),
                ShadowLog.getLogsForTag("Sharkey").stream().anyMatch(l -> l.msg.contains("shows call") && l.msg.contains("13912345678")));
        ((android.widget.CheckBox) a.findViewById(R.id.ifOpenmessaeg)).setChecked(true);
        // The SMS broadcast carries the PDU array under "pdus" and the "3gpp" format extra, the
        // shape of the platform's SMS_RECEIVED intent.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] {smsPdu("明早八点记得服药")}).putExtra("format", "3gpp"));
        AppRun.settle();
        assertTrue(ShadowLog.getLogsForTag("Sharkey").toString(),
                ShadowLog.getLogsForTag("Sharkey").stream().anyMatch(l -> l.msg.contains("shows sms") && l.msg.contains("明早八点记得服药")));
    }
}
