package com.lanrator;

import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.lanrator.BootBroadcase.MyServiceServer;
import com.lanrator.tool.IPTVUtils;
import com.talbevan.client.JkxApp;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import meetingserver.MeetingServer;

/**
 * Puts this device online on the stand-in presence server the way the app does, and plays
 * another device there.
 */
public class PresenceTestSupport {

    /**
     * Saves nick as the presence name, starts the presence service and lets a connectivity change
     * log it in (3003 first clears the IP of an earlier test's login).
     */
    public static void goOnline(Activity activity, String nick) throws Exception {
        MyServiceServer.m_AppGlobal = null;
        MyServiceServer.m_MainHandlerMsg = null;
        SharedPreferences sp = JkxApp.getInstance().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
        sp.edit().putString("join_et_nickname", nick).putString("join_et_roompass", nick)
                .putString("join_et_server1", "127.0.0.1").commit();
        IPTVUtils.getInstance().initIptv(activity, sp);
        Robolectric.buildService(MyServiceServer.class).create();
        MyServiceServer.m_MainHandlerMsg.sendEmptyMessage(3003);
        activity.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        waitFor(() -> MeetingServer.get().presenceUserId(nick) != 0);
    }

    /** Another device logged in to presence, recording what it receives. */
    public static class Device implements MeetingServer.PresenceClient {
        public final List<String> invitations = new ArrayList<>();
        public final List<Integer> states = new ArrayList<>();
        public final MeetingServer.PresenceSession session;

        public Device(String nick) {
            session = MeetingServer.get().presenceLogin(nick, this);
        }

        public synchronized void invitation(byte[] data) {
            invitations.add(new String(data));
        }

        public synchronized void ack(int state) {
            states.add(state);
        }
    }
}
