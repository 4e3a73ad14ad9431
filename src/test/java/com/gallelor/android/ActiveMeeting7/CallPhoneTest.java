/*
 * Drives a joined meeting through the participants list into the call screen. A 7-digit number
 * must leave the screen open. An 11-digit number must close it and bring a participant named with
 * a leading 0 into the room. That number, without the 0, must be saved under callphonenum in the
 * IMM_IPHONE preferences.
 */
package com.gallelor.android.ActiveMeeting7;

import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.join;
import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.talbevan.client.AppRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the participants' 呼叫, a phone number of 11 digits or more is dialled into the room
 * with a leading 0 and kept for next time; a shorter one is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CallPhoneTest {

    @Before
    public void setUp() {
        // Each test starts from a fresh meeting and leaves it in tearDown.
        MeetingTestSupport.start();
    }

    @After
    public void tearDown() {
        MeetingTestSupport.leave();
    }

    private static boolean inRoom(String name) {
        // Participants are looked up by nickname in the activity's static user list.
        for (UserListManager.UserEntry u : ActiveMeeting7Activity.mUserList.users.values()) {
            if (name.equals(u.nickName)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void dialledPhoneJoinsTheRoom() throws Exception {
        ActiveMeeting7Activity meeting = join();
        AppRun.click(meeting, "参会人");
        AppRun.click(AppRun.dialog().getWindow().getDecorView(), "呼叫");
        Activity call = AppRun.follow(meeting);

        AppRun.type(call.getWindow().getDecorView(), AppResources.IdRes.phone_input, "1391234");
        AppRun.click(call, "呼叫");
        // Seven digits are below the 11-digit minimum, so the call screen stays open.
        assertFalse(call.isFinishing());

        AppRun.type(call.getWindow().getDecorView(), AppResources.IdRes.phone_input, "13912345678");
        AppRun.click(call, "呼叫");

        assertTrue(call.isFinishing());
        // The participant arrives asynchronously, so the room is polled until the number with its
        // leading 0 shows up.
        waitFor(() -> inRoom("013912345678"));
        assertEquals("13912345678", meeting.getSharedPreferences("IMM_IPHONE", Context.MODE_PRIVATE).getString("callphonenum", ""));
    }
}
