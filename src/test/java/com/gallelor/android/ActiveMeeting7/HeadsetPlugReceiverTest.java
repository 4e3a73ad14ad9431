/*
 * Sends headset plug broadcasts through the Robolectric application and checks that the
 * speakerphone goes off for state 1 and back on for state 0.
 */
package com.gallelor.android.ActiveMeeting7;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Plugging a headset in turns the speakerphone off, unplugging turns it on again.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadsetPlugReceiverTest {

    @Test
    public void headsetPlugSwitchesTheSpeakerphone() {
        Context app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Starts with the speaker on so the first broadcast has something to switch off.
        audio.setSpeakerphoneOn(true);

        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        // Broadcasts wait on the main looper; idling it delivers this one before the speakerphone
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(audio.isSpeakerphoneOn());

        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(audio.isSpeakerphoneOn());
    }
}
