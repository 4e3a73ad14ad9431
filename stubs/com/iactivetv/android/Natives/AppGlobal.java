// Stands in for com.iactivetv.android.Natives.AppGlobal of the native IPTV library: the context and handler of the presence service, and the last local IP.
package com.iactivetv.android.Natives;

import android.content.Context;
import android.os.Handler;

public class AppGlobal {
	public static String m_StrIP = "";
	public Context m_context;
	public Handler m_handler;

	public AppGlobal(Context context, Handler handler) {
		m_context = context;
		m_handler = handler;
	}
}
