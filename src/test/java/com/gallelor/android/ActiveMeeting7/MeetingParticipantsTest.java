/*
 * Checks the participant list kept in ActiveMeeting7Activity.mUserList and shown by
 * UserGridDialog. It covers the list's order, the host's speaker icon moving the floor between
 * peers, and parseUserList on a hand-built packet. Peers join through MeetingServer, and the first
 * two tests wait on the list's size before acting, since users arrive asynchronously.
 * UserGridDialog.pageUsers holds the users in the dialog's order, and names() turns them into
 * nicknames.
 */
package com.gallelor.android.ActiveMeeting7;

import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.join;
import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.gallelor.android.ActiveMeeting7.MeetingTestSupport.Peer;
import com.talbevan.client.AppRun;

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
 * The participant list, sorted by status and by the pinyin of the names whichever
 * packet brought them (the user list at login, a join notice later), and the
 * host giving the floor from it, which takes it from whoever speaks on the page; then the rules of
 * the user-list packet.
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
        // Three names come in with me at login, and Anna joins later as a Peer, so the order
        // covers both packets.
        ActiveMeeting7Activity meeting = join("王五", "张三", "李四");
        new Peer(MeetingTestSupport.ROOM, "Anna");
        // 5 counts me, the three from join and Anna.
        waitFor(() -> ActiveMeeting7Activity.mUserList.users.size() == 5);

        AppRun.click(meeting, "参会人");

        // Expected order: me (1001) first, then 王五 as host, then by pinyin initial: Anna A, 李四 L,
        // 张三 Z.
        assertEquals(java.util.Arrays.asList("1001", "王五", "Anna", "李四", "张三"), names(UserGridDialog.pageUsers));
    }

    private static boolean speaks(Peer p) {
        // A user speaks when the broadcast bit is set in its flags in my list.
        return (ActiveMeeting7Activity.mUserList.getUser(p.session.getUserId()).flags & MeetingState.flagBroadcast) != 0;
    }

    @Test
    public void hostGivingTheFloorTakesItFromTheSpeakerOnTheSeventhRow() throws Exception {
        ActiveMeeting7Activity meeting = join();
        final List<Peer> peers = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            peers.add(new Peer(MeetingTestSupport.ROOM, "参会" + i));
        }
        waitFor(() -> ActiveMeeting7Activity.mUserList.users.size() == 7);
        AppRun.click(meeting, "闭麦");
        MeetingServer.get().setUserFlag(peers.get(5).session, peers.get(5).session.getUserId(), MeetingState.flagBroadcast, true);
        waitFor(() -> speaks(peers.get(5)));

        AppRun.click(meeting, "参会人");
        // 参会6 sits at index 6, the seventh row.
        assertEquals(6, names(UserGridDialog.pageUsers).indexOf("参会6"));
        View list = AppRun.dialog().findViewById(R.id.listOfUsers);
        // reveal scrolls 参会1 into view. find returns the text view, so the loop climbs to the
        // list's direct child, the row, before looking up its speaker icon.
        AppRun.reveal(list, "参会1");
        View row = AppRun.find(list, "参会1");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.findViewById(AppResources.IdRes.SPEAKER_ICON).performClick();

        // The floor moves: 参会1 gains the broadcast bit and 参会6 loses it.
        waitFor(() -> speaks(peers.get(0)) && !speaks(peers.get(5)));
    }

    @Test
    public void userListPacketKeepsUsersWithFlagsAndStopsAtATruncatedEntry() throws Exception {
        join();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The packet is a little-endian count of 3, followed by entries built by user().
        out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(3).array());
        out.write(user(7, MeetingState.bitMicOn, "张三"));
        out.write(user(8, 0, "nobody"));
        // Only the first 20 bytes of the third entry are written, ending inside its 28-byte fixed
        // part; the whole packet is 4 + 32 + 34 + 20 = 90 bytes.
        out.write(user(9, MeetingState.bitMicOn, "9号"), 0, 20);
        byte[] data = out.toByteArray();

        HashMap<Integer, UserListManager.UserEntry> users = ActiveMeeting7Activity.mUserList.parseUserList(data, data.length);

        // Only id 7 remains: id 8 has flags 0 and id 9 is cut short, so the header's count of 3
        // does not decide the result.
        assertEquals(1, users.size());
        assertEquals("张三", users.get(7).nickName);
        // sortLetter is the pinyin initial of 张, Z.
        assertEquals("Z", users.get(7).sortLetter);
    }

    private static byte[] user(int id, int flags, String name) {
        // Names are GBK bytes; 张三 takes 4, so its entry is 32 bytes.
        byte[] n = name.getBytes(Charset.forName("GBK"));
        // Seven little-endian ints (id, flags, four zeros and the name length) make the 28 fixed
        // bytes before the name.
        return ByteBuffer.allocate(28 + n.length).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(id).putInt(flags).putInt(0).putInt(0).putInt(0).putInt(0).putInt(n.length).put(n).array();
    }
}
