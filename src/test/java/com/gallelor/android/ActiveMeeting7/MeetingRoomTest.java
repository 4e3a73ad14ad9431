package com.gallelor.android.ActiveMeeting7;

import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.join;
import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.ListView;

import com.gallelor.android.ActiveMeeting7.MeetingTestSupport.Peer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


/**
 * J140: the video call joins the doctor's meeting room through the login screen; the force login
 * offered to a user already in a room elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingRoomTest {

    @Before
    public void setUp() {
        MeetingTestSupport.start();
    }

    @After
    public void tearDown() {
        MeetingTestSupport.leave();
    }

    @Test
    public void theCallJoinsTheDoctorsRoomAsFirstMemberAndHost() throws Exception {
        ActiveMeeting7Activity meeting = join();

        assertEquals("7201", ActiveMeeting7Activity.m_roomid);
        assertEquals("徐勇的诊室", ActiveMeeting7Activity.mRoomName);
        assertEquals("1001", ActiveMeeting7Activity.mUserList.getUser(MeetingState.currentUserId).nickName);
        assertTrue(MeetingState.adminStatus);
        assertTrue(meeting.findViewById(ActiveMeeting7Activity.ID_WHITEBOARD).isShown());
    }

    @Test
    public void nameAlreadyInRoomIsRefusedThenForceLoginTakesThePlace() throws Exception {
        Peer other = new Peer(1001, "doctor1");
        String link = MeetingTestSupport.link(1001, "doctor1").replace("&anonymoususer=1", "");
        ActivityController<ActiveMeeting7Activity> meeting = Robolectric.buildActivity(ActiveMeeting7Activity.class,
                new Intent().setData(Uri.parse(link))).setup();
        final ActivityController<Login1Activity> login = MeetingTestSupport.openLogin(
                shadowOf(meeting.get()).getNextStartedActivityForResult());
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog kicked = ShadowDialog.getLatestDialog();
        ((Button) kicked.findViewById(AppResources.IdRes.dialogPositiveButton)).performClick();

        final ListView rooms = (ListView) login.get().findViewById(AppResources.IdRes.meetingList);
        waitFor(() -> rooms.getAdapter() != null);
        rooms.performItemClick(null, 0, 0);
        assertTrue(login.get().isFinishing());
        waitFor(() -> !other.received(ActiveMeeting7Activity.STATUS_USER_LOGOUT).isEmpty());
        assertEquals(other.session.getUserId(),
                MeetingTestSupport.readInt(other.received(ActiveMeeting7Activity.STATUS_USER_LOGOUT).get(0), 0));
    }
}
