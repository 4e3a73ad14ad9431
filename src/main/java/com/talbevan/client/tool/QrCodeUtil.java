/*
 * Turns text into a black-and-white QR code Bitmap using ZXing. Both public methods go through
 * encode, which builds the module matrix and copies it into pixels. The logo variant then paints
 * an image over the center of the result. Empty content or an encoder error gives null.
 */
package com.talbevan.client.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码图片
 */
public class QrCodeUtil {

    /** 内容为空或生成失败时返回null */
    public static Bitmap createQrCode(String content, int width, int height) {
        // Uses medium error correction; a plain code leaves no area covered by an image.
        return encode(content, width, height, ErrorCorrectionLevel.M);
    }

    /** 中间放 logo(占边长的1/5) 的正方形二维码 */
    public static Bitmap createQrCodeWithLogo(String content, int size, Bitmap logo) {
        // Uses the highest error correction, so the code can still be read with its middle covered
        // by the logo.
        Bitmap qr = encode(content, size, size, ErrorCorrectionLevel.H);
        if (qr == null || logo == null) {
            return qr;
        }
        // Example: size 500 gives a 100-pixel logo at left 200, filling the square from 200 to 300
        // on both axes.
        int logoSize = size / 5;
        int left = (size - logoSize) / 2;
        Canvas canvas = new Canvas(qr);
        canvas.drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
        return qr;
    }

    private static Bitmap encode(String content, int width, int height, ErrorCorrectionLevel level) {
        if (content == null || content.length() == 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, level);
        // Leaves a quiet zone of one module around the code instead of the wider default.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major layout: pixel (x, y) sits at y * width + x, which matches the stride
                // passed to setPixels.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
