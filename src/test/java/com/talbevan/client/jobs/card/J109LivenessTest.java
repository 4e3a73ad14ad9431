package com.talbevan.client.jobs.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.talbevan.client.AppRun;
import com.talbevan.client.tool.IdCardCaptureHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J109: the vendor liveness check as startSystemApp(20) starts it in mode 3. */
@RunWith(RobolectricTestRunner.class)
public class J109LivenessTest {
    private Activity liveness;

    @Before
    public void startCheck() throws Exception {
        AppRun.backend();
        FaceCamera.cameras();
        IdCardCaptureHelper.captureMode = 3;
        Activity caller = AppRun.start(Activity.class, new Intent());
        caller.startActivityForResult(IdCardCaptureHelper.createCollectIntent(caller), 21);
        liveness = AppRun.follow(caller);
    }

    @Test
    public void returnsTheLiveFaceCode() throws Exception {
        FaceCamera.frames(liveness, 15);
        assertEquals(Activity.RESULT_OK, shadowOf(liveness).getResultCode());
        assertNotNull(Base64.decode(shadowOf(liveness).getResultIntent().getStringExtra("face_code"), Base64.NO_WRAP));
        AppRun.current();
    }

    @Test
    public void cancelsWhenTheTimeRunsOut() {
        AppRun.later(60000);
        assertEquals("活体检测超时！", ShadowToast.getTextOfLatestToast());
        assertTrue(liveness.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(liveness).getResultCode());
        AppRun.current();
    }
}
