/*
 * Turns the speakerphone on when the broadcast's "state" extra is 0 and off when it is 1, and
 * mirrors that choice in the public speakerOn flag.
 */
package com.gallelor.android.ActiveMeeting7;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

public class HeadsetPlugReceiver extends BroadcastReceiver {
	private static final String TAG = "HeadsetPlugReceiver";
	public boolean speakerOn = true;

	@Override
	public void onReceive(Context context, Intent intent) {

		AudioManager audiomanager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		// Intents with no "state" extra, or with any other value, leave both the speaker setting
		// and the flag unchanged.
		if (intent.hasExtra("state")) {
			int state = intent.getIntExtra("state", 0);
			if (state == 0) {
				speakerOn = true;
				audiomanager.setSpeakerphoneOn(true);
			} else if (1 == state) {
				speakerOn = false;
				audiomanager.setSpeakerphoneOn(false);

			}
		}
	}
}
