package com.talbevan.client.jobs.chat;

import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.gallelor.android.ActiveMeeting7.ActiveMeeting7Activity;
import com.gallelor.android.ActiveMeeting7.MeetingTestSupport;
import com.lanrator.PresenceTestSupport.Device;
import com.talbevan.client.AppRun;
import com.talbevan.client.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import meetingserver.MeetingServer;

/** 视频问诊 on a signed doctor's page (84) calls the doctor into the doctor's meeting room, which opens when he accepts, or says the doctor is offline. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class VideoCallMeetingTest {

    /** The doctor's device the last callAccepted() played. */
    private static Device doctor;

    private static Activity callXuYong() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity a = Chats.signedDoctor(StayOnlineTest.main, "王伟", "徐勇");
        a.findViewById(R.id.layout_video).performClick();
        AppRun.settle();
        return a;
    }

    /**
     * 王伟, signed in from the app's start, calls 徐勇 (医生 → 我的医生 → 王伟 → 徐勇 → 视频问诊); the doctor
     * accepts on his device, the app opens the meeting (MeetingLauncher), whose login screen logs
     * in to the doctor's room 7201. beforeAccept runs once the meeting server is up, before the
     * doctor accepts. Returns the meeting screen once its login screen is done.
     */
    public static ActiveMeeting7Activity callAccepted(Runnable beforeAccept) throws Exception {
        StayOnlineTest.online("13800001001");
        doctor = new Device("7201");
        Activity page = callXuYong();
        waitFor(() -> !doctor.invitations.isEmpty());
        beforeAccept.run();
        MeetingServer.get().presenceReply(doctor.session, "Res=1101");
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        ActiveMeeting7Activity meeting = (ActiveMeeting7Activity) AppRun.follow(page);
        Activity login = AppRun.follow(meeting);
        waitFor(login::isFinishing);
        shadowOf(meeting).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        AppRun.current();
        return meeting;
    }

    @After
    public void tearDown() {
        MeetingTestSupport.leave();
    }

    @Test
    public void onlineDoctorIsInvitedToHisRoomAndHisAcceptOpensIt() throws Exception {
        ActiveMeeting7Activity meeting = callAccepted(() -> { });
        assertTrue(doctor.invitations.get(0), doctor.invitations.get(0).contains("RoomID=7201&SrvIP=0.0.0.0'&NickName=王伟"));
        assertTrue(meeting.getIntent().getDataString().contains("roomid=7201"));
    }

    @Test
    public void offlineDoctorIsNotCalled() throws Exception {
        StayOnlineTest.online("13800001001");
        callXuYong();
        assertEquals("您呼叫的医生不在线", ShadowToast.getTextOfLatestToast());
    }
}
