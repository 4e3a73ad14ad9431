package cn.com.lanrator.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URLEncoder;

import cn.com.lanrator.vo.MeetingCallInfo;

import com.gallelor.android.ActiveMeeting7.ActiveMeeting7Activity;

/**
 * Starts the meeting client for a call: ActiveMeeting7Activity opens with a "&lt;appName&gt;:key=value&..."
 * link, which Login1Activity reads to log in to the room.
 */
public class MeetingLauncher {
	/** TCP port of the meeting server. */
	public static final int SERVER_TCP_PORT = 11010;

	public void startMeeting(Context context, MeetingCallInfo info) {
		String link = info.appName + ":srvip=" + info.serverIp
				+ "&srvtcpport=" + SERVER_TCP_PORT
				+ "&username=" + encode(info.userName)
				+ "&nickname=" + encode(info.nickName)
				+ "&password=" + encode(info.password)
				+ "&roomid=" + info.roomId
				+ "&classpwd=" + encode(info.roomPass)
				+ "&anonymoususer=1"
				+ "&mode=" + info.screenMode
				+ "&sdk_mode=" + info.callType;
		Intent intent = new Intent(context, ActiveMeeting7Activity.class);
		intent.setData(Uri.parse(link));
		intent.putExtra(ActiveMeeting7Activity.EXTRA_ROOM_TYPE, info.roomType);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	private static String encode(String s) {
		try {
			return s == null ? "" : URLEncoder.encode(s, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
