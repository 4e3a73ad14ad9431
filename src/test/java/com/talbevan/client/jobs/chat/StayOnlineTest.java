package com.talbevan.client.jobs.chat;

import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.gallelor.android.ActiveMeeting7.MeetingTestSupport;
import com.lanrator.BootBroadcase.MyServiceServer;
import com.talbevan.client.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import meetingserver.MeetingServer;

/** Signing in from the My tab on the login screen (2) starts the presence service, which logs the resident in to presence. */
@RunWith(RobolectricTestRunner.class)
public class StayOnlineTest {

    /** The main activity the last online() started. */
    static android.app.Activity main;

    /** Starts the app, signs mobile in from its My tab and runs the presence service the app starts, as Android would; returns the resident's presence name. */
    static String online(String mobile) throws Exception {
        MeetingTestSupport.start();
        MyServiceServer.m_AppGlobal = null;
        MyServiceServer.m_MainHandlerMsg = null;
        main = Chats.home(mobile);
        Application app = RuntimeEnvironment.getApplication();
        Intent service = shadowOf(app).getNextStartedService();
        while (service != null && !MyServiceServer.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(app).getNextStartedService();
        }
        assertEquals(MyServiceServer.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(MyServiceServer.class, service).create();
        MyServiceServer.m_MainHandlerMsg.sendEmptyMessage(3003); // forget the address of an earlier test's login
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE")); // the network state a new receiver gets
        AppRun.later(20);
        final String nick = app.getSharedPreferences("loginInfo", 0).getString("join_et_nickname", "");
        waitFor(() -> MeetingServer.get().presenceUserId(nick) != 0);
        return nick;
    }

    @After
    public void tearDown() {
        MeetingTestSupport.leave();
    }

    @Test
    public void residentGoesOnlineUnderHisId() throws Exception {
        assertEquals("1001", online("13800001001"));
    }
}
