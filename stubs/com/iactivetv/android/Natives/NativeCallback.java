// Stands in for the callback side of the native IPTV library (com.iactivetv.android.Natives.NativeCallback): the presence stand-in reports invitations and call states to the one listener set here.
package com.iactivetv.android.Natives;

public class NativeCallback {

	public interface OnNativeCallbackListener {
		/** Data sent to this user, such as an invitation. */
		void callbackiactiveStatusCallback(byte[] data, int length);

		/** The state of the current call, such as 1101 (accepted) or 1105 (refused). */
		void callbackiactiveStatusCallIPCallback(int state);
	}

	private static OnNativeCallbackListener listener;

	public static void setOnCallbackListener(OnNativeCallbackListener l) {
		listener = l;
	}

	static void deliverStatus(byte[] data, int length) {
		if (listener != null) {
			listener.callbackiactiveStatusCallback(data, length);
		}
	}

	static void deliverCallState(int state) {
		if (listener != null) {
			listener.callbackiactiveStatusCallIPCallback(state);
		}
	}
}
