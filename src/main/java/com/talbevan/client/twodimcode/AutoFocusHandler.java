/*
 * Relays each camera auto-focus result to the registered Handler as a message carrying the success
 * flag, delayed by AUTO_FOCUS_DELAY (1.5 s). It then drops the handler, so each setHandler call
 * yields at most one message. Callbacks that arrive with no handler are only logged.
 */
package com.talbevan.client.twodimcode;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class AutoFocusHandler implements Camera.AutoFocusCallback {

	private static final String TAG = "a";

	private static final long AUTO_FOCUS_DELAY = 1500L;
	private Handler handler;
	private int focusMessageId;

	void setHandler(Handler handler, int messageId) {
		this.handler = handler;
		focusMessageId = messageId;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (handler != null) {
			Message message = handler.obtainMessage(focusMessageId, Boolean.valueOf(success));
			handler.sendMessageDelayed(message, AUTO_FOCUS_DELAY);
			handler = null;
		} else {
			Log.d(TAG, "Got auto-focus callback, but no handler for it");
		}
	}

}
