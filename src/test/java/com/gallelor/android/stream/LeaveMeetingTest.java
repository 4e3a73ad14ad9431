/*
 * Tests how the meeting closes and what happens when login is forced. A peer logging in with
 * forcekickout=1 makes the meeting show a CountdownDialog, and the activity finishes only after
 * the full count. A countdown shown after one was closed with back keeps its own timer. Confirming
 * the leave dialog finishes the activity, and the login screen's countdown ends in a login with
 * forceKickout=1 that logs out the peer already signed in. Main looper time is advanced with
 * idleFor.
 */
package com.gallelor.android.stream;

import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.join;
import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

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
 * Leaving after the full closing countdown (my login elsewhere takes my place) or the leave
 * confirmation, and the force login the login screen's countdown runs out into.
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
    public void myLoginElsewhereClosesTheMeetingAfterAFullCountdown() throws Exception {
        ActiveMeeting7Activity meeting = join();
        // Logs a peer named "1001" into the room with the extra login pair forcekickout=1.
        new Peer(MeetingTestSupport.ROOM, "1001", "forcekickout", "1");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CountdownDialog);
        TextView shown = (TextView) ShadowDialog.getLatestDialog().findViewById(AppResources.IdRes.countdownText);
        assertTrue(shown.getText().toString().contains("5"));

        // After 900 ms the text still shows 5, because the first tick comes only after a full
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertTrue(shown.getText().toString().contains("5"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        // At 4900 ms in total the meeting is not yet finishing.
        assertFalse(meeting.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // By 5100 ms the five seconds have passed, so the activity is finishing and its static
        // instance is cleared.
        assertTrue(meeting.isFinishing());
        assertNull(ActiveMeeting7Activity.m_ActiveMeeting7Activity);
    }

    @Test
    public void aCountdownAfterOneClosedWithBackCountsInItsOwnDialog() throws Exception {
        ActiveMeeting7Activity meeting = join();
        new Peer(MeetingTestSupport.ROOM, "1001", "forcekickout", "1");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CountdownDialog);
        // Closes the first countdown partway through its count.
        ShadowDialog.getLatestDialog().onBackPressed();

        // The next closing countdown, shown as the meeting screen shows it on my logout.
        CountdownDialog next = new CountdownDialog(meeting, AppResources.LayoutRes2.dialogTheme,
                meeting.getString(AppResources.StringIds.countdownPrefix),
                meeting.getString(AppResources.StringIds.countdownSuffix), 5);
        next.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        TextView shown = (TextView) next.findViewById(AppResources.IdRes.countdownText);
        // After 1100 ms the new dialog shows 4, so its own timer ticked once, whatever happened to
        // the first dialog.
        assertTrue(shown.getText().toString().contains("4"));
    }

    @Test
    public void confirmingTheLeaveDialogLeaves() throws Exception {
        ActiveMeeting7Activity meeting = join();
        // The leave button is found by its tag, "离开".
        meeting.getWindow().getDecorView().findViewWithTag("离开").performClick();

        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(AppResources.IdRes.confirmYes).performClick();
        // Lets the work that the confirmation posts run before checking.
        MeetingTestSupport.settle();

        assertTrue(meeting.isFinishing());
    }

    @Test
    public void loginCountdownRunsOutIntoAForceLogin() throws Exception {
        // The peer already holds the doctor1 login in room 1001, so the meeting's own login as
        // doctor1 meets an existing session.
        final Peer other = new Peer(1001, "doctor1");
        // Removing anonymoususer=1 makes the meeting start the login screen for a result.
        String link = MeetingTestSupport.link(1001, "doctor1").replace("&anonymoususer=1", "");
        ActivityController<ActiveMeeting7Activity> meeting = Robolectric.buildActivity(ActiveMeeting7Activity.class,
                new Intent().setData(Uri.parse(link))).setup();
        MeetingTestSupport.openLogin(shadowOf(meeting.get()).getNextStartedActivityForResult());
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        // The wait is 15 s instead of the default 8 s, because the login screen's countdown must
        // first run out.
        waitFor(() -> !other.received(ActiveMeeting7Activity.STATUS_USER_LOGOUT).isEmpty(), 15000);
        assertTrue(Login1Activity.m_LoginActivity.m_params.contains("forceKickout=1"));
    }
}
