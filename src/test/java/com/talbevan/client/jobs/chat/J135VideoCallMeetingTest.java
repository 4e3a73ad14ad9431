package com.talbevan.client.jobs.chat;

import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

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

/** J135: 视频问诊 on a signed doctor's page (84) calls the doctor into the doctor's meeting room, or says the doctor is offline. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class J135VideoCallMeetingTest {

    private static void callXuYong() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity a = Chats.signedDoctor(J136StayOnlineTest.main, "王伟", "徐勇");
        a.findViewById(R.id.layout_video).performClick();
        AppRun.settle();
    }

    @After
    public void tearDown() {
        MeetingTestSupport.leave();
    }

    @Test
    public void onlineDoctorIsInvitedToHisRoom() throws Exception {
        J136StayOnlineTest.online("13800001001");
        final Device doctor = new Device("7201");
        callXuYong();
        waitFor(() -> !doctor.invitations.isEmpty());
        assertTrue(doctor.invitations.get(0), doctor.invitations.get(0).contains("RoomID=7201&SrvIP=0.0.0.0'&NickName=王伟"));
    }

    @Test
    public void offlineDoctorIsNotCalled() throws Exception {
        J136StayOnlineTest.online("13800001001");
        callXuYong();
        assertEquals("您呼叫的医生不在线", ShadowToast.getTextOfLatestToast());
    }
}
