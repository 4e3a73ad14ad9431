package com.gallelor.android.ActiveMeeting7;

import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.join;
import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.ExpandableListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import meetingserver.MeetingWebServer;

/**
 * J151: contacts picked from the phone groups of the meeting web server are invited to the room.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    private MeetingWebServer web;

    @Before
    public void setUp() throws Exception {
        MeetingTestSupport.start();
        System.setProperty(MeetingWebServer.GROUPS_PROPERTY, "家庭医生:王医生/13800000001,李护士/13800000002");
        web = MeetingWebServer.start(0);
        System.setProperty(BaseActivity.WEB_URL_PROPERTY, web.url());
    }

    @After
    public void tearDown() {
        MeetingTestSupport.leave();
        web.stop();
        System.clearProperty(BaseActivity.WEB_URL_PROPERTY);
        System.clearProperty(MeetingWebServer.GROUPS_PROPERTY);
    }

    @Test
    public void pickedContactIsInvitedToTheRoom() throws Exception {
        ActiveMeeting7Activity meeting = join();
        InviteActivityInput invite = Robolectric.buildActivity(InviteActivityInput.class).setup().get();
        final ExpandableListView groups = (ExpandableListView) invite.findViewById(AppResources.IdRes.expandable_list);
        waitFor(() -> groups.getExpandableListAdapter() != null);

        groups.performItemClick(null, 2, 0);
        invite.findViewById(AppResources.IdRes.btn_ok).performClick();

        waitFor(() -> invite.isFinishing());
        assertEquals(1, web.invitations.size());
        assertEquals("13800000002,", web.invitations.get(0).get("attendees"));
        assertEquals("1001", web.invitations.get(0).get("roomId"));
        assertEquals(meeting.getString(AppResources.StringIds.invite_success), ShadowToast.getTextOfLatestToast());
    }
}
