package com.gallelor.android.ActiveMeeting7;

import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.join;
import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.readInt;
import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.gallelor.android.ActiveMeeting7.MeetingTestSupport.Peer;
import com.talbevan.client.AppRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import meetingserver.MeetingServer;

/**
 * The local user's status (hand, voice) goes to the server and comes back into the user
 * list, and what the host sets is followed; then the rules of the status packets.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingStatusTest {

    @Before
    public void setUp() {
        MeetingTestSupport.start();
    }

    @After
    public void tearDown() {
        MeetingTestSupport.leave();
    }

    /** Taps the sound icon on my own row of the participants dialog. */
    private static void tapMySound() {
        // My row is found by its label, my name followed by （我）, then climbed to the list's direct
        // child.
        View list = AppRun.dialog().findViewById(R.id.listOfUsers);
        View row = AppRun.find(list, "1001（我）");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        AppRun.tap(row.findViewById(AppResources.IdRes.SOUND_ICON));
    }

    /** My flags in the host's list: his user list at login, then the entries and changes he was sent. */
    private static int myFlagsAtHost(Peer host, int me) {
        int flags = 0;
        // The Peer records packets while the test polls, so the replay holds its lock.
        synchronized (host) {
            // Packets are replayed in the order received. A user list sets my flags outright, a
            // login entry for me takes the int at offset 4, and a status change for me sets or
            // clears the bits at offset 4 according to byte 8. Example: flags 0, then a status
            // with bitRaise and byte 8 = 1 gives bitRaise, and a later one with byte 8 = 0 clears
            // it.
            for (int i = 0; i < host.codes.size(); i++) {
                byte[] p = host.payloads.get(i);
                if (host.codes.get(i) == ActiveMeeting7Activity.STATUS_USER_LIST) {
                    // parseUserList is reused to decode the host's copy of the list.
                    flags = ActiveMeeting7Activity.mUserList.parseUserList(p, p.length).get(me).flags;
                } else if (host.codes.get(i) == ActiveMeeting7Activity.STATUS_USER_LOGIN && readInt(p, 0) == me) {
                    flags = readInt(p, 4);
                } else if (host.codes.get(i) == ActiveMeeting7Activity.STATUS_USER_STATUS && readInt(p, 0) == me) {
                    flags = p[8] == 1 ? flags | readInt(p, 4) : flags & ~readInt(p, 4);
                }
            }
        }
        return flags;
    }

    @Test
    public void handRaisedOnMySoundIconAfterTheHostTookTheFloorShowsInHisListAndHisGivingTheFloorOpensTheMicrophone() throws Exception {
        ActiveMeeting7Activity meeting = join();
        Peer host = new Peer(MeetingTestSupport.ROOM, "徐勇");
        int me = MeetingState.currentUserId;
        waitFor(() -> ActiveMeeting7Activity.mUserList.users.size() == 2);

        // 徐勇 takes the host role (free speech off, as his participants dialog sends it) and the floor
        MeetingServer.get().classStatus(host.session, MeetingState.adminEventCode, true);
        MeetingServer.get().classStatus(host.session, MeetingState.hostEventCode, false);
        MeetingServer.get().clearFlag(host.session, MeetingState.flagBroadcast);
        // Both the 开麦 label and the toast must show before the hand is raised.
        waitFor(() -> AppRun.texts(meeting).contains("开麦") && "您的发言已被关闭".equals(ShadowToast.getTextOfLatestToast()));

        // a raised hand shows in a list only without the voice bit
        int hand = MeetingState.bitRaise | MeetingState.bitBanText;
        AppRun.click(meeting, "参会人");
        tapMySound();
        // The mask covers both bits, so the host must see bitRaise set and bitBanText clear; after
        // the second tap both must be clear.
        waitFor(() -> (myFlagsAtHost(host, me) & hand) == MeetingState.bitRaise);
        assertTrue(MeetingState.handRaised);
        tapMySound();
        waitFor(() -> (myFlagsAtHost(host, me) & hand) == 0);

        // Voices are cleared under the Peer's lock so that only voice sent after the floor is
        // given counts.
        synchronized (host) {
            host.voices.clear();
        }
        MeetingServer.get().setUserFlag(host.session, me, MeetingState.flagBroadcast, true);
        waitFor(() -> MeetingState.broadcasting);
        waitFor(() -> !host.voices.isEmpty());
    }

    private static byte[] ints(int... values) {
        ByteBuffer b = ByteBuffer.allocate(values.length * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (int v : values) {
            b.putInt(v);
        }
        return b.array();
    }

    @Test
    public void adminAndHostMicrophoneCodesOfTheRoomStatusPacket() throws Exception {
        join();
        MeetingState state = ActiveMeeting7Activity.meetingState;

        // Each packet is three ints, 12 bytes: the event code, its value and a third int left 0.
        // Value 0 for the admin code takes the host role away.
        state.parseStatusPacket(ints(MeetingState.adminEventCode, 0, 0), 12);
        // The toast is posted, so settle runs it before it is read.
        MeetingTestSupport.settle();
        assertFalse(MeetingState.adminStatus);
        assertEquals("您已不是主持人", ShadowToast.getTextOfLatestToast());

        // A value of 2 does not turn the host role on.
        state.parseStatusPacket(ints(MeetingState.adminEventCode, 2, 0), 12);
        assertFalse(MeetingState.adminStatus);

        // Value 0 for the host code turns my microphone off.
        state.parseStatusPacket(ints(MeetingState.hostEventCode, 0, 0), 12);
        MeetingTestSupport.settle();
        assertFalse(MeetingState.micOn);
        assertEquals("主持人已关闭麦克风", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userStatusPacketSetsOwnFlagsOnlyForTheLocalUser() throws Exception {
        join();
        MeetingState state = ActiveMeeting7Activity.meetingState;
        // Nine bytes: user id, flag bits, then a byte that is 1 to set them. This one names the
        // user after me.
        byte[] other = ByteBuffer.allocate(9).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(MeetingState.currentUserId + 1).putInt(MeetingState.flagBanText).put((byte) 1).array();
        byte[] mine = ByteBuffer.allocate(9).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(MeetingState.currentUserId).putInt(MeetingState.flagBanText | MeetingState.bitHostTalk).put((byte) 1).array();

        // A packet for another user leaves my banned state alone.
        state.parseUserStatusPacket(other, 9);
        assertFalse(MeetingState.banned);
        state.parseUserStatusPacket(mine, 9);
        assertTrue(MeetingState.banned);
        // bitHostTalk in the same packet sets presenting.
        assertTrue(MeetingState.presenting);
        // With length 8 the set byte lies outside the data, and banned stays true.
        state.parseUserStatusPacket(mine, 8);
        assertTrue(MeetingState.banned);
    }
}
