package com.talbevan.client.jobs.card;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceHolder;

import com.drabetec.view.CameraView;
import com.talbevan.client.AppRun;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

/** The camera under Robolectric: a person in front of the face screens, and the system camera app. */
public final class FaceCamera {
    /** The brightness (NV21 luma, no colour) of the face the camera sees. */
    public static final int GRAY = 180;

    /** The size of the frames fed last. */
    static Camera.Size size;

    private FaceCamera() {
    }

    /**
     * The phone's JPEG encoder of camera frames, which Robolectric's YuvImage lacks (it writes
     * nothing): NV21 to RGB, then the JPEG of that picture (native graphics).
     */
    @Implements(YuvImage.class)
    public static class Jpeg {
        @RealObject
        private YuvImage yuv;

        @Implementation
        protected boolean compressToJpeg(Rect r, int quality, OutputStream out) {
            byte[] d = yuv.getYuvData();
            int w = yuv.getWidth();
            int h = yuv.getHeight();
            int[] argb = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int l = d[y * w + x] & 0xff;
                    int c = w * h + y / 2 * w + (x & ~1);
                    int v = (d[c] & 0xff) - 128;
                    int u = (d[c + 1] & 0xff) - 128;
                    argb[y * w + x] = 0xff000000 | rgb(l + 1.402 * v) << 16 | rgb(l - 0.344 * u - 0.714 * v) << 8 | rgb(l + 1.772 * u);
                }
            }
            Bitmap frame = Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
            return Bitmap.createBitmap(frame, r.left, r.top, r.width(), r.height()).compress(Bitmap.CompressFormat.JPEG, quality, out);
        }

        private static int rgb(double c) {
            return (int) Math.max(0, Math.min(255, Math.round(c)));
        }
    }

    /** The phone's front and back cameras. */
    public static void cameras() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        ShadowCamera.addCameraInfo(0, info);
        ShadowCamera.addCameraInfo(1, info);
    }

    /** Shows the camera view of a face screen its surface and feeds it n preview frames, of a face or of nothing. */
    public static void frames(Activity a, int n, boolean face) throws Exception {
        cameras();
        CameraView view = AppRun.first(a.getWindow().getDecorView(), CameraView.class);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : holder.getCallbacks()) {
            c.surfaceCreated(holder);
        }
        Field f = CameraView.class.getDeclaredField("mCamera");
        f.setAccessible(true);
        for (int i = 0; i < n && f.get(view) != null; i++) {
            Camera camera = (Camera) f.get(view);
            size = camera.getParameters().getPreviewSize();
            byte[] frame = new byte[face ? size.width * size.height * 3 / 2 : 16];
            if (face) {
                Arrays.fill(frame, 0, size.width * size.height, (byte) GRAY);
                Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
            }
            shadowOf(camera).invokePreviewCallback(frame);
            AppRun.settle();
        }
    }

    public static void frames(Activity a, int n) throws Exception {
        frames(a, n, true);
    }

    /** Answers the system camera that from started: a photo of an ID card saved where it asked (or as the thumbnail), then RESULT_OK. */
    public static void takePhoto(Activity from) throws Exception {
        Intent capture = shadowOf(from).getNextStartedActivityForResult().intent;
        Bitmap card = Bitmap.createBitmap(856, 540, Bitmap.Config.ARGB_8888);
        card.eraseColor(0xFF3366AA);
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "idcardscan.jpg"))) {
            card.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(from).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", card));
        AppRun.settle();
    }

    /** The vendor screens from starts in mode 3, the ID-card captor or the liveness check, run to their end; their result goes back to from. */
    public static Activity vendor(Activity from) throws Exception {
        Activity screen = AppRun.follow(from);
        if (screen instanceof com.melsatec.idcard_captor.SampleIdcardCaptorActivity) {
            takePhoto(screen);
        } else {
            frames(screen, 15);
        }
        back(from, screen);
        return screen;
    }

    /** The face check from starts: the selfie screen, then the actions, until it returns its result to from. */
    public static void face(Activity from) throws Exception {
        Activity auth = actions(from);
        frames(auth, 60);
        back(from, auth);
    }

    /** What the face check was started with; the actions screen answers it in the selfie screen's place. */
    private static Intent selfie;

    /** The face check from starts: a selfie taken on the selfie screen; returns the actions screen it opens. */
    public static Activity actions(Activity from) throws Exception {
        selfie = shadowOf(from).getNextStartedActivityForResult().intent;
        Activity picture = AppRun.start(com.drabetec.activity.PictureActivity.class, selfie);
        frames(picture, 1);
        return AppRun.follow(picture);
    }

    /** Hands what the finished screen (the vendor's, or the actions screen) returns back to from, which started it. */
    public static void back(Activity from, Activity screen) {
        AppRun.current();
        Intent asked = screen instanceof com.drabetec.activity.AuthActivity ? selfie : screen.getIntent();
        shadowOf(from).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AppRun.settle();
    }
}
