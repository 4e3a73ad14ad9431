package com.lanrator.tool;

import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.gallelor.android.ActiveMeeting7.ActiveMeeting7Activity;
import com.gallelor.android.ActiveMeeting7.Login1Activity;
import com.gallelor.android.ActiveMeeting7.MeetingTestSupport;
import com.lanrator.PresenceTestSupport;
import com.lanrator.PresenceTestSupport.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * J135: a video call to a doctor rings the doctor's device; when the doctor accepts, the meeting
 * opens its login screen and then the room. A doctor who is offline gets no call.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorVideoCallTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        MeetingTestSupport.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PresenceTestSupport.goOnline(activity, "R0001");
    }

    @After
    public void tearDown() {
        MeetingTestSupport.leave();
    }

    @Test
    public void acceptedCallOpensLoginThenTheRoom() throws Exception {
        final Device doctor = new Device("D0001");

        IPTVUtils.getInstance().callUserStart(activity, "D0001", "1001", "张三");
        waitFor(() -> !doctor.invitations.isEmpty());
        assertTrue(doctor.invitations.get(0).contains("RoomID=1001&SrvIP=0.0.0.0'&NickName=张三"));

        com.gallelor.android.ActiveMeeting7.MeetingTestSupport.settle();
        meetingserver.MeetingServer.get().presenceReply(doctor.session, "Res=1101");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActiveMeeting7Activity.class.getName(), started.getComponent().getClassName());

        ActivityController<ActiveMeeting7Activity> meeting = Robolectric.buildActivity(ActiveMeeting7Activity.class, started).setup();
        ShadowActivity.IntentForResult request = shadowOf(meeting.get()).getNextStartedActivityForResult();
        assertEquals(Login1Activity.class.getName(), request.intent.getComponent().getClassName());
        final ActivityController<Login1Activity> login = MeetingTestSupport.openLogin(request);
        waitFor(() -> login.get().isFinishing());
        MeetingTestSupport.returnResult(meeting, request, login);
        waitFor(() -> ActiveMeeting7Activity.isLogined);
        assertEquals("1001", ActiveMeeting7Activity.m_roomid);
    }

    @Test
    public void offlineDoctorIsNotCalled() throws Exception {
        IPTVUtils.getInstance().callUserStart(activity, "D0002", "1001", "张三");

        assertEquals("您呼叫的医生不在线", ShadowToast.getTextOfLatestToast());
    }
}
