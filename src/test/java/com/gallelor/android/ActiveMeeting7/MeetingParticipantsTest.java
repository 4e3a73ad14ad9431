package com.gallelor.android.ActiveMeeting7;

import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.join;
import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.gallelor.android.ActiveMeeting7.MeetingTestSupport.Peer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import meetingserver.MeetingServer;

/**
 * J146-J147: the participant list, sorted by status and by the pinyin of the names, and the
 * host giving the floor from it; then the rules of the user-list packet.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingParticipantsTest {

    @Before
    public void setUp() {
        MeetingTestSupport.start();
    }

    @After
    public void tearDown() {
        MeetingTestSupport.leave();
    }

    private static List<String> names(List<UserListManager.UserEntry> users) {
        List<String> names = new ArrayList<>();
        for (UserListManager.UserEntry u : users) {
            names.add(u.nickName);
        }
        return names;
    }

    @Test
    public void listShowsMeFirstThenTheHostThenTheOthersByPinyin() throws Exception {
        new Peer(MeetingTestSupport.ROOM, "王五");
        new Peer(MeetingTestSupport.ROOM, "张三");
        new Peer(MeetingTestSupport.ROOM, "李四");
        new Peer(MeetingTestSupport.ROOM, "Anna");
        ActiveMeeting7Activity meeting = join();

        UserGridDialog dialog = new UserGridDialog(meeting, AppResources.LayoutRes2.dialogTheme);

        assertEquals(java.util.Arrays.asList("resident1", "王五", "Anna", "李四", "张三"), names(UserGridDialog.pageUsers));
    }

    @Test
    public void hostGivesTheFloorToAParticipantFromItsSpeakerIcon() throws Exception {
        ActiveMeeting7Activity meeting = join();
        final Peer resident = new Peer(MeetingTestSupport.ROOM, "resident1");
        waitFor(() -> ActiveMeeting7Activity.mUserList.users.size() == 2);
        UserGridDialog dialog = new UserGridDialog(meeting, AppResources.LayoutRes2.dialogTheme);
        dialog.show();
        ListView list = (ListView) dialog.findViewById(R.id.listOfUsers);
        int row = names(UserGridDialog.pageUsers).indexOf("resident1");

        View view = list.getAdapter().getView(row, null, list);
        view.findViewById(AppResources.IdRes.SPEAKER_ICON).performClick();

        waitFor(() -> (ActiveMeeting7Activity.mUserList.getUser(resident.session.getUserId()).flags
                & MeetingState.flagBroadcast) != 0);
        boolean told = false;
        for (byte[] p : resident.received(ActiveMeeting7Activity.STATUS_USER_STATUS)) {
            told |= MeetingTestSupport.readInt(p, 0) == resident.session.getUserId()
                    && MeetingTestSupport.readInt(p, 4) == MeetingState.flagBroadcast && p[8] == 1;
        }
        assertTrue(told);
    }

    @Test
    public void userListPacketKeepsUsersWithFlagsAndStopsAtATruncatedEntry() throws Exception {
        join();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(3).array());
        out.write(user(7, MeetingState.bitMicOn, "张三"));
        out.write(user(8, 0, "nobody"));
        out.write(user(9, MeetingState.bitMicOn, "9号"), 0, 20);
        byte[] data = out.toByteArray();

        HashMap<Integer, UserListManager.UserEntry> users = ActiveMeeting7Activity.mUserList.parseUserList(data, data.length);

        assertEquals(1, users.size());
        assertEquals("张三", users.get(7).nickName);
        assertEquals("Z", users.get(7).sortLetter);
    }

    private static byte[] user(int id, int flags, String name) {
        byte[] n = name.getBytes(Charset.forName("GBK"));
        return ByteBuffer.allocate(28 + n.length).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(id).putInt(flags).putInt(0).putInt(0).putInt(0).putInt(0).putInt(n.length).put(n).array();
    }
}
