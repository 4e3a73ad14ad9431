package com.gallelor.android.ActiveMeeting7;

import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.join;
import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.widget.ListView;

import com.gallelor.android.ActiveMeeting7.MeetingTestSupport.Peer;
import com.gallelor.android.stream.StreamSelectDialog;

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
 * J141-J144: remote video, sound both ways, the local camera, and choosing the stream to watch.
 * Media of the other participant reaches the client as datagrams on the port it bound.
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

    private static ActiveMeeting7Activity.StreamIDcls stream(int userId) {
        for (ActiveMeeting7Activity.StreamIDcls s : ActiveMeeting7Activity.m_StreamIDclsList) {
            if (s.streamId == userId) {
                return s;
            }
        }
        return null;
    }

    @Test
    public void openingAParticipantsVideoListsItsStreamAndAKeyFrameRequestIsAnswered() throws Exception {
        ActiveMeeting7Activity meeting = join(MeetingTestSupport.link(1001, "doctor1"));
        final Peer peer = new Peer(1001, "resident1");
        waitFor(() -> ActiveMeeting7Activity.mUserList.getUser(peer.session.getUserId()) != null);

        UserGridDialog users = new UserGridDialog(meeting, AppResources.LayoutRes2.dialogTheme);
        users.toggleUserVideo(ActiveMeeting7Activity.mUserList.getUser(peer.session.getUserId()));
        waitFor(() -> stream(peer.session.getUserId()) != null);
        assertEquals(640, stream(peer.session.getUserId()).resolution);

        stream(peer.session.getUserId()).resolution = 0;
        new VideoDecoder(meeting).requestKeyFrame(0, peer.session.getUserId());
        waitFor(() -> stream(peer.session.getUserId()).resolution == 640);
    }

    @Test
    public void theOthersVoiceIsPlayedAndTheOpenMicrophoneReachesThem() throws Exception {
        final ByteArrayOutputStream played = new ByteArrayOutputStream();
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.write(data, 0, data.length));
        join(MeetingTestSupport.link(1001, "doctor1"));
        final Peer peer = new Peer(1001, "resident1");
        byte[] pcm = new byte[320];
        Arrays.fill(pcm, (byte) 7);

        MeetingServer.get().voice(peer.session, pcm, pcm.length);
        waitFor(() -> played.size() >= 320);
        assertEquals(7, played.toByteArray()[0]);

        ActiveMeeting7Activity.m_ActiveMeeting7Activity.SpeakOpen();
        waitFor(() -> !peer.voices.isEmpty());
    }

    @Test
    public void cameraFramesAreEncodedWithTheConfigBeforeKeyFramesAndSent() throws Exception {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, "video/avc");
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
                        .setIsEncoder(true).setColorFormats(new int[] { MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar }).build())
                .build());
        // a stand-in encoder: each frame starts with its own 16-byte encoded form
        ShadowMediaCodec.addEncoder("test.avc.encoder", new ShadowMediaCodec.CodecConfig(640 * 480 * 3 / 2, 64, (in, out) -> {
            byte[] nal = new byte[16];
            in.get(nal);
            out.put(nal);
        }));
        ActiveMeeting7Activity meeting = join(MeetingTestSupport.link(1001, "doctor1"));
        Peer peer = new Peer(1001, "resident1");
        MeetingServer.get().openVideo(peer.session, MeetingState.currentUserId, 0);
        VideoEncodeWindow camera = ActiveMeeting7Activity.m_MySurfaceList.get(0);

        meeting.check_video_bottom.setChecked(true);
        byte[] sps = frame(0x67);
        byte[] idr = frame(0x65);
        camera.onPreviewFrame(sps, null);
        camera.onPreviewFrame(idr, null);

        waitFor(() -> !peer.videos.isEmpty());
        assertEquals(MeetingState.currentUserId, peer.videos.get(0)[0]);
        assertEquals("H.264 ", camera.codecName);
    }

    private static byte[] frame(int nalType) {
        byte[] f = new byte[640 * 480 * 3 / 2];
        f[3] = 1;
        f[4] = (byte) nalType;
        return f;
    }

    @Test
    public void theChosenStreamIsOpened() throws Exception {
        ActiveMeeting7Activity meeting = join(MeetingTestSupport.link(1001, "doctor1"));
        final Peer first = new Peer(1001, "resident1");
        final Peer second = new Peer(1001, "resident2");
        waitFor(() -> ActiveMeeting7Activity.mUserList.users.size() == 3);
        ActiveMeeting7Activity.callbackVideoData(first.session.getUserId(), 0, 320);
        ActiveMeeting7Activity.callbackVideoData(second.session.getUserId(), 0, 1280);
        waitFor(() -> ActiveMeeting7Activity.m_StreamIDclsList.size() == 2);

        StreamSelectDialog dialog = new StreamSelectDialog(meeting, AppResources.LayoutRes2.dialogTheme);
        dialog.show();
        dialog.populateList();
        ListView list = (ListView) dialog.findViewById(AppResources.IdRes.stream_list);
        list.performItemClick(null, 1, 1);
        dialog.findViewById(AppResources.IdRes.confirm_button).performClick();

        assertEquals(second.session.getUserId(), StreamSelectDialog.selectedStreamId);
        MeetingTestSupport.settle();
        MeetingServer.get().sendVideo(second.session, 100);
        MeetingServer.get().sendVideo(first.session, 100);
        waitFor(() -> stream(second.session.getUserId()).resolution == 640);
        assertEquals(320, stream(first.session.getUserId()).resolution);
    }
}
