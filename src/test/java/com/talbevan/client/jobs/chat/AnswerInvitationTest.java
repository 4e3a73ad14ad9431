/*
 * Sends a video invitation from a fake doctor device, through the meeting server, to a resident
 * kept online. It follows the app from the ringing screen into the meeting room. Activities the
 * app starts are caught as intents on the application shadow and awaited with waitFor, since they
 * appear later. Each is then either started with AppRun.start or only checked by class and data.
 * The @After leaves the meeting after each test.
 */
package com.talbevan.client.jobs.chat;

import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.gallelor.android.ActiveMeeting7.ActiveMeeting7Activity;
import com.gallelor.android.ActiveMeeting7.MeetingTestSupport;
import com.lanrator.PresenceTestSupport.Device;
import com.lanrator.callmeetingactivity.PushNotifyActivity;
import com.talbevan.client.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import meetingserver.MeetingServer;

/** A doctor's video invitation reaches the signed-in resident as the ringing screen; accepting opens the meeting room. */
@RunWith(RobolectricTestRunner.class)
public class AnswerInvitationTest {

    @After
    public void tearDown() {
        MeetingTestSupport.leave();
    }

    @Test
    public void acceptedInvitationOpensTheRoom() throws Exception {
        String me = StayOnlineTest.online("13800001001");
        Device doctor = new Device("7201");
        // The invite payload carries the room and the caller's nickname. The ringing text and the
        // meeting intent's roomid are checked against these same values.
        MeetingServer.get().presenceInvite(doctor.session, MeetingServer.get().presenceUserId(me),
                "Exe=&Param='RoomID=7201&SrvIP=0.0.0.0'&NickName=徐勇&ShowType=1&iactive=x".getBytes());
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent ring = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity a = AppRun.start(PushNotifyActivity.class, ring);
        assertTrue(AppRun.texts(a).contains("徐勇邀请您视频通话"));
        AppRun.click(a, "确定");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent meeting = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActiveMeeting7Activity.class.getName(), meeting.getComponent().getClassName());
        assertTrue(meeting.getDataString().contains("roomid=7201"));
    }
}
