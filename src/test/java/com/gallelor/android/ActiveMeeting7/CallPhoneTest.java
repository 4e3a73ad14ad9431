package com.gallelor.android.ActiveMeeting7;

import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.join;
import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J152: a phone number of 11 digits or more is dialled into the room with a leading 0 and kept
 * for next time; a shorter one is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CallPhoneTest {

    @Before
    public void setUp() {
        MeetingTestSupport.start();
    }

    @After
    public void tearDown() {
        MeetingTestSupport.leave();
    }

    private static boolean inRoom(String name) {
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
        CallPhoneActivity call = Robolectric.buildActivity(CallPhoneActivity.class).setup().get();
        EditText number = (EditText) call.findViewById(AppResources.IdRes.phone_input);

        number.setText("1391234");
        call.findViewById(AppResources.IdRes.call_button).performClick();
        assertFalse(call.isFinishing());

        number.setText("13912345678");
        call.findViewById(AppResources.IdRes.call_button).performClick();

        assertTrue(call.isFinishing());
        waitFor(() -> inRoom("013912345678"));
        assertEquals("13912345678", meeting.getSharedPreferences("IMM_IPHONE", Context.MODE_PRIVATE).getString("callphonenum", ""));
    }
}
