package com.lanrator.BootBroadcase;

import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.gallelor.android.ActiveMeeting7.MeetingTestSupport;
import com.lanrator.PresenceTestSupport;
import com.lanrator.tool.IPTVUtils;
import com.talbevan.client.JkxApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import meetingserver.MeetingServer;

/**
 * The presence service logs the resident in under the saved name; after a logout the next
 * poll logs in again.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenceOnlineTest {

    @Before
    public void setUp() {
        MeetingTestSupport.start();
    }

    @Test
    public void savedNameGoesOnlineAndComesBackAfterALogout() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PresenceTestSupport.goOnline(activity, "R0001");

        MyServiceServer.m_MainHandlerMsg.sendEmptyMessage(3003);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, MeetingServer.get().presenceUserId("R0001"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitFor(() -> MeetingServer.get().presenceUserId("R0001") != 0);
    }
}
