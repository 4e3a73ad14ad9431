package com.gallelor.android.stream;

import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.join;
import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;

import com.gallelor.android.ActiveMeeting7.ActiveMeeting7Activity;
import com.gallelor.android.ActiveMeeting7.AppResources;
import com.gallelor.android.ActiveMeeting7.Login1Activity;
import com.gallelor.android.ActiveMeeting7.MeetingTestSupport;
import com.gallelor.android.ActiveMeeting7.MeetingTestSupport.Peer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * J153: leaving after the closing countdown or the leave confirmation, and the force login the
 * login screen's countdown runs out into.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveMeetingTest {

    @Before
    public void setUp() {
        MeetingTestSupport.start();
    }

    @After
    public void tearDown() {
        MeetingTestSupport.leave();
    }

    @Test
    public void closingCountdownLeavesTheRoomAtZero() throws Exception {
        ActiveMeeting7Activity meeting = join();
        Peer other = new Peer(MeetingTestSupport.ROOM, "resident1");

        new CountdownDialog(meeting, AppResources.LayoutRes2.dialogTheme, "", "", 2).show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(meeting.isFinishing());
        assertNull(ActiveMeeting7Activity.m_ActiveMeeting7Activity);
        waitFor(() -> !other.received(ActiveMeeting7Activity.STATUS_USER_LOGOUT).isEmpty());
    }

    @Test
    public void confirmingTheLeaveDialogLeaves() throws Exception {
        ActiveMeeting7Activity meeting = join();
        meeting.getWindow().getDecorView().findViewWithTag("离开").performClick();

        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(AppResources.IdRes.confirmYes).performClick();
        MeetingTestSupport.settle();

        assertTrue(meeting.isFinishing());
    }

    @Test
    public void loginCountdownRunsOutIntoAForceLogin() throws Exception {
        final Peer other = new Peer(1001, "doctor1");
        String link = MeetingTestSupport.link(1001, "doctor1").replace("&anonymoususer=1", "");
        ActivityController<ActiveMeeting7Activity> meeting = Robolectric.buildActivity(ActiveMeeting7Activity.class,
                new Intent().setData(Uri.parse(link))).setup();
        MeetingTestSupport.openLogin(shadowOf(meeting.get()).getNextStartedActivityForResult());
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        waitFor(() -> !other.received(ActiveMeeting7Activity.STATUS_USER_LOGOUT).isEmpty(), 15000);
        assertTrue(Login1Activity.m_LoginActivity.m_params.contains("forceKickout=1"));
    }
}
