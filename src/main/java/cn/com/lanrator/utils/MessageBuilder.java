package cn.com.lanrator.utils;

import android.os.Handler;
import android.os.Message;

/**
 * Builds the handler messages of the meeting client: a what code, optionally two int arguments
 * and an object.
 */
public class MessageBuilder {

	public static Message build(Handler handler, int what) {
		return Message.obtain(handler, what);
	}

	public static Message build(Handler handler, int what, Object obj) {
		return Message.obtain(handler, what, obj);
	}

	public static Message build(Handler handler, int what, int arg1, int arg2) {
		return Message.obtain(handler, what, arg1, arg2);
	}

	public static Message build(Handler handler, int what, int arg1, int arg2, Object obj) {
		return Message.obtain(handler, what, arg1, arg2, obj);
	}
}
