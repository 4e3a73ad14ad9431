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
}
