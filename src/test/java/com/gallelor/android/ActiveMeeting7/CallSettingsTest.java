/*
 * Drives the meeting activity's settings dialog under Robolectric and checks where each choice
 * lands. The transport protocol goes to ConfigStore, the encoder type goes under encodeCodeType in
 * the loginInfo preferences, and the H.265 choice sets the static m_isUseEncodeH265 flag. setUp
 * registers an HEVC encoder before any meeting starts, and each test joins through
 * MeetingTestSupport and leaves in tearDown. The first test runs three dialog rounds in order: 取消,
 * then back, then 确定. The second test joins by link and confirms without touching any row.
 */
package com.gallelor.android.ActiveMeeting7;

import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.join;
import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaFormat;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.gallelor.android.update.ConfigStore;
import com.talbevan.client.AppRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

/**
 * The call settings are saved on 确定 and left as stored and unused on 取消 or back, the H.265
 * choice is kept in loginInfo and the meeting takes the new settings (message 1066).
 */
@RunWith(RobolectricTestRunner.class)
public class CallSettingsTest {

    @Before
    public void setUp() {
        MeetingTestSupport.start();
        // The encoder is added before join(), and the tests assert m_isCanEncodeH265 after
        // joining, so it has to be in the codec list by the time the meeting looks.
        MediaFormat hevc = new MediaFormat();
        hevc.setString(MediaFormat.KEY_MIME, VoipConfig.mimeHevc);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.hevc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(hevc)
                        .setIsEncoder(true).setColorFormats(new int[] { 21 }).build()).build());
    }

    @After
    public void tearDown() {
        MeetingTestSupport.leave();
    }

    @Test
    public void cancelOrBackKeepsTheStoredSettingsAndOkSavesTransportAndH265Choice() throws Exception {
        ActiveMeeting7Activity meeting = join();
        assertTrue(ActiveMeeting7Activity.m_isCanEncodeH265);
        AppRun.click(meeting, "设置");
        // The dialog's decor view is kept so the clicks below search that window and not the
        // activity behind it.
        View cancelled = AppRun.dialog().getWindow().getDecorView();
        AppRun.click(cancelled, "传输协议");
        AppRun.click(cancelled, "H.265编码");
        AppRun.click(cancelled, "取消");
        // The protocol row was toggled in the dialog but must still read 0 after 取消.
        assertEquals(0, ConfigStore.load(meeting).protocol);
        // The default of 3 equals the expected value. This passes whether 取消 left the key
        // unwritten or left a stored 3, and fails only on a write of some other value.
        assertEquals(3, meeting.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getInt("encodeCodeType", 3));
        assertFalse(ActiveMeeting7Activity.m_isUseEncodeH265);

        AppRun.click(meeting, "设置");
        AppRun.click(AppRun.dialog().getWindow().getDecorView(), "H.265编码");
        AppRun.dialog().onBackPressed();
        // settle runs the work the back press queued before the preferences are read.
        AppRun.settle();
        assertEquals(3, meeting.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getInt("encodeCodeType", 3));
        assertFalse(ActiveMeeting7Activity.m_isUseEncodeH265);

        AppRun.click(meeting, "设置");
        View dialog = AppRun.dialog().getWindow().getDecorView();
        AppRun.click(dialog, "传输协议");
        AppRun.click(dialog, "H.265编码");
        // After 确定, encodeEnabled is asserted false, so this row changes the stored
        // hardware-encode setting alongside the protocol and codec choices.
        AppRun.click(dialog, "硬件编码");
        AppRun.click(dialog, "确定");

        assertEquals(1, ConfigStore.load(meeting).protocol);
        assertFalse(ConfigStore.load(meeting).encodeEnabled);
        // Here the default is 0, unlike the reads above, so only a stored 10 passes; this is the
        // value written for the H.265 choice.
        assertEquals(10, meeting.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getInt("encodeCodeType", 0));
        assertTrue(ActiveMeeting7Activity.m_isUseEncodeH265);
    }

    @Test
    public void okWhereTheCodecRowIsHiddenKeepsTheStoredH264() throws Exception {
        // serverutf8=1 is appended to the link MeetingTestSupport builds for ROOM with the user
        // name 王伟.
        String link = MeetingTestSupport.link(MeetingTestSupport.ROOM, "王伟") + "&serverutf8=1";
        ActivityController<ActiveMeeting7Activity> meeting = Robolectric.buildActivity(ActiveMeeting7Activity.class,
                new Intent().setData(Uri.parse(link))).setup();
        // The meeting starts login for a result, and that intent is handed to openLogin, which
        // brings up Login1Activity.
        ActivityController<Login1Activity> login = MeetingTestSupport.openLogin(
                shadowOf(meeting.get()).getNextStartedActivityForResult());
        final ListView rooms = (ListView) login.get().findViewById(AppResources.IdRes.meetingList);
        // The room list is filled asynchronously, so row 0 is clicked only once an adapter is set.
        waitFor(() -> rooms.getAdapter() != null);
        rooms.performItemClick(null, 0, 0);
        waitFor(() -> ActiveMeeting7Activity.isLogined);
        assertTrue(ActiveMeeting7Activity.m_isCanEncodeH265);

        AppRun.click(meeting.get(), "设置");
        AppRun.click(AppRun.dialog().getWindow().getDecorView(), "确定");

        // Default 0 again, so 3 must actually be stored. Confirming the untouched dialog writes 3,
        // the same value the first test expects before any H.265 choice.
        assertEquals(3, meeting.get().getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getInt("encodeCodeType", 0));
    }
}
