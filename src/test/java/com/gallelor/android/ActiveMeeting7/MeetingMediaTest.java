/*
 * Exercises the meeting's media paths against MeetingServer. These are remote video frames sent by
 * Peer sessions, played audio captured through ShadowAudioTrack, camera frames encoded by a
 * Robolectric shadow codec, a pinch on the remote tile, and the 视频源 stream choice. Remote video is
 * checked through MeetingTestSupport.decoded, the frames that reached the decoder, and through the
 * static m_StreamIDclsList that stream() searches. Frames are tiny H.264 byte strings from
 * frame(), told apart by their mark byte, so each test can ask exactly which frames were decoded
 * and which were skipped.
 */
package com.gallelor.android.ActiveMeeting7;

import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.ROOM;
import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.decoded;
import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.join;
import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.MotionEvent;
import android.view.View;

import com.gallelor.android.ActiveMeeting7.MeetingTestSupport.Peer;
import com.talbevan.client.AppRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import meetingserver.MeetingServer;

/**
 * Another participant's video drawn on the remote tile, sound both ways, the local
 * camera, and choosing the stream to watch. Media of the others reaches the client as datagrams
 * on the port it bound.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingMediaTest {

    @Before
    public void setUp() {
        MeetingTestSupport.start();
    }

    @After
    public void tearDown() {
        MeetingTestSupport.leave();
    }

    /**
     * Linear search of the static stream list by streamId. It returns null until the stream is
     * known, which the waits below rely on.
     */
    private static ActiveMeeting7Activity.StreamIDcls stream(int userId) {
        for (ActiveMeeting7Activity.StreamIDcls s : ActiveMeeting7Activity.m_StreamIDclsList) {
            if (s.streamId == userId) {
                return s;
            }
        }
        return null;
    }

    /** An H.264 frame: a key frame starts with its SPS (NAL 7), the others are slices (NAL 1); mark tells it apart. */
    private static byte[] frame(boolean key, int mark) {
        // Eight bytes: the 0,0,0,1 start code, the NAL header (0x67 has type 7, 0x41 type 1), the
        // mark, then two filler bytes. Arrays.equals compares all of them, so two frames match
        // only with the same kind and mark.
        return new byte[] { 0, 0, 0, 1, (byte) (key ? 0x67 : 0x41), (byte) mark, 9, 9 };
    }

    private static void send(Peer peer, int width, byte[] frame) {
        // The width passed here is what the client records as the stream's resolution, as the
        // first test checks with 640.
        MeetingServer.get().sendVideo(peer.session, width, frame, frame.length);
    }

    private static boolean wasDecoded(byte[] frame) {
        // Frames are added to decoded while the tests poll, so the scan holds its lock.
        synchronized (decoded) {
            for (byte[] f : decoded) {
                if (Arrays.equals(f, frame)) {
                    return true;
                }
            }
            return false;
        }
    }

    @Test
    public void aParticipantsVideoIsDecodedOnTheRemoteTileFromTheKeyFrameItAsksFor() throws Exception {
        join();
        final Peer doctor = new Peer(ROOM, "徐勇");
        // Key frame 1 is sent before the doctor casts his video.
        send(doctor, 640, frame(true, 1));
        MeetingServer.get().castVideo(doctor.session, doctor.session.getUserId(), 0, true);

        // Frame 2 is a slice that arrives before any key frame has been decoded. The assert below
        // expects it to be skipped, while key frame 1, sent before the cast, must still reach the
        // decoder.
        send(doctor, 640, frame(false, 2));
        waitFor(() -> wasDecoded(frame(true, 1)));
        send(doctor, 640, frame(false, 3));
        // Frame 2 went out before frame 3, so once 3 is decoded, 2 would already be there if it
        // were going to be.
        waitFor(() -> wasDecoded(frame(false, 3)));
        assertFalse(wasDecoded(frame(false, 2)));
        assertEquals(640, stream(doctor.session.getUserId()).resolution);
    }

    @Test
    public void theOthersVoiceIsPlayedAndMyClosedMicrophoneStaysClosedWhileTheySpeak() throws Exception {
        final ByteArrayOutputStream played = new ByteArrayOutputStream();
        // Every buffer written to an AudioTrack is appended here, giving the bytes actually
        // played.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.write(data, 0, data.length));
        ActiveMeeting7Activity meeting = join();
        final Peer doctor = new Peer(ROOM, "徐勇");
        // The doctor receiving voice shows my microphone is sending before it is closed.
        waitFor(() -> !doctor.voices.isEmpty());

        AppRun.click(meeting, "闭麦");
        // Giving the doctor the broadcast flag is what lets his voice through to my client.
        MeetingServer.get().setUserFlag(doctor.session, doctor.session.getUserId(), MeetingState.flagBroadcast, true);
        byte[] pcm = new byte[320];
        Arrays.fill(pcm, (byte) 7);
        MeetingServer.get().voice(doctor.session, pcm, pcm.length);
        // 320 bytes of 7 go out, and the first played byte must be 7.
        waitFor(() -> played.size() >= 320);
        assertEquals(7, played.toByteArray()[0]);
        // The first settle lets voice already in flight land before the clear. The second gives
        // any new voice time to arrive, so an empty list shows nothing was sent while the doctor
        // spoke.
        MeetingTestSupport.settle();
        synchronized (doctor) {
            doctor.voices.clear();
        }
        MeetingTestSupport.settle();
        assertTrue(doctor.voices.isEmpty());
        assertTrue(AppRun.texts(meeting).contains("开麦"));
    }

    @Test
    public void cameraFramesAreEncodedWithTheConfigBeforeKeyFramesAndSentWithTheirWidth() throws Exception {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, "video/avc");
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
                        .setIsEncoder(true).setColorFormats(new int[] { MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar }).build())
                .build());
        // a stand-in encoder: each frame starts with its own 16-byte encoded form
        ShadowMediaCodec.addEncoder("test.avc.encoder", new ShadowMediaCodec.CodecConfig(640 * 480 * 3 / 2, 64, (in, out) -> {
            // The input buffer of 640*480*3/2 = 460800 bytes matches a 640x480 YUV 4:2:0 frame as
            // camera() builds it. The 64-byte output buffer holds the 16 bytes copied.
            byte[] nal = new byte[16];
            in.get(nal);
            out.put(nal);
        }));
        ActiveMeeting7Activity meeting = join();
        Peer peer = new Peer(ROOM, "徐勇");
        MeetingServer.get().openVideo(peer.session, MeetingState.currentUserId, 0);
        // The first surface in the static list is the camera window, whose preview callback is
        // driven directly below.
        VideoEncodeWindow camera = ActiveMeeting7Activity.m_MySurfaceList.get(0);

        // 视频 is clicked before any frame is fed in.
        AppRun.click(meeting, "视频");
        // The three frames carry NAL types 7 (SPS), 5 (IDR slice) and 1 (non-IDR slice).
        camera.onPreviewFrame(camera(0x67), null);
        camera.onPreviewFrame(camera(0x65), null);
        camera.onPreviewFrame(camera(0x41), null);

        // More than two frames means the third has arrived. The asserts read the sender's id at
        // index 0 and the width at index 2 of the second frame's header.
        waitFor(() -> peer.frames.size() > 2);
        assertEquals(MeetingState.currentUserId, peer.videos.get(1)[0]);
        assertEquals(640, peer.videos.get(1)[2]);
        // Byte 4 of the second frame is 0x67, so the frame sent for the IDR input starts with the
        // SPS config.
        assertEquals(0x67, peer.frames.get(1)[4]);
        // a frame between key frames goes out as encoded, without the config's length
        assertArrayEquals(Arrays.copyOf(camera(0x41), 16), peer.frames.get(2));
        // The expected codecName keeps its trailing space.
        assertEquals("H.264 ", camera.codecName);
    }

    private static byte[] camera(int nalType) {
        // The buffer is 640*480*3/2 = 460800 bytes, the size the encoder's input takes. Bytes 0 to
        // 2 stay zero, so bytes 0 to 4 form a start code and NAL header.
        byte[] f = new byte[640 * 480 * 3 / 2];
        f[3] = 1;
        f[4] = (byte) nalType;
        return f;
    }

    @Test
    public void aPinchHeldAtOneSpreadZoomsTheRemoteTileOnce() throws Exception {
        ActiveMeeting7Activity meeting = join();
        View remote = meeting.findViewById(ActiveMeeting7Activity.ID_REMOTE_VIDEO);

        // Pointer index 1 is shifted into the action's pointer-index bits, so this is the second
        // finger going down, 100 px from the first.
        remote.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100));
        // Five moves at the same 200 px spread must zoom only once: the scale ends at 1.1, not
        // five steps further.
        for (int i = 0; i < 5; i++) {
            remote.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 200));
        }

        // The tile's touch listener is the SurfaceRenderer whose scale is read.
        assertEquals(1.1f, ((SurfaceRenderer) shadowOf(remote).getOnTouchListener()).scale, 0.001f);
    }

    /** Two fingers on a line, spread pixels apart. */
    private static MotionEvent pinch(int action, float spread) {
        // The second pointer gets id 1 so the two ids differ; the first keeps the default 0.
        MotionEvent.PointerProperties[] fingers = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
        fingers[1].id = 1;
        MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
        at[0].x = 100;
        at[0].y = 100;
        at[1].x = 100 + spread;
        at[1].y = 100;
        // After the coords come meta state 0, button state 0, x and y precision 1, device 0, edge
        // flags 0, source 0 and flags 0.
        return MotionEvent.obtain(0, 0, action, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void theChosenStreamKeepsComingToTheRemoteTile() throws Exception {
        ActiveMeeting7Activity meeting = join();
        final Peer doctor = new Peer(ROOM, "徐勇");
        final Peer nurse = new Peer(ROOM, "陈二");
        // The two streams differ in width, 320 and 1280, and the dialog row is later picked by
        // width.
        send(doctor, 320, frame(true, 1));
        send(nurse, 1280, frame(true, 2));
        MeetingServer.get().castVideo(doctor.session, doctor.session.getUserId(), 0, true);
        MeetingServer.get().castVideo(nurse.session, nurse.session.getUserId(), 0, true);
        waitFor(() -> stream(nurse.session.getUserId()) != null && stream(doctor.session.getUserId()) != null);

        AppRun.click(meeting, "视频源");
        View dialog = AppRun.dialog().getWindow().getDecorView();
        // The nurse's stream is chosen by the text 1280.
        AppRun.clickItem(dialog, "1280");
        AppRun.click(dialog, "确定");

        // Nurse frame 3 is a slice sent after the switch, while key frame 2 from before the switch
        // is what must be decoded.
        send(nurse, 1280, frame(false, 3));
        waitFor(() -> wasDecoded(frame(true, 2)));
        // Doctor frame 4 goes out before nurse frame 5, so once 5 is decoded, 4 has had its chance
        // and must be absent.
        send(doctor, 320, frame(false, 4));
        send(nurse, 1280, frame(false, 5));
        waitFor(() -> wasDecoded(frame(false, 5)));
        assertFalse(wasDecoded(frame(false, 4)));
    }
}
