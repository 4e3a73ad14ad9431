package com.talbevan.client.jobs.devices;

import android.app.Activity;
import android.content.Intent;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.talbevan.client.AppRun;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxMainActivity;
import com.talbevan.client.twodimcode.CaptureActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DevExploreTest {
    @Test
    public void j079() throws Exception {
        AppRun.backend();
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        AppRun.login("13800001001");
        Activity list = AppRun.open(192, null);
        AppRun.print("192", list);
        AppRun.click(list, "扫码绑定");
        Activity cap = AppRun.follow(list);
        AppRun.print("capture", cap);
        ((CaptureActivity) cap).handleDecode(new Result("2&860000000009999", null, null, BarcodeFormat.QR_CODE), null);
        Activity a = AppRun.current();
        AppRun.print("back", a);
        a.findViewById(R.id.selectResident).performClick();
        AppRun.settle();
        AppRun.print("197", a);
        AppRun.clickItem(a.getWindow().getDecorView(), "王建国");
        AppRun.print("193 again", a);
        a.findViewById(R.id.Confirm).performClick();
        AppRun.settle();
        AppRun.print("194", a);
        a.findViewById(R.id.jkx_title_right).performClick();
        AppRun.settle();
        AppRun.print("192 after", a);
    }

    @Test
    public void j080() throws Exception {
        AppRun.login("13800001001");
        Activity a = AppRun.open(192, null);
        AppRun.clickItem(a.getWindow().getDecorView(), "设备号：860000000000001  2024-06-04 09:13:00");
        AppRun.print("195", a);
        a.findViewById(R.id.cancel_bind).performClick();
        AppRun.settle();
        AppRun.print("after", a);
    }

    static String run(int n, int v) { return String.join(",", java.util.Collections.nCopies(n, "" + v)) + ","; }
    static void pause(int ms) throws Exception { for (int i = 0; i < 5; i++) { Thread.sleep(ms / 5); AppRun.settle(); } }

    @Test
    public void j081() throws Exception {
        System.setProperty("jkx.bracelet.mac", "C8:0F:10:2A:3B:4C");
        System.setProperty("jkx.bracelet.name", "Sharkey B2");
        System.setProperty("jkx.bracelet.steps", "6230:1200,8012:0,4500:300");
        System.setProperty("jkx.bracelet.battery", "3");
        System.setProperty("jkx.bracelet.sleep", run(36, 120) + run(18, 3) + run(24, 0) + run(12, 2) + run(18, 0) + run(18, 4) + run(6, 200));
        org.robolectric.Shadows.shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AppRun.login("13800001001");
        Activity a = AppRun.open(155, null);
        pause(300);
        AppRun.print("155", a);
        AppRun.click(a, "点击连接设备");
        AppRun.print("147", a);
        AppRun.click(a, "添加");
        pause(300);
        AppRun.print("149", a);

        AppRun.clickItem(a.getWindow().getDecorView(), "C8:0F:10:2A:3B:4C");
        AppRun.click(a, "连接");
        pause(500);
        AppRun.print("151", a);
        AppRun.click(a, "返回");
        pause(300);
        AppRun.print("155 again", a);
        AppRun.click(a, "运动");
        pause(300);
        AppRun.print("153", a);
        AppRun.click(a, "返回");
        AppRun.click(a, "睡眠");
        pause(300);
        AppRun.print("154", a);
        AppRun.click(a, "返回");
        AppRun.click(a, "上传数据");
        pause(500);
        AppRun.print("upload", a);

    }

    static byte[] hrFrame(int hr, int toco) { byte[] f = new byte[107]; f[0] = 0x55; f[1] = (byte) 0xAA; f[2] = 0x08; f[3] = (byte) hr; f[4] = (byte) toco; return f; }

    @Test
    public void j087() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO);
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        org.robolectric.Shadows.shadowOf(adapter).setEnabled(true);
        android.bluetooth.BluetoothDevice doppler = org.robolectric.shadows.ShadowBluetoothDevice.newInstance("00:15:83:00:7A:21");
        org.robolectric.Shadows.shadowOf(doppler).setName("Fetal Doppler");
        org.robolectric.Shadows.shadowOf(adapter).setBondedDevices(new java.util.HashSet<>(java.util.Arrays.asList(doppler)));
        com.daltalix.coreservice.BluetoothService svc = org.robolectric.Robolectric.buildService(com.daltalix.coreservice.BluetoothService.class).create().get();
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, com.daltalix.coreservice.BluetoothService.class), svc.onBind(null));
        Activity main = AppRun.home();
        AppRun.click(main, "健康档案");
        Activity a = AppRun.follow(main);
        AppRun.print("95", a);
        a.findViewById(R.id.jkx_title_right1).performClick(); AppRun.settle();
        AppRun.clickItem(a.getWindow().getDecorView(), "王伟");
        AppRun.print("95 member", a);
        a.findViewById(R.id.heart_detect_list).performClick(); AppRun.settle();
        AppRun.print("172", a);
        AppRun.click(a, "连接设备");
        AppRun.print("168", a);
        a.findViewById(R.id.button2).performClick();
        pause(300);
        AppRun.print("168 scanned", a);
        AppRun.clickItem(a.getWindow().getDecorView(), "[Fetal Doppler] 00:15:83:00:7A:21");
        pause(500);
        AppRun.print("170", a);
        AppRun.click(a, "开始");
        java.lang.reflect.Field f = com.daltalix.coreservice.BluetoothService.class.getDeclaredField("socket"); f.setAccessible(true);
        java.io.OutputStream dev = org.robolectric.Shadows.shadowOf((android.bluetooth.BluetoothSocket) f.get(svc)).getInputStreamFeeder();
        for (int hr : new int[] {138, 141, 145, 150, 147, 143}) { dev.write(hrFrame(hr, 20)); dev.flush(); Thread.sleep(150); AppRun.later(500); }
        AppRun.print("170 rec", a);
        a.findViewById(R.id.btnFetalMovement).performClick();
        AppRun.later(500);
        AppRun.click(a, "停止");
        AppRun.print("stop", a);
        android.widget.PopupWindow yz = AppRun.popup();
        AppRun.click(yz.getContentView(), "请选择孕周");
        AppRun.first(AppRun.popup().getContentView(), com.talbevan.client.view.pickerview.WheelView.class).setCurrentItem(27);
        AppRun.click(AppRun.popup().getContentView(), "确定");
        System.out.println(AppRun.texts(yz.getContentView()));
        AppRun.click(yz.getContentView(), "确定");
        pause(500);
        AppRun.print("uploaded", a);
    }

    @Test
    public void j088() throws Exception {
        Activity main = AppRun.home();
        AppRun.click(main, "健康档案");
        Activity a = AppRun.follow(main);
        a.findViewById(R.id.jkx_title_right1).performClick(); AppRun.settle();
        AppRun.clickItem(a.getWindow().getDecorView(), "王伟");
        a.findViewById(R.id.heart_detect_list).performClick(); AppRun.settle();
        AppRun.print("172", a);
        AppRun.clickItem(a.getWindow().getDecorView(), "2024-06-04 09:13:00");
        AppRun.print("173", a);
        String mp3 = AppRun.backend().replaceAll("/jmjk.*", "") + "/files/heartdetect-1.mp3";
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(RuntimeEnvironment.getApplication(), android.net.Uri.parse(mp3)), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(20000, 0));
        a.findViewById(R.id.play).performClick();
        for (int i = 0; i < 4; i++) { Thread.sleep(550); AppRun.later(500); }
        AppRun.print("173 play", a);
    }

    @Test
    public void j093() throws Exception {
        AppRun.login("13800001001");
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        Activity a = AppRun.open(229, null);
        AppRun.print("229", a);
        a.findViewById(R.id.bt_next).performClick(); AppRun.settle();
        AppRun.print("229 next", a);
        AppRun.later(5 * 60 * 1000);
        AppRun.click(a, "测量心率");
        AppRun.print("229 measure", a);
        AppRun.click(a, "拨打电话");
        System.out.println("started " + org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void j094() throws Exception {
        AppRun.login("13800001001");
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity a = AppRun.open(229, null);
        AppRun.click(a, "绑定设备");
        AppRun.print("235", a);
        AppRun.click(a, "扫码绑定");
        Activity cap = AppRun.follow(a);
        ((CaptureActivity) cap).handleDecode(new Result("865372040987654", null, null, BarcodeFormat.QR_CODE), null);
        a = AppRun.current();
        AppRun.print("back", a);
    }

    @Test
    public void j095() throws Exception {
        AppRun.login("13800001001");
        Activity a = AppRun.open(229, null);
        a.findViewById(R.id.bt_next).performClick(); AppRun.settle();
        AppRun.click(a, "设备管理");
        AppRun.print("232", a);
        AppRun.type(a.getWindow().getDecorView(), R.id.et_step_count, "8000");
        AppRun.click(a, "保存");
        AppRun.print("232 saved", a);
        AppRun.click(a, "设备信息");
        AppRun.print("233", a);
        AppRun.click(a, "设备二维码");
        AppRun.print("234", a);
        AppRun.click(a, "保存");
        AppRun.print("234 saved", a);
        AppRun.click(a, "返回");
        AppRun.click(a, "返回");
        AppRun.click(a, "解除绑定");
        AppRun.print("unbound", a);
    }

    @Test
    public void j096() throws Exception {
        AppRun.login("13800001001");
        Activity a = AppRun.open(229, null);
        a.findViewById(R.id.bt_next).performClick(); AppRun.settle();
        AppRun.click(a, "亲情号码");
        AppRun.print("227", a);
        AppRun.click(a, "添加亲情号码");
        AppRun.print("228", a);
        AppRun.type(a.getWindow().getDecorView(), R.id.et_name, "王小红");
        AppRun.type(a.getWindow().getDecorView(), R.id.et_phone, "13800001041");
        AppRun.click(a, "保存");
        AppRun.print("227 after", a);
    }

    Activity elder() throws Exception {
        AppRun.login("13800001001");
        Activity a = AppRun.open(229, null);
        a.findViewById(R.id.bt_next).performClick(); AppRun.settle();
        return a;
    }

    @Test
    public void j097() throws Exception {
        Activity a = elder();
        AppRun.click(a, "语音报警");
        AppRun.print("230", a);
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        AppRun.click(a, "添加");
        AppRun.print("231", a);
        ((android.widget.RadioButton) a.findViewById(R.id.rb_drink_medicine)).setChecked(true); AppRun.settle();
        a.findViewById(R.id.ll_reminder_time).performClick(); AppRun.settle();
        AppRun.click(a, "确定");
        a.findViewById(R.id.ll_repeat).performClick(); AppRun.settle();
        android.view.View d = AppRun.dialog().getWindow().getDecorView();
        AppRun.click(d, "周一"); AppRun.click(d, "周三"); AppRun.click(d, "完成");
        AppRun.print("231 filled", a);
        AppRun.click(a, "语音录入");
        d = AppRun.dialog().getWindow().getDecorView();
        AppRun.click(d, "开始录音");
        String file = com.talbevan.client.tool.VoiceRecorder.getInstance("").getFilePath();
        java.nio.file.Files.write(java.nio.file.Paths.get(file), "#!AMR\n".getBytes());
        Thread.sleep(300); AppRun.settle();
        AppRun.click(d, "结束录音");
        Thread.sleep(300); AppRun.settle();
        System.out.println("dialog " + AppRun.texts(d));
        AppRun.click(d, "确定");
        AppRun.print("231 recorded", a);
        AppRun.click(a, "保存");
        AppRun.print("230 after", a);
    }

    @Test
    public void j098() throws Exception {
        Activity a = elder();
        AppRun.click(a, "健康报告");
        AppRun.print("241", a);
        a.findViewById(R.id.bar).performClick(); AppRun.settle();
        AppRun.print("243", a);
        AppRun.click(a, "返回");
        AppRun.click(a, "心率");
        AppRun.print("244", a);
        AppRun.click(a, "返回");
        AppRun.click(a, "睡眠");
        AppRun.print("242", a);
        AppRun.click(a, "返回");
        AppRun.click(a, "血压");
        AppRun.print("134", a);
    }

    @Test
    public void j099() throws Exception {
        Activity a = elder();
        AppRun.click(a, "时间监护");
        AppRun.print("239", a);
        AppRun.click(a, "获取环境音");
        AppRun.print("239 play", a);
    }

    @Test
    public void j100() throws Exception {
        Activity a = elder();
        AppRun.click(a, "查看轨迹");
        AppRun.print("240", a);
        AppRun.click(a, "历史轨迹");
        AppRun.print("240 cal", a);
    }

    @Test
    public void j101() throws Exception {
        Activity a = elder();
        AppRun.click(a, "电子围栏");
        AppRun.print("236", a);
        AppRun.click(a, "关闭围栏");
        AppRun.print("236 closed", a);
        AppRun.click(a, "删除围栏");
        AppRun.print("236 deleted", a);
        android.view.View map = a.findViewById(R.id.map);
        System.out.println("map " + map.getWidth() + "x" + map.getHeight());
        for (float[] p : new float[][] {{60, 60}, {200, 60}, {200, 160}, {60, 160}}) {
            long t = android.os.SystemClock.uptimeMillis();
            map.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, p[0], p[1], 0));
            map.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, p[0], p[1], 0));
            AppRun.settle();
        }
        AppRun.print("236 points", a);
        AppRun.click(a, "开启围栏");
        AppRun.print("236 opened", a);
    }

    @Test
    public void j102() throws Exception {
        Activity a = elder();
        AppRun.click(a, "王建国于08:35离开安全区域，请及时关注");
        AppRun.print("238 from home", a);
        AppRun.click(a, "返回");
        AppRun.print("back", a);
        AppRun.first(a.getWindow().getDecorView().findViewById(R.id.jkx_fragment_contain), android.widget.ImageButton.class);
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) if (f.isVisible()) f.getView().findViewById(R.id.bt_next).performClick();
        AppRun.settle();
        AppRun.click(a, "电子围栏");
        AppRun.click(a, "越界记录");
        AppRun.print("237", a);
        AppRun.clickItem(a.getWindow().getDecorView(), "北京市东城区前门大街12号");
        AppRun.print("238", a);
        a.findViewById(R.id.routeline).performClick(); AppRun.settle();
        AppRun.print("route", a);
        android.os.Bundle b = new android.os.Bundle(); b.putString("msg_id", "8412"); b.putString("msg_type", "42");
        Activity m = AppRun.open(238, b);
        AppRun.print("238 998", m);
    }
}
