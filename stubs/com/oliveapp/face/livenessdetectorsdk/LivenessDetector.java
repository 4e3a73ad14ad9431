/*
 * Stand-in for OliveApp's liveness detector (a host; the closed SDK is not available): it takes NV21
 * preview frames and, after FRAMES full frames, counts the face as live and returns the last frame
 * as a JPEG face photo.
 */
package com.oliveapp.face.livenessdetectorsdk;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.oliveapp.face.livenessdetectorsdk.a.c.h;

import java.io.ByteArrayOutputStream;

public class LivenessDetector {

    static final int FRAMES = 15;

    private int frames;

    /** The result once the face counts as live, else null. */
    public h detect(byte[] nv21, int width, int height) {
        if (nv21 == null || width <= 0 || height <= 0 || nv21.length < width * height * 3 / 2) {
            return null;
        }
        if (++frames < FRAMES) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, width, height, null)
                .compressToJpeg(new Rect(0, 0, width, height), 90, out);
        h result = new h();
        result.faceData = out.toByteArray();
        return result;
    }
}
