/*
 * Covers entering a room: join() through the login screen as first member, and a name clash
 * answered by force login. It also covers login links carrying room passwords in Chinese or with &
 * and a space. The password tests swap MeetingServer.ROOMS_PROPERTY, reset the server so get()
 * rebuilds it from that value, then put the old value back. Where a test builds the activity
 * itself, login runs through MeetingTestSupport.openLogin with the intent the meeting started for
 * a result, and success is read from static fields of ActiveMeeting7Activity.
 */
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.com.lanrator.utils.MeetingLauncher;
import cn.com.lanrator.vo.MeetingCallInfo;
import meetingserver.MeetingServer;


/**
 * The video call joins the doctor's meeting room through the login screen; the force login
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
        // My own entry, looked up by my id, carries the nickname 1001.
        assertEquals("1001", ActiveMeeting7Activity.mUserList.getUser(MeetingState.currentUserId).nickName);
        assertTrue(MeetingState.adminStatus);
        assertTrue(meeting.findViewById(ActiveMeeting7Activity.ID_WHITEBOARD).isShown());
    }

    @Test
    public void nameAlreadyInRoomIsRefusedThenForceLoginTakesThePlace() throws Exception {
        // Another session is already in room 1001 as doctor1 before my link uses the same name.
        Peer other = new Peer(1001, "doctor1");
        // anonymoususer=1 is removed from the link the support builds for that name.
        String link = MeetingTestSupport.link(1001, "doctor1").replace("&anonymoususer=1", "");
        ActivityController<ActiveMeeting7Activity> meeting = Robolectric.buildActivity(ActiveMeeting7Activity.class,
                new Intent().setData(Uri.parse(link))).setup();
        final ActivityController<Login1Activity> login = MeetingTestSupport.openLogin(
                shadowOf(meeting.get()).getNextStartedActivityForResult());
        // The refusal shows as a dialog, and its positive button asks for the forced login.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog kicked = ShadowDialog.getLatestDialog();
        ((Button) kicked.findViewById(AppResources.IdRes.dialogPositiveButton)).performClick();

        final ListView rooms = (ListView) login.get().findViewById(AppResources.IdRes.meetingList);
        waitFor(() -> rooms.getAdapter() != null);
        rooms.performItemClick(null, 0, 0);
        // Login is finishing as soon as the room row is clicked.
        assertTrue(login.get().isFinishing());
        // The other session receives a logout whose first int is its own id, so it is the one put
        // out.
        waitFor(() -> !other.received(ActiveMeeting7Activity.STATUS_USER_LOGOUT).isEmpty());
        assertEquals(other.session.getUserId(),
                MeetingTestSupport.readInt(other.received(ActiveMeeting7Activity.STATUS_USER_LOGOUT).get(0), 0));
    }

    @Test
    public void linkWithTheRoomsChinesePasswordLogsIn() throws Exception {
        // The old value is kept to restore once the server has been rebuilt; the new one is
        // id:name:password.
        String rooms = System.getProperty(MeetingServer.ROOMS_PROPERTY);
        System.setProperty(MeetingServer.ROOMS_PROPERTY, "1001:视频会诊室:会诊");
        // reset followed by get rebuilds the server while the new rooms are set.
        MeetingServer.reset();
        MeetingServer.get();
        System.setProperty(MeetingServer.ROOMS_PROPERTY, rooms);
        // The password 会诊 goes into classpwd unescaped, with serverutf8=1 on the link.
        String link = "activemeeting:srvip=127.0.0.1&serverutf8=1&srvtcpport=11010&username=王伟&password=&roomid=1001"
                + "&classpwd=会诊&anonymoususer=1&mode=0&sdk_mode=1";
        ActivityController<ActiveMeeting7Activity> meeting = Robolectric.buildActivity(ActiveMeeting7Activity.class,
                new Intent().setData(Uri.parse(link))).setup();
        MeetingTestSupport.openLogin(shadowOf(meeting.get()).getNextStartedActivityForResult());

        waitFor(() -> ActiveMeeting7Activity.isLogined);
        assertEquals("视频会诊室", ActiveMeeting7Activity.mRoomName);
    }

    @Test
    public void launcherLinkWithAnAmpersandAndSpaceInTheRoomPasswordLogsIn() throws Exception {
        String rooms = System.getProperty(MeetingServer.ROOMS_PROPERTY);
        // The password holds & and a space, which would split or break a query string if placed
        // raw.
        System.setProperty(MeetingServer.ROOMS_PROPERTY, "1001:视频会诊室:a&b c");
        MeetingServer.reset();
        MeetingServer.get();
        System.setProperty(MeetingServer.ROOMS_PROPERTY, rooms);
        MeetingCallInfo info = new MeetingCallInfo();
        info.serverIp = "127.0.0.1";
        info.userName = "王伟";
        info.nickName = "王伟";
        info.roomId = 1001;
        info.roomPass = "a&b c";
        // The launcher starts the meeting activity, and its intent is taken from the application's
        // started activities to build the controller.
        new MeetingLauncher().startMeeting(RuntimeEnvironment.getApplication(), info);
        ActivityController<ActiveMeeting7Activity> meeting = Robolectric.buildActivity(ActiveMeeting7Activity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        MeetingTestSupport.openLogin(shadowOf(meeting.get()).getNextStartedActivityForResult());

        waitFor(() -> ActiveMeeting7Activity.isLogined);
        assertEquals("视频会诊室", ActiveMeeting7Activity.mRoomName);
    }
}
