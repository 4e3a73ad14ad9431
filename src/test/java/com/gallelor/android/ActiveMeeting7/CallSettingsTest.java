package com.gallelor.android.ActiveMeeting7;

import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.join;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.MediaFormat;

import com.gallelor.android.update.ConfigStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

/**
 * J148: the call settings are saved, the H.265 choice is kept in loginInfo and the meeting takes
 * the new settings (message 1066).
 */
@RunWith(RobolectricTestRunner.class)
public class CallSettingsTest {

    @Before
    public void setUp() {
        MeetingTestSupport.start();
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
    public void okSavesTransportAndH265ChoiceAndTheMeetingTakesThem() throws Exception {
        ActiveMeeting7Activity meeting = join();
        assertTrue(ActiveMeeting7Activity.m_isCanEncodeH265);
        CallSettingsDialog dialog = new CallSettingsDialog(meeting, AppResources.LayoutRes2.dialogTheme);
        dialog.show();

        dialog.findViewById(AppResources.IdRes.row_transport).performClick();
        dialog.findViewById(AppResources.IdRes.row_encode_type).performClick();
        dialog.findViewById(AppResources.IdRes.button_ok).performClick();
        MeetingTestSupport.settle();

        assertEquals(1, ConfigStore.load(meeting).protocol);
        assertEquals(10, meeting.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getInt("encodeCodeType", 0));
        assertTrue(ActiveMeeting7Activity.m_isUseEncodeH265);
    }
}
