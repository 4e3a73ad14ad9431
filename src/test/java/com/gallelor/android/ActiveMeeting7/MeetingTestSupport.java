package com.gallelor.android.ActiveMeeting7;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;

import com.talbevan.client.jobs.chat.VideoCallMeetingTest;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaCodec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import meetingserver.MeetingServer;

/**
 * Drives the meeting client the way a user does, and plays another participant on the stand-in
 * meeting server.
 */
public class MeetingTestSupport {

    /** Runs the main looper until cond holds; datagrams of the stand-in arrive on their own thread. */
    public static void waitFor(Callable<Boolean> cond) throws Exception {
        waitFor(cond, 8000);
    }

    public static void waitFor(Callable<Boolean> cond, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!cond.call()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets pending datagrams arrive and be handled. */
    public static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    public static String link(int roomId, String nick) {
        return "activemeeting:srvip=127.0.0.1&srvtcpport=11010&username=" + nick + "&nickname=" + nick
                + "&password=&roomid=" + roomId + "&classpwd=&anonymoususer=1&mode=0&sdk_mode=1";
    }

    /** Starts the login screen the meeting screen asked for. */
    public static ActivityController<Login1Activity> openLogin(ShadowActivity.IntentForResult login) {
        return Robolectric.buildActivity(Login1Activity.class, login.intent).setup();
    }

    /** Hands the login screen's result back to the meeting screen. */
    public static void returnResult(ActivityController<ActiveMeeting7Activity> meeting, ShadowActivity.IntentForResult request,
            ActivityController<Login1Activity> login) {
        shadowOf(meeting.get()).receiveResult(request.intent, shadowOf(login.get()).getResultCode(),
                shadowOf(login.get()).getResultIntent());
    }

    /** The meeting room of 王伟's signed doctor 徐勇, which the app's video call opens. */
    public static final int ROOM = 7201;

    /** The participants join(names) put in the room before the meeting opened, in order. */
    public static final List<Peer> present = new ArrayList<>();

    /**
     * Opens the meeting as the app does: 王伟 calls his doctor from the doctor's page, the doctor
     * accepts (VideoCallMeetingTest.callAccepted), with participants of the names given
     * already in the room; waits until in the room, and gives the remote video tile its surface,
     * as Android does once the screen is laid out.
     */
    public static ActiveMeeting7Activity join(String... inRoom) throws Exception {
        present.clear();
        ActiveMeeting7Activity meeting = VideoCallMeetingTest.callAccepted(() -> {
            for (String name : inRoom) {
                present.add(new Peer(ROOM, name));
            }
        });
        waitFor(() -> ActiveMeeting7Activity.isLogined
                && ActiveMeeting7Activity.mUserList.getUser(MeetingState.currentUserId) != null
                && (MeetingState.adminStatus || ActiveMeeting7Activity.mUserList.users.size() > 1));
        View remote = meeting.findViewById(ActiveMeeting7Activity.ID_REMOTE_VIDEO);
        shadowOf((SurfaceView) remote).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888,
                remote.getLayoutParams().width, remote.getLayoutParams().height);
        return meeting;
    }

    /** The frames the video decoders were given, in order. */
    public static final List<byte[]> decoded = Collections.synchronizedList(new ArrayList<byte[]>());

    /**
     * A fresh stand-in server with the doctor's room, a microphone that delivers its samples in
     * real time (10 ms per 320 bytes) as a device does, and an H.264 decoder that keeps the frames
     * it is given.
     */
    public static void start() {
        System.setProperty(MeetingServer.ROOMS_PROPERTY, ROOM + ":徐勇的诊室;1001:视频会诊室");
        MeetingServer.reset();
        decoded.clear();
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(65536, 65536, (in, out) -> {
            byte[] frame = new byte[in.remaining()];
            in.get(frame);
            decoded.add(frame);
            out.put(frame);
        }));
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return 0;
                }
                return size;
            }
        });
    }

    /** Leaves the meeting a test opened, so its sockets and capture stop. */
    public static void leave() {
        if (ActiveMeeting7Activity.m_ActiveMeeting7Activity != null) {
            ActiveMeeting7Activity.m_ActiveMeeting7Activity.exit();
        }
        MeetingServer.reset();
    }

    /** Another participant of the stand-in server, recording what it receives. */
    public static class Peer implements MeetingServer.Client {
        public final List<Integer> codes = new ArrayList<>();
        public final List<byte[]> payloads = new ArrayList<>();
        public final List<byte[]> voices = new ArrayList<>();
        public final List<int[]> videos = new ArrayList<>();
        public final List<byte[]> frames = new ArrayList<>();
        public MeetingServer.Session session;

        /** Connects as name, with further login parameters given as key, value pairs, and logs in to roomId. */
        public Peer(int roomId, String name, String... params) {
            Map<String, String> login = new LinkedHashMap<>();
            login.put("username", name);
            login.put("roomid", String.valueOf(roomId));
            for (int i = 0; i + 1 < params.length; i += 2) {
                login.put(params[i], params[i + 1]);
            }
            session = MeetingServer.get().connect(login, this);
            MeetingServer.get().login(session, roomId, null);
        }

        public synchronized void status(int code, byte[] payload) {
            codes.add(code);
            payloads.add(payload);
        }

        public synchronized void voice(byte[] pcm, int length) {
            byte[] copy = new byte[length];
            System.arraycopy(pcm, 0, copy, 0, length);
            voices.add(copy);
        }

        public synchronized void video(int userId, int channel, int resolution, byte[] frame, int length) {
            videos.add(new int[] { userId, channel, resolution });
            frames.add(frame == null ? null : Arrays.copyOf(frame, length));
        }

        /** The payloads received under code. */
        public synchronized List<byte[]> received(int code) {
            List<byte[]> list = new ArrayList<>();
            for (int i = 0; i < codes.size(); i++) {
                if (codes.get(i) == code) {
                    list.add(payloads.get(i));
                }
            }
            return list;
        }
    }

    public static int readInt(byte[] data, int offset) {
        return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8 | (data[offset + 2] & 0xFF) << 16
                | (data[offset + 3] & 0xFF) << 24;
    }
}
