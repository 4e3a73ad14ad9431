/*
 * Feeds decoded QR results straight into the scanner activity instead of using the camera, and
 * checks where each code leads. A doctor link opens that doctor's profile, a link of another form
 * is refused with a toast, and a code read in health-code mode opens its doctor. scanner() opens
 * the doctor tab and grants the camera only on its first call, then opens a fresh scanner on each
 * call. A test can therefore scan again after finishing the previous scanner.
 */
package com.talbevan.client.jobs.contract;

import static com.talbevan.client.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The doctor page's scan button → scanner; a doctor's code (or a health code) opens that doctor's profile (84). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SignByQrTest {

    /**
     * The main activity is kept across scanner() calls within one test instance; it is null until
     * the first call.
     */
    private Activity main;

    private CaptureActivity scanner() throws Exception {
        if (main == null) {
            main = Rows.doctorTab();
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        // current brings the main activity back before the scan button is clicked, which matters
        // on a second call made after a scanner was finished.
        AppRun.current();
        AppRun.click(main, "扫一扫");
        return (CaptureActivity) AppRun.follow(main);
    }

    private static void decode(CaptureActivity c, String text) {
        // handleDecode receives a QR result that carries only text, with null raw bytes, points
        // and bitmap.
        c.handleDecode(new Result(text, null, null, BarcodeFormat.QR_CODE), null);
        AppRun.settle();
    }

    @Test
    public void doctorCodeOpensProfile() throws Exception {
        CaptureActivity c = scanner();
        // A profile opens for a link whose path ends in a doctor id, and follow moves to it from
        // the scanner.
        decode(c, "https://jkx.example.cn/doctor/7202");
        Activity profile = AppRun.follow(c);
        assertTrue(texts(profile).containsAll(java.util.Arrays.asList("医生详情", "孙秀英", "家庭医生团队2")));
    }

    @Test
    public void healthCodeOpensItsDoctorAndOtherCodesAreRefused() throws Exception {
        CaptureActivity c = scanner();
        decode(c, "https://jkx.example.cn/app/doctor/7202");
        // A link with an extra path segment is refused; the toast text comes from the
        // not_find_current_doctor string.
        assertEquals(c.getString(R.string.not_find_current_doctor), ShadowToast.getTextOfLatestToast());

        // The refused scanner is finished so that scanner() can open a new one from main.
        c.finish();
        c = scanner();
        // The 健康码 mode is chosen before decoding, so the plain code is read as a health code that
        // leads to its doctor.
        AppRun.click(c, "健康码");
        decode(c, "JKXDOC72052024");
        assertTrue(texts(AppRun.follow(c)).contains("高华"));
    }
}
