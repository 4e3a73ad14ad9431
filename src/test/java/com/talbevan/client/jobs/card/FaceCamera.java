package com.talbevan.client.jobs.card;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceHolder;

import com.drabetec.view.CameraView;
import com.talbevan.client.AppRun;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/** The camera under Robolectric: a person in front of the face screens, and the system camera app. */
public final class FaceCamera {
    private FaceCamera() {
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
            Camera.Size size = camera.getParameters().getPreviewSize();
            shadowOf(camera).invokePreviewCallback(new byte[face ? size.width * size.height * 3 / 2 : 16]);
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
        AppRun.current();
        shadowOf(from).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AppRun.settle();
        return screen;
    }

    /** The face check from starts: the selfie screen, then the actions, until it returns its result to from. */
    public static void face(Activity from) throws Exception {
        org.robolectric.shadows.ShadowActivity.IntentForResult collect = shadowOf(from).getNextStartedActivityForResult();
        Activity picture = AppRun.start(com.drabetec.activity.PictureActivity.class, collect.intent);
        frames(picture, 1);
        Activity auth = AppRun.follow(picture);
        frames(auth, 60);
        AppRun.current();
        shadowOf(from).receiveResult(collect.intent, shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
        AppRun.settle();
    }
}
