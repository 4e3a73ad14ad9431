/*
 * Robolectric tests for binding and unbinding a meter from the smart-binding list of the signed-in
 * app. bindList grants camera access and walks My → 智能绑定 to reach the list activity. scan taps
 * 扫码绑定 and hands a QR result straight to the capture screen's handleDecode, so no camera is
 * involved. Each test then reads the list's texts and the latest toast. The tests cover a full
 * bind to a chosen member, the checks on the manual add form, and removing a listed meter.
 */
package com.talbevan.client.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.talbevan.client.AppRun;
import com.talbevan.client.R;
import com.talbevan.client.twodimcode.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Binding a glucose or BP meter to a family member from My → 智能绑定, and unbinding it. */
@RunWith(RobolectricTestRunner.class)
public class MeterBindTest {

    /** Opens 智能绑定 (192) from the My tab of the signed-in app. */
    static Activity bindList() throws Exception {
        // CAMERA is granted on the shadow application before the list opens, because every test
        // here may go on to the capture screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity main = AppRun.home();
        AppRun.click(main, "我的");
        AppRun.click(main, "智能绑定");
        // The tests act on the list activity started by the tap, not on main.
        return AppRun.follow(main);
    }

    /**
     * Callers must pass the list activity; after the decode they keep reading texts from that same
     * list.
     */
    static void scan(Activity list, String code) {
        AppRun.click(list, "扫码绑定");
        ((CaptureActivity) AppRun.follow(list)).handleDecode(new Result(code, null, null, BarcodeFormat.QR_CODE), null);
        AppRun.current();
    }

    @Test
    public void scannedMeterIsBoundToTheChosenMemberAndListed() throws Exception {
        Activity a = bindList();
        // With this code, the bind form shows the part after & as the device number and 血压计 as its
        // type, as the next line checks.
        scan(a, "2&860000000009999");
        assertTrue(AppRun.texts(a).containsAll(java.util.Arrays.asList("绑定设备", "860000000009999", "血压计")));
        a.findViewById(R.id.selectResident).performClick();
        AppRun.settle();
        // The member is picked from the whole window, so a chooser shown over the form is also
        // searched.
        AppRun.clickItem(a.getWindow().getDecorView(), "王建国");
        a.findViewById(R.id.Confirm).performClick();
        AppRun.settle();
        // The completion page shows the member's phone masked in the middle, 138****1011.
        assertTrue(AppRun.texts(a).containsAll(java.util.Arrays.asList("完成", "138****1011", "860000000009999")));
        AppRun.click(a, "完成");
        // The list line puts two spaces between name, sex and age.
        assertTrue(AppRun.texts(a).contains("王建国  男  70岁"));
        assertTrue(AppRun.texts(a).stream().anyMatch(t -> t.startsWith("设备号：860000000009999")));
    }

    @Test
    public void bindRulesUnknownCodeAndMissingResident() throws Exception {
        Activity a = bindList();
        // An unrecognised code only raises a toast, and the list with its 扫码绑定 button stays in
        // place.
        scan(a, "9&12345");
        assertEquals("无法识别该设备", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.texts(a).contains("扫码绑定"));
        // The manual form is checked in a fixed order: empty number, malformed number such as
        // 86-0001, then a well-formed number with no type.
        AppRun.click(a, "添加绑定");
        a.findViewById(R.id.Confirm).performClick();
        assertEquals("请输入设备编号", ShadowToast.getTextOfLatestToast());
        AppRun.type(a.getWindow().getDecorView(), R.id.device_id, "86-0001");
        a.findViewById(R.id.Confirm).performClick();
        assertEquals("请输入正确的设备编号", ShadowToast.getTextOfLatestToast());
        AppRun.type(a.getWindow().getDecorView(), R.id.device_id, "860000000007777");
        a.findViewById(R.id.Confirm).performClick();
        assertEquals("请选择设备类型", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unbindingRemovesTheMeterFromTheList() throws Exception {
        Activity a = bindList();
        // A list row joins the device number and the bind time with two spaces.
        AppRun.clickItem(a.getWindow().getDecorView(), "设备号：860000000000001  2024-06-04 09:13:00");
        assertTrue(AppRun.texts(a).containsAll(java.util.Arrays.asList("王建国", "860000000000001", "解除绑定")));
        AppRun.click(a, "解除绑定");
        assertEquals("解除绑定成功", ShadowToast.getTextOfLatestToast());
        assertFalse(AppRun.texts(a).stream().anyMatch(t -> t.contains("860000000000001")));
    }
}
