// Stands in for com.iactivetv.android.Natives.AppMessage of the native IPTV library: builds the handler messages the presence callbacks post.
package com.iactivetv.android.Natives;

import android.os.Handler;
import android.os.Message;

public class AppMessage {

	/** obj carries the data, arg1 its length and arg2 the extra value. */
	public static Message GetMessage(Handler handler, int what, byte[] data, int length, int extra) {
		return Message.obtain(handler, what, length, extra, data);
	}

	/** arg1 carries the value. */
	public static Message GetMessage(Handler handler, int what, int value) {
		return Message.obtain(handler, what, value, 0);
	}
}
