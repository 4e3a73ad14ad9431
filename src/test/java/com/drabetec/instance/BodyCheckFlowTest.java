/*
 * Runs BodyCheckFlowInstance on blank 8x8 frames and records each handler message as "what:obj".
 * Messages are posted to the main looper, so the main looper is idled after every frame. One test
 * feeds frames until 9:0 arrives and checks the announcements and the ordered completion counts.
 * The other advances the clock past ACTION_TIMEOUT_MS and checks that the flow ends with 9:1 and
 * stays ended.
 */
package com.drabetec.instance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.drabetec.so.InvokeSoLib;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The action-liveness flow as AuthActivity receives it: each action is announced (what 1), its
 * completion counted (what 3, 4), and the check ends with what 9: 0 after all actions, 1 on a
 * timeout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BodyCheckFlowTest {

    private final List<String> messages = new ArrayList<>();
    /**
     * 8 * 8 * 3 / 2 = 96 bytes, the size of an 8x8 frame in a 4:2:0 YUV layout.
     */
    private final byte[] frame = new byte[8 * 8 * 3 / 2];
    private BodyCheckFlowInstance flow;

    @Before
    public void startFlow() {
        // The native library is initialised before the flow's own Init.
        InvokeSoLib.getInstance().Init();
        flow = BodyCheckFlowInstance.getInstance(RuntimeEnvironment.getApplication());
        flow.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what + ":" + msg.obj);
            }
        });
        flow.Init();
    }

    /** The flow is a process-wide singleton: a later face check must find it released, as AuthActivity leaves it. */
    @After
    public void releaseFlow() {
        flow.Release();
    }

    private void feedUntil(String message) {
        // The 1000-frame cap ends the loop even if the message never comes, so the assertions fail
        // instead of hanging.
        for (int i = 0; i < 1000 && !messages.contains(message); i++) {
            flow.onFrame(frame, 8, 8);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void threeActionsDonePassTheCheck() {
        feedUntil("9:0");

        List<String> counts = new ArrayList<>();
        int announced = 0;
        for (String m : messages) {
            if (m.startsWith("4:")) counts.add(m);
            if (m.startsWith("1:")) announced++;
        }
        assertEquals(BodyCheckFlowInstance.ACTION_COUNT, announced);
        // Completion counts must arrive in order, one per action.
        assertEquals(Arrays.asList("4:1", "4:2", "4:3"), counts);
        assertEquals("9:0", messages.get(messages.size() - 1));
    }

    @Test
    public void anActionNotDoneInTimeFailsTheCheck() {
        flow.onFrame(frame, 8, 8);
        // Only one frame is fed before the clock moves past the action timeout, so the next frame
        // sees the timeout.
        ShadowLooper.idleMainLooper(BodyCheckFlowInstance.ACTION_TIMEOUT_MS + 1000, TimeUnit.MILLISECONDS);
        flow.onFrame(frame, 8, 8);
        ShadowLooper.idleMainLooper();

        assertTrue(messages.toString(), messages.contains("3:1"));
        assertTrue(messages.contains("0:7"));
        assertEquals("9:1", messages.get(messages.size() - 1));
        // A frame after the check has ended adds no new final message; the last one stays 9:1.
        flow.onFrame(frame, 8, 8);
        ShadowLooper.idleMainLooper();
        assertEquals("9:1", messages.get(messages.size() - 1));
    }
}
