package com.gallelor.android.ActiveMeeting7;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.ArrayList;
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

    /** Opens the meeting with link, picks the first room of the list and waits until in the room. */
    public static ActiveMeeting7Activity join(String link) throws Exception {
        Intent intent = new Intent().setData(Uri.parse(link));
        ActivityController<ActiveMeeting7Activity> meeting = Robolectric.buildActivity(ActiveMeeting7Activity.class, intent).setup();
        ShadowActivity.IntentForResult request = shadowOf(meeting.get()).getNextStartedActivityForResult();
        final ActivityController<Login1Activity> login = openLogin(request);
        final ListView rooms = (ListView) login.get().findViewById(AppResources.IdRes.meetingList);
        waitFor(() -> login.get().isFinishing() || (rooms.getAdapter() != null && rooms.getAdapter().getCount() > 0));
        if (!login.get().isFinishing()) {
            rooms.performItemClick(rooms.getAdapter().getView(0, null, rooms), 0, 0);
        }
        waitFor(() -> login.get().isFinishing());
        returnResult(meeting, request, login);
        waitFor(() -> ActiveMeeting7Activity.isLogined
                && ActiveMeeting7Activity.mUserList.getUser(MeetingState.currentUserId) != null
                && (MeetingState.adminStatus || ActiveMeeting7Activity.mUserList.users.size() > 1));
        return meeting.get();
    }

    /**
     * A fresh stand-in server, and a microphone that delivers its samples in real time (10 ms per
     * 320 bytes) as a device does.
     */
    public static void start() {
        MeetingServer.reset();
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
        public MeetingServer.Session session;

        public Peer(int roomId, String name) {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("username", name);
            params.put("roomid", String.valueOf(roomId));
            session = MeetingServer.get().connect(params, this);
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

        public synchronized void video(int userId, int channel, int resolution) {
            videos.add(new int[] { userId, channel, resolution });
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
