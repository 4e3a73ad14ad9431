package com.talbevan.client.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;
import android.widget.PopupWindow;

import com.daltalix.coreservice.BluetoothService;
import com.talbevan.client.AppRun;
import com.talbevan.client.R;
import com.talbevan.client.view.DragListView;
import com.talbevan.client.view.pickerview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

/** Recording a fetal-heart session over Bluetooth and replaying it. */
@RunWith(RobolectricTestRunner.class)
public class FetalTest {

    /** A 107-byte frame of the Doppler: 55 AA, then type 08 (heart rate, TOCO) or 01 (ADPCM heart sound). */
    static byte[] frame(int type, int heartRate, int toco) {
        byte[] f = new byte[107];
        f[0] = 0x55;
        f[1] = (byte) 0xAA;
        f[2] = (byte) type;
        f[3] = (byte) heartRate;
        f[4] = (byte) toco;
        return f;
    }

    /**
     * Starts the app (its home page sets the area 95 needs) signed in as mobile, opens 健康档案 (95)
     * from its home entry, picks member and opens the fetal-heart page (172) or the toast it gives.
     */
    static Activity records(String mobile, String member) throws Exception {
        System.setProperty("jkx.account", mobile);
        Activity main;
        try {
            main = AppRun.home();
        } finally {
            System.clearProperty("jkx.account");
        }
        AppRun.click(main, "健康档案");
        Activity a = AppRun.follow(main);
        AppRun.click(a, "切换");
        AppRun.clickItem(a.getWindow().getDecorView(), member);
        AppRun.click(a, "胎心监护");
        return a;
    }

    /** The paired "Fetal Doppler" and the Bluetooth service Android would bind. */
    static BluetoothService doppler() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:15:83:00:7A:21");
        shadowOf(device).setName("Fetal Doppler");
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        BluetoothService service = Robolectric.buildService(BluetoothService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothService.class), service.onBind(null));
        return service;
    }

    @Test
    public void recordedSessionIsUploadedAndListed() throws Exception {
        doppler();
        Activity a = records("13800001002", "李芳");
        AppRun.click(a, "连接设备");
        AppRun.click(a, "有线连接");
        assertEquals("请插入设备后再连接", ShadowToast.getTextOfLatestToast());
        recordSixReadings(a);
        assertTrue(AppRun.texts(a).containsAll(Arrays.asList("143", "00:03")));
        a.findViewById(R.id.btnFetalMovement).performClick();
        AppRun.click(a, "停止");
        uploadAtWeek28();
        assertTrue(AppRun.texts(a).containsAll(Arrays.asList("胎心监护", "144", "1")));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "jiankangbiaoju/1111.mp3").length() > 0);
        // the new recording is not sent yet: 发送给医生 opens 174 with its own average
        AppRun.clickItem(a.getWindow().getDecorView(), "144");
        AppRun.click(a, "发送给医生");
        assertTrue(AppRun.texts(a).toString(), AppRun.texts(a).contains("144BPM"));
    }

    /** Leaving a running session by the back button and confirming uploads what was recorded. */
    @Test
    public void sessionLeftByBackIsUploaded() throws Exception {
        doppler();
        Activity a = records("13800001002", "李芳");
        AppRun.click(a, "连接设备");
        recordSixReadings(a);
        a.findViewById(R.id.btnFetalMovement).performClick();
        ElderCareTest.shown(a.getWindow().getDecorView(), R.id.jkx_title_left_btn).performClick();
        AppRun.settle();
        AppRun.click(AppRun.popup().getContentView(), "确定");
        uploadAtWeek28();
        assertTrue(AppRun.texts(a).toString(), AppRun.texts(a).containsAll(Arrays.asList("胎心监护", "144")));
    }

    /** The device search page, left by its back button, leaves no Bluetooth discovery listener behind. */
    @Test
    public void searchPageLeftKeepsNoDiscoveryListener() throws Exception {
        Activity a = records("13800001002", "李芳");
        AppRun.click(a, "连接设备");
        ElderCareTest.shown(a.getWindow().getDecorView(), R.id.jkx_title_left_btn).performClick();
        AppRun.settle();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(BluetoothDevice.ACTION_FOUND)).isEmpty());
    }

    /** Connects the doppler over Bluetooth, starts, and feeds six heart rates (average 144). */
    private static void recordSixReadings(Activity a) throws Exception {
        AppRun.click(a, "蓝牙连接");
        BraceletTest.waitDevice();
        AppRun.clickItem(a.getWindow().getDecorView(), "[Fetal Doppler] 00:15:83:00:7A:21");
        BraceletTest.waitDevice();
        AppRun.click(a, "开始");
        Field socket = BluetoothService.class.getDeclaredField("socket");
        socket.setAccessible(true);
        // the service the app bound (the first one bound in this run)
        Object bound = ElderCareTest.field(com.daltalix.bluetooth.BluetoothHelper.getInstance(a), "service");
        OutputStream device = shadowOf((BluetoothSocket) socket.get(bound)).getInputStreamFeeder();
        for (int heartRate : new int[] {138, 141, 145, 150, 147, 143}) {
            device.write(frame(0x08, heartRate, 20));
            device.write(frame(0x01, 0, 0));
            device.flush();
            Thread.sleep(150);
            AppRun.later(500);
        }
    }

    /** Picks week 28 in the upload popup and confirms; the reply is "添加成功". */
    private static void uploadAtWeek28() throws Exception {
        PopupWindow weeks = AppRun.popup();
        AppRun.click(weeks.getContentView(), "请选择孕周");
        AppRun.first(AppRun.popup().getContentView(), WheelView.class).setCurrentItem(27);
        AppRun.click(AppRun.popup().getContentView(), "确定");
        AppRun.click(weeks.getContentView(), "确定");
        BraceletTest.waitDevice();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyWomen() throws Exception {
        records("13800001001", "王伟");
        assertEquals("该服务仅面向女性", ShadowToast.getTextOfLatestToast());
    }

    /** Leaving the app on a replay: Android saves the screen, the recording it was given included, into a Parcel. */
    @Test
    public void replaySavedOnLeave() throws Exception {
        Activity a = records("13800001002", "李芳");
        AppRun.clickItem(a.getWindow().getDecorView(), "2024-06-01 08:00:00");
        Bundle state = new Bundle();
        new Instrumentation().callActivityOnSaveInstanceState(a, state);
        Parcel p = Parcel.obtain();
        state.writeToParcel(p, 0);
        assertTrue(AppRun.texts(a).contains("赵敏"));
    }

    @Test
    public void replayShowsTheRecordingAdviceAndPlaysIt() throws Exception {
        Activity a = records("13800001002", "李芳");
        // scrolling to the end loads page 2, which has nothing more: no recording is listed twice
        DragListView list = a.findViewById(R.id.health_records_list);
        int shown = list.getCount();
        AppRun.pullUp(list);
        assertEquals(shown, list.getCount());
        list.setSelection(0);
        AppRun.later(50);
        AppRun.clickItem(a.getWindow().getDecorView(), "2024-06-01 08:00:00");
        assertTrue(AppRun.texts(a).containsAll(Arrays.asList("胎心率在正常范围，胎动良好，继续每日数胎动。", "赵敏", "00:20", "3次", "0BPM")));
        String mp3 = AppRun.backend().replaceAll("/jmjk.*", "") + "/files/heartdetect-0.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(mp3)),
                new ShadowMediaPlayer.MediaInfo(20000, 0));
        a.findViewById(R.id.play).performClick();
        for (int i = 0; i < 4; i++) {
            Thread.sleep(550);
            AppRun.later(500);
        }
        assertTrue(AppRun.texts(a).toString(), AppRun.texts(a).stream().anyMatch(t -> t.matches("1[34]\\dBPM")));
        assertTrue(AppRun.texts(a).contains("00:20"));
    }

    /** 发送给医生 on a recording not yet sent opens 174, which shows its average heart rate, 140, and no fetal movement. */
    @Test
    public void sendPageShowsTheRecordingsHeartRate() throws Exception {
        Activity a = records("13800001002", "李芳");
        AppRun.reveal(a.getWindow().getDecorView(), "2024-06-10 11:39:00");
        AppRun.clickItem(a.getWindow().getDecorView(), "2024-06-10 11:39:00");
        AppRun.click(a, "发送给医生");
        assertTrue(AppRun.texts(a).toString(), AppRun.texts(a).containsAll(Arrays.asList("第33周第1天", "140BPM", "0")));
    }
}
