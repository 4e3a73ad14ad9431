package com.lanrator.callmeetingactivity;

import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.gallelor.android.ActiveMeeting7.MeetingTestSupport;
import com.lanrator.PresenceTestSupport;
import com.lanrator.PresenceTestSupport.Device;
import com.talbevan.client.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import meetingserver.MeetingServer;

/**
 * Refusing an invitation on the ring screen tells the caller 1105 (AnswerInvitationTest
 * accepts one).
 */
@RunWith(RobolectricTestRunner.class)
public class InvitationTest {
    private Device resident;

    @Before
    public void setUp() throws Exception {
        MeetingTestSupport.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PresenceTestSupport.goOnline(activity, "D0001");
        resident = new Device("R0001");
    }

    @After
    public void tearDown() {
        MeetingTestSupport.leave();
    }

    private PushNotifyActivity ring() throws Exception {
        String invitation = "Exe=&Param='RoomID=1001&SrvIP=0.0.0.0'&NickName=张三&ShowType=1&iactive=x";
        MeetingServer.get().presenceInvite(resident.session, MeetingServer.get().presenceUserId("D0001"), invitation.getBytes());
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PushNotifyActivity ring = Robolectric.buildActivity(PushNotifyActivity.class, started).setup().get();
        assertEquals("张三邀请您视频通话", ((TextView) ring.findViewById(R.id.push_message)).getText().toString());
        return ring;
    }

    @Test
    public void refusingTellsTheCaller() throws Exception {
        PushNotifyActivity ring = ring();

        ring.findViewById(R.id.tv_cancel).performClick();

        waitFor(() -> resident.states.size() == 1);
        assertEquals(Integer.valueOf(1105), resident.states.get(0));
    }
}
