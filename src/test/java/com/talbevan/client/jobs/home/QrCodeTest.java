/*
 * Opens the My tab signed in and taps the QR button. It checks the popup's name and address, a
 * countdown as its third text, and a QR image that decodes to the expected code string. The read
 * helper copies the popup bitmap into pixels and runs them through ZXing's QR reader.
 */
package com.talbevan.client.jobs.home;

import static com.talbevan.client.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.talbevan.client.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** My → 二维码 shows the resident's QR code popup with its refresh countdown. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {
    private Activity main;

    @After
    public void close() {
        Homes.close(main);
    }

    @Test
    public void qrButtonShowsTheResidentsCode() throws Exception {
        main = Homes.my("河北省/邯郸市/丛台区");
        AppRun.click(main, "二维码");
        View popup = AppRun.popup().getContentView();
        assertTrue(texts(popup).containsAll(Arrays.asList("王伟", "北京市东城区健康路1号")));
        // texts lists the texts in view order, so index 2 is the countdown line. Only its fixed
        // ending is checked because the seconds change.
        assertTrue(texts(popup).get(2).endsWith("秒后自动刷新"));
        assertEquals("JKX1001-8F3A6C2D", read(((BitmapDrawable) AppRun.first(popup, ImageView.class).getDrawable()).getBitmap()));
    }

    /** What a phone scanning the code reads. */
    private static String read(Bitmap code) throws Exception {
        int w = code.getWidth();
        int h = code.getHeight();
        // getPixels fills one ARGB int per pixel, row by row with stride w. That is the layout
        // RGBLuminanceSource reads.
        int[] pixels = new int[w * h];
        code.getPixels(pixels, 0, w, 0, 0, w, h);
        // HybridBinarizer turns luminance into black and white. If no code is found, decode
        // throws, so the test fails instead of comparing null.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }
}
