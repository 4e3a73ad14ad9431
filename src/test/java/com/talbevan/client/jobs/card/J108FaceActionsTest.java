package com.talbevan.client.jobs.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.drabetec.bean.CollectInfoInstance;
import com.talbevan.client.AppRun;
import com.talbevan.client.tool.IdCardCaptureHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J108: the action liveness check (selfie screen, then actions) as startSystemApp(20) starts it in mode 2. */
@RunWith(RobolectricTestRunner.class)
public class J108FaceActionsTest {
    private Activity auth;

    @Before
    public void takeSelfie() throws Exception {
        AppRun.backend();
        IdCardCaptureHelper.captureMode = 2;
        Activity caller = AppRun.start(Activity.class, new Intent());
        caller.startActivityForResult(IdCardCaptureHelper.createCollectIntent(caller), 21);
        Activity picture = AppRun.follow(caller);
        FaceCamera.frames(picture, 1);
        auth = AppRun.follow(picture);
    }

    @Test
    public void passesWhenTheFaceDoesEachActionAndKeepsTheBestFrames() throws Exception {
        FaceCamera.frames(auth, 60);
        assertTrue(auth.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        assertTrue(shadowOf(auth).getResultIntent().getBooleanExtra("detectionSucess", false));
        assertEquals(3, CollectInfoInstance.getInstance().getBmpBodys().size());
        assertTrue(CollectInfoInstance.getInstance().getSelBuffer().length > 0);
        AppRun.current();
    }

    @Test
    public void failsWhenNoFaceDoesTheActionInTime() throws Exception {
        FaceCamera.frames(auth, 1, false);
        AppRun.later(16000);
        FaceCamera.frames(auth, 1, false);
        assertTrue(auth.isFinishing());
        assertFalse(shadowOf(auth).getResultIntent().getBooleanExtra("detectionSucess", true));
        AppRun.current();
    }
}
