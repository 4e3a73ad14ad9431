package com.melsatec.liveness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.hardware.Camera;
import android.view.ViewGroup;

import com.drabetec.view.CameraView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

/**
 * The vendor liveness check returns the face photo as Base64 under "face_code", and cancels when
 * there is no camera.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SampleLivenessActivityTest {

    @Test
    public void withoutACameraTheCheckIsCancelled() {
        Activity activity = Robolectric.buildActivity(SampleLivenessActivity.class).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void aLiveFaceIsReturnedAsFaceCode() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, info);
        Activity activity = Robolectric.buildActivity(SampleLivenessActivity.class).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        CameraView cameraView = (CameraView) root.getChildAt(0);
        Camera camera = Camera.open(0);
        Camera.Parameters params = camera.getParameters();
        params.setPreviewSize(16, 16);
        camera.setParameters(params);

        byte[] frame = new byte[16 * 16 * 3 / 2];
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            cameraView.getPreviewCallback().onPreviewFrame(frame, camera);
        }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNotNull(shadowOf(activity).getResultIntent().getStringExtra("face_code"));
    }
}
