/*
 * Bitmap helpers: JPEG encoding at quality 90, scaling to a target width while keeping the aspect
 * ratio, and converting an NV21 camera frame into a bitmap turned 90 degrees counterclockwise.
 */
package com.drabetec.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

/**
 * 图片转换
 */
public class BmpUtil {

    /**
     * 编码为 JPEG
     */
    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * 等比缩放到宽为 width；recycle 为 true 时回收原图
     */
    public static Bitmap getScaleBitmap(Bitmap bitmap, int width, boolean recycle) {
        // Height keeps the aspect ratio and is at least 1. For example, 1280x720 scaled to width
        // 480 gives 720 * 480 / 1280 = 270.
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // createScaledBitmap can return the same bitmap when the size does not change, so the
        // source is recycled only when a new bitmap was made.
        if (recycle && scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * 摄像头预览帧（NV21）转为竖屏图片（逆时针转 90 度）
     */
    public static Bitmap nv21ToBitmap(byte[] nv21, int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The NV21 data is compressed to JPEG at full quality and decoded back, because
        // BitmapFactory cannot read NV21 directly.
        new YuvImage(nv21, ImageFormat.NV21, width, height, null)
                .compressToJpeg(new Rect(0, 0, width, height), 100, out);
        Bitmap frame = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
        Matrix matrix = new Matrix();
        // A -90 degree rotation swaps the sides; for example, a 640x480 frame becomes 480x640.
        matrix.postRotate(-90);
        Bitmap rotated = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, true);
        // The unrotated frame is recycled only if a new bitmap was created.
        if (rotated != frame) {
            frame.recycle();
        }
        return rotated;
    }
}
