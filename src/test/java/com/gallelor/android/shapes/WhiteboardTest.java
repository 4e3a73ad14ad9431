/*
 * Checks the whiteboard surface of a joined meeting in both directions. Touches dispatched to the
 * board become shapes that a peer receives as whiteboard status payloads, and shape messages that
 * peers send through MeetingServer.whiteboard become entries of board.getShapes(). Each test
 * starts a fresh server and joins in setUp, and leaves in tearDown. Received payloads are read as
 * little-endian ints with readInt, and outgoing ones are built with ByteBuffer in the same byte
 * order.
 */
package com.gallelor.android.shapes;

import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.join;
import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.readInt;
import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.gallelor.android.ActiveMeeting7.ActiveMeeting7Activity;
import com.gallelor.android.ActiveMeeting7.MeetingState;
import com.gallelor.android.ActiveMeeting7.MeetingTestSupport;
import com.gallelor.android.ActiveMeeting7.MeetingTestSupport.Peer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import meetingserver.MeetingServer;

/**
 * A stroke drawn on the whiteboard goes to the room and comes back, and another
 * participant's stroke and arrow (at a negative coordinate too) are drawn here; then the sync rules (the whole board for a late joiner, a
 * shape deleted by its owner).
 */
@RunWith(RobolectricTestRunner.class)
public class WhiteboardTest {
    private SurfaceEwb board;

    @Before
    public void setUp() throws Exception {
        MeetingTestSupport.start();
        // With no names given, nobody else is in the room when the meeting opens; each test
        // creates its peers afterwards, so they arrive as later participants.
        join();
        // Read only after join, once the meeting that owns the board is open.
        board = ActiveMeeting7Activity.surfaceEwb;
    }

    @After
    public void tearDown() {
        MeetingTestSupport.leave();
    }

    private void touch(int action, float x, float y) {
        // Down time and event time are both now, metastate is 0, and the event has a single
        // pointer; it is recycled after dispatch because obtain takes it from a pool.
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        board.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Opens the board full screen and its tool bar. */
    private void openBoard() throws Exception {
        touch(MotionEvent.ACTION_DOWN, 60, 60);
        // Lets the main looper handle the first touch before the corner tap, which targets (2,
        // height - 2), near the board's bottom-left corner.
        MeetingTestSupport.settle();
        touch(MotionEvent.ACTION_DOWN, 2, board.getHeight() - 2);
        touch(MotionEvent.ACTION_UP, 2, board.getHeight() - 2);
    }

    /** Opens the board full screen and its tool bar, then draws from (60,60) to (120,90). */
    private void drawStroke() throws Exception {
        openBoard();
        // Four touches, one down, two moves and one up, give the four points the first test
        // expects in its stroke.
        touch(MotionEvent.ACTION_DOWN, 60, 60);
        touch(MotionEvent.ACTION_MOVE, 80, 70);
        touch(MotionEvent.ACTION_MOVE, 100, 80);
        touch(MotionEvent.ACTION_UP, 120, 90);
    }

    /** The shape messages (type 0) of a whiteboard payload list that carry a tool type. */
    private static int countShapes(List<byte[]> payloads, int owner, int type) {
        // Counts payloads whose first int is 0, with the owner at offset 8 and the tool type at
        // offset 16.
        int n = 0;
        for (byte[] p : payloads) {
            // The length check keeps the reads at offsets 8 and 16, which cover bytes 8 to 19,
            // inside the payload.
            if (readInt(p, 0) == 0 && p.length > 20 && readInt(p, 8) == owner && readInt(p, 16) == type) {
                n++;
            }
        }
        return n;
    }

    /** The delete message (tool type 9) peer received, or null. */
    private static byte[] deletion(Peer peer) {
        for (byte[] p : peer.received(ActiveMeeting7Activity.STATUS_EWB_DATA)) {
            // Tool type 9 at offset 16 marks a delete message, whatever its owner.
            if (p.length > 20 && readInt(p, 16) == 9) {
                return p;
            }
        }
        return null;
    }

    /** A shape message of another client: tool type (2 freehand, 6 arrow) and points, x in the low 16 bits. */
    private static byte[] shape(int type, int owner, int slot, int... xy) {
        // 16 bytes hold the four header ints, 10 more hold the colour int, two bytes and the point
        // count, and each point takes 4 bytes; three points (6 ints) give 16 + 10 + 12 = 38 bytes.
        ByteBuffer b = ByteBuffer.allocate(16 + 10 + 2 * xy.length).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(0).putInt(owner).putInt(slot).putInt(type);
        b.putInt(0x0000FF).put((byte) 0).put((byte) 4).putInt(xy.length / 2);
        for (int i = 0; i < xy.length; i += 2) {
            // The mask keeps only x's low 16 bits, and the shift puts y in the high half with its
            // sign; (40, -5) packs to 0xFFFB0028.
            b.putInt(xy[i] & 0xFFFF | xy[i + 1] << 16);
        }
        return b.array();
    }

    @Test
    public void strokeGoesToTheRoomAndTheOthersStrokeIsDrawnHere() throws Exception {
        // The peer joins before drawing so that it is in the room when the stroke is sent.
        final Peer peer = new Peer(MeetingTestSupport.ROOM, "resident1");
        drawStroke();

        // Exactly one freehand shape (tool 2) owned by this client must arrive, and waitFor fails
        // after its 8000 ms default.
        waitFor(() -> countShapes(peer.received(ActiveMeeting7Activity.STATUS_EWB_DATA), MeetingState.currentUserId, 2) == 1);
        assertEquals(1, board.getShapes().size());
        Shape mine = board.getShapes().get(0);
        assertTrue(mine instanceof FreehandShape);
        assertEquals(4, mine.getPoints().size());

        // Slot 1 with three points; the second point, (40, 40), is checked once the shape is drawn
        // here.
        byte[] stroke = shape(2, peer.session.getUserId(), 1, 10, 10, 40, 40, 80, 20);
        MeetingServer.get().whiteboard(peer.session, stroke, stroke.length);
        waitFor(() -> board.getShapes().size() == 2);
        Shape theirs = board.getShapes().get(1);
        assertEquals(peer.session.getUserId(), theirs.getStyle().getOwnerId());
        assertEquals(new PointF(40, 40), theirs.getPoints().get(1));

        // The negative y checks that the sign survives the packing in shape() and the decoding on
        // the board.
        byte[] arrow = shape(6, peer.session.getUserId(), 2, 10, 10, 40, -5);
        MeetingServer.get().whiteboard(peer.session, arrow, arrow.length);
        waitFor(() -> board.getShapes().size() == 3);
        assertTrue(board.getShapes().get(2) instanceof ArrowShape);
        assertEquals(new PointF(40, -5), board.getShapes().get(2).getPoints().get(1));
    }

    @Test
    public void aLateJoinerGetsTheWholeBoardAndAnOwnerDeletesItsShape() throws Exception {
        // The stroke is drawn before the late peer logs in, so the board already holds one shape
        // when it joins.
        drawStroke();
        final Peer late = new Peer(MeetingTestSupport.ROOM, "resident2");
        waitFor(() -> !late.received(ActiveMeeting7Activity.STATUS_EWB_DATA).isEmpty());
        byte[] all = late.received(ActiveMeeting7Activity.STATUS_EWB_DATA).get(0);
        // The first payload a late joiner receives has 2 in its first int and 1 in its second,
        // matching the single stroke on the board.
        assertEquals(2, readInt(all, 0));
        assertEquals(1, readInt(all, 4));

        byte[] stroke = shape(2, late.session.getUserId(), 5, 10, 10, 20, 20);
        MeetingServer.get().whiteboard(late.session, stroke, stroke.length);
        waitFor(() -> board.getShapes().size() == 2);
        // Seven ints: kind 0, owner, slot 5, tool 9, then a 1 matching the single owner and slot
        // pair that follows, which names the stroke just sent on slot 5.
        byte[] delete = ByteBuffer.allocate(28).order(ByteOrder.LITTLE_ENDIAN).putInt(0).putInt(late.session.getUserId())
                .putInt(5).putInt(9).putInt(1).putInt(late.session.getUserId()).putInt(5).array();
        MeetingServer.get().whiteboard(late.session, delete, delete.length);
        waitFor(() -> board.getShapes().size() == 1);
        // Only the other participant's shape is removed; the stroke drawn here stays.
        assertEquals(MeetingState.currentUserId, board.getShapes().get(0).getStyle().getOwnerId());
    }

    @Test
    public void aSelectionBoxTellsTheRoomOfEachOwnersShapeOnTheSameSlot() throws Exception {
        openBoard();
        final Peer one = new Peer(MeetingTestSupport.ROOM, "resident1");
        final Peer two = new Peer(MeetingTestSupport.ROOM, "resident2");
        // Both peers use slot 3, and both shapes are drawn, so a slot alone does not identify a
        // shape.
        byte[] a = shape(2, one.session.getUserId(), 3, 10, 10, 20, 20);
        byte[] b = shape(2, two.session.getUserId(), 3, 30, 10, 40, 20);
        MeetingServer.get().whiteboard(one.session, a, a.length);
        MeetingServer.get().whiteboard(two.session, b, b.length);
        waitFor(() -> board.getShapes().size() == 2);
        // no tool bar button picks the selection box (tool 9), so it is set directly
        ReflectionHelpers.setField(board, "toolType", 9);
        // Dragging from (1, 1) to (200, 200) encloses every point of both shapes, which lie
        // between 10 and 40.
        touch(MotionEvent.ACTION_DOWN, 1, 1);
        touch(MotionEvent.ACTION_MOVE, 200, 200);
        touch(MotionEvent.ACTION_UP, 200, 200);
        waitFor(() -> deletion(one) != null);
        // Offset 20 of the delete message holds 2, one for each owner's shape on slot 3.
        assertEquals(2, readInt(deletion(one), 20));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCircleIsDrawnAsAnOutlineInItsColourAndWidth() {
        CircleShape circle = new CircleShape();
        circle.getStyle().setColor(Color.BLUE);
        circle.setLineWidth(4);
        circle.addPoint(new PointF(10, 10));
        circle.addPoint(new PointF(50, 50));
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        circle.draw(new Canvas(bitmap));
        // The points span a box with centre (30, 30) and radius 20, so (30, 10) lies on the top of
        // the outline.
        assertEquals(Color.BLUE, bitmap.getPixel(30, 10));
        // The centre stays 0, fully transparent, because the circle is an outline and not filled.
        assertEquals(0, bitmap.getPixel(30, 30));
    }
}
