package com.gallelor.android.ActiveMeeting7;

import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.join;
import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gallelor.android.ActiveMeeting7.MeetingTestSupport.Peer;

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
 * J145: the local user's status (hand, voice) goes to the server and comes back into the user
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

    @Test
    public void raisedHandComesBackIntoTheListAndTheHostGivingTheFloorOpensTheMicrophone() throws Exception {
        ActiveMeeting7Activity meeting = join("徐勇");
        Peer host = MeetingTestSupport.present.get(0);
        assertFalse(MeetingState.adminStatus);

        ActiveMeeting7Activity.mUserStatus.setHandRaised(1);
        waitFor(() -> (ActiveMeeting7Activity.mUserList.getUser(MeetingState.currentUserId).flags & MeetingState.bitRaise) != 0);
        assertTrue(MeetingState.handRaised);

        MeetingServer.get().setUserFlag(host.session, MeetingState.currentUserId, MeetingState.flagBroadcast, true);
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
        MeetingState state = ActiveMeeting7Activity.mUserStatus;

        state.parseStatusPacket(ints(MeetingState.adminEventCode, 0, 0), 12);
        MeetingTestSupport.settle();
        assertFalse(MeetingState.adminStatus);
        assertEquals("您已不是主持人", ShadowToast.getTextOfLatestToast());

        state.parseStatusPacket(ints(MeetingState.adminEventCode, 2, 0), 12);
        assertFalse(MeetingState.adminStatus);

        state.parseStatusPacket(ints(MeetingState.hostEventCode, 0, 0), 12);
        MeetingTestSupport.settle();
        assertFalse(MeetingState.micOn);
        assertEquals("主持人已关闭麦克风", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userStatusPacketSetsOwnFlagsOnlyForTheLocalUser() throws Exception {
        join();
        MeetingState state = ActiveMeeting7Activity.mUserStatus;
        byte[] other = ByteBuffer.allocate(9).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(MeetingState.currentUserId + 1).putInt(MeetingState.flagBanText).put((byte) 1).array();
        byte[] mine = ByteBuffer.allocate(9).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(MeetingState.currentUserId).putInt(MeetingState.flagBanText | MeetingState.bitHostTalk).put((byte) 1).array();

        state.parseUserStatusPacket(other, 9);
        assertFalse(MeetingState.banned);
        state.parseUserStatusPacket(mine, 9);
        assertTrue(MeetingState.banned);
        assertTrue(MeetingState.presenting);
        state.parseUserStatusPacket(mine, 8);
        assertTrue(MeetingState.banned);
    }
}
