package com.talbevan.client.jobs.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drabetec.bean.CollectInfoInstance;
import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The action liveness check (selfie screen, then actions) that the ID and face checks (249) of a mode-2 area (西城) start with 拍摄人脸. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = FaceCamera.Jpeg.class)
public class FaceActionsTest {
    private Activity checks;
    private Activity auth;

    @Before
    public void takeSelfie() throws Exception {
        checks = Cards.checks("北京", "西城");
        AppRun.click(checks, "拍摄人脸");
        auth = FaceCamera.actions(checks);
    }

    /** A check left unfinished is left with Back, as a user leaves it (its flow stops on pause). */
    @After
    public void leave() {
        if (!auth.isFinishing()) {
            auth.onBackPressed();
        }
        AppRun.current();
    }

    private Drawable face() {
        return ((ImageView) checks.findViewById(R.id.face_picture)).getDrawable();
    }

    @Test
    public void passesWhenTheFaceDoesEachActionAndShowsTheSelfie() throws Exception {
        FaceCamera.frames(auth, 60);
        assertTrue(auth.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        assertTrue(shadowOf(auth).getResultIntent().getBooleanExtra("detectionSucess", false));
        assertEquals(3, CollectInfoInstance.getInstance().getBmpBodys().size());
        FaceCamera.back(checks, auth);
        // the selfie, turned upright and 320 wide, of the face the camera saw
        Bitmap selfie = ((BitmapDrawable) face()).getBitmap();
        assertEquals(320, selfie.getWidth());
        assertEquals(FaceCamera.GRAY, selfie.getPixel(selfie.getWidth() / 2, selfie.getHeight() / 2) & 0xff, 6);
    }

    @Test
    public void failsWhenNoFaceDoesTheActionInTime() throws Exception {
        FaceCamera.frames(auth, 1, false);
        AppRun.later(16000);
        FaceCamera.frames(auth, 1, false);
        assertTrue(auth.isFinishing());
        assertFalse(shadowOf(auth).getResultIntent().getBooleanExtra("detectionSucess", true));
        FaceCamera.back(checks, auth);
        assertNull(face());
    }

    /** Interrupted (a call) after two actions, the check starts over: after one more, one mark shows done (FAULTS 42). */
    @Test
    public void startsOverWithEveryMarkResetAfterAnInterruption() throws Exception {
        FaceCamera.frames(auth, 30);
        Activity call = AppRun.start(Activity.class, new Intent());
        call.finish();
        AppRun.current();
        FaceCamera.frames(auth, 15);
        ViewGroup marks = auth.findViewById(R.id.operas);
        Drawable.ConstantState done = auth.getDrawable(R.drawable.opera_right_v2).getConstantState();
        int shown = 0;
        for (int i = 0; i < marks.getChildCount(); i++) {
            shown += marks.getChildAt(i).getBackground().getConstantState() == done ? 1 : 0;
        }
        assertEquals(1, shown);
    }
}
