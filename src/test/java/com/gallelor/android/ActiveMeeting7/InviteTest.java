/*
 * Starts a MeetingWebServer whose phone groups come from a system property and points the app at
 * it through BaseActivity.WEB_URL_PROPERTY. It then walks the invite flow: participants dialog,
 * 邀请, the invite activity's group list and a typed number, then 确定. The server records each
 * invitation as a map, and the test checks it for the attendees and the room, then checks the
 * success toast. Both properties are cleared in tearDown so later tests start without them.
 */
package com.gallelor.android.ActiveMeeting7;

import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.join;
import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.talbevan.client.AppRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import meetingserver.MeetingWebServer;

/**
 * Contacts picked from the phone groups of the meeting web server, and numbers typed in, are
 * invited to the room.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    private MeetingWebServer web;

    @Before
    public void setUp() throws Exception {
        MeetingTestSupport.start();
        // Format as given: a group name, a colon, then comma-separated name/number pairs. It is
        // set before the server is started.
        System.setProperty(MeetingWebServer.GROUPS_PROPERTY, "家庭医生:王医生/13800000001,李护士/13800000002");
        web = MeetingWebServer.start(0);
        // The URL is read from the running server and passed to the app as a property.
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
    public void pickedContactAndTypedNumberAreInvitedToTheRoom() throws Exception {
        ActiveMeeting7Activity meeting = join();
        AppRun.click(meeting, "参会人");
        AppRun.click(AppRun.dialog().getWindow().getDecorView(), "邀请");
        final Activity invite = AppRun.follow(meeting);
        final ExpandableListView groups = (ExpandableListView) invite.findViewById(AppResources.IdRes.expandable_list);
        // The groups come from the web server, so the adapter is set only once that reply is in.
        waitFor(() -> groups.getExpandableListAdapter() != null);

        // The row text joins name and number with two spaces.
        AppRun.clickItem(groups, "李护士  13800000002");
        AppRun.type(invite.getWindow().getDecorView(), AppResources.IdRes.phone_email_edit, "13900000009");
        AppRun.click(invite, "添加");
        // Only the typed number shows in the phone list; the picked contact is not listed there
        // but is still expected among the attendees below.
        assertEquals(Arrays.asList("13900000009"), AppRun.rowTexts((ListView) invite.findViewById(AppResources.IdRes.phone_list), android.R.id.text1));
        AppRun.click(invite, "确定");

        // Waiting for the activity to finish gives the invite request time to reach the server.
        waitFor(() -> invite.isFinishing());
        assertEquals(1, web.invitations.size());
        List<String> attendees = Arrays.asList(web.invitations.get(0).get("attendees").split(","));
        // Attendees are compared as sets, so their order in the comma-separated field does not
        // matter.
        assertEquals(new HashSet<>(Arrays.asList("13800000002", "13900000009")), new HashSet<>(attendees));
        // 7201 is the room join() enters, the same one MeetingRoomTest asserts.
        assertEquals("7201", web.invitations.get(0).get("roomId"));
        assertEquals(meeting.getString(AppResources.StringIds.invite_success), ShadowToast.getTextOfLatestToast());
    }
}
