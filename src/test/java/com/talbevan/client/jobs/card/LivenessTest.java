/*
 * Checks the vendor liveness screen that a mode-3 area starts from the face step. The @Before
 * reaches the checks screen through Cards.checks and follows the activity that 拍摄人脸 starts. One
 * test feeds 15 grey face frames and decodes the returned face_code. The other lets 60 s pass with
 * no frames and expects a cancel. Both tests hand the result back to the checks screen with
 * FaceCamera.back.
 */
package com.talbevan.client.jobs.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import com.melsatec.liveness.SampleLivenessActivity;
import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The vendor liveness check that the ID and face checks (249) of a mode-3 area (和平) start with 拍摄人脸. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = FaceCamera.Jpeg.class)
public class LivenessTest {
    private Activity checks;
    private Activity liveness;

    @Before
    public void startCheck() throws Exception {
        checks = Cards.checks("天津", "和平");
        AppRun.click(checks, "拍摄人脸");
        liveness = AppRun.follow(checks);
    }

    @Test
    public void returnsThePhotoOfTheLiveFaceAsFaceCode() throws Exception {
        assertTrue(liveness instanceof SampleLivenessActivity);
        FaceCamera.frames(liveness, 15);
        assertEquals(Activity.RESULT_OK, shadowOf(liveness).getResultCode());
        // face_code is Base64 with no line breaks. It decodes to JPEG bytes, which only exist
        // because the Config shadow FaceCamera.Jpeg implements YuvImage compression.
        byte[] jpeg = Base64.decode(shadowOf(liveness).getResultIntent().getStringExtra("face_code"), Base64.NO_WRAP);
        Bitmap face = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertNotNull("face_code holds no photo", face);
        assertEquals(FaceCamera.size.width, face.getWidth());
        assertEquals(FaceCamera.size.height, face.getHeight());
        // The centre pixel's blue channel must be within 6 of GRAY (180). Grey luma with neutral
        // chroma of 128 gives u = v = 0, so R = G = B = 180, and JPEG loss is the only drift.
        assertEquals(FaceCamera.GRAY, face.getPixel(face.getWidth() / 2, face.getHeight() / 2) & 0xff, 6);
        FaceCamera.back(checks, liveness);
    }

    @Test
    public void cancelsWhenTheTimeRunsOut() throws Exception {
        AppRun.later(60000);
        assertEquals("活体检测超时！", ShadowToast.getTextOfLatestToast());
        assertTrue(liveness.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(liveness).getResultCode());
        FaceCamera.back(checks, liveness);
        assertNull(((ImageView) checks.findViewById(R.id.face_picture)).getDrawable());
    }
}
