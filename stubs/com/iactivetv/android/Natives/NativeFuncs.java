// Stands in for the presence calls of the native IPTV library (com.iactivetv.android.Natives.NativeFuncs): they hand on to the presence part of the meeting server stand-in (meetingserver.MeetingServer).
package com.iactivetv.android.Natives;

import java.nio.charset.Charset;

import meetingserver.MeetingServer;

/**
 * The presence login of this device; replies and invitations for it come back through
 * NativeCallback.
 */
public class NativeFuncs {
	private static MeetingServer.PresenceSession session;

	public static void init() {
	}

	/**
	 * Logs in with the "Key=Value&..." parameter string; the login is named by its NickName.
	 */
	public static int nativeOnlineIAOW_Create(byte[] param) {
		String nickName = "";
		for (String pair : new String(param, Charset.forName("UTF-8")).split("&")) {
			if (pair.startsWith("NickName=")) {
				nickName = pair.substring("NickName=".length());
			}
		}
		if (session != null) {
			MeetingServer.get().presenceLogout(session);
		}
		session = MeetingServer.get().presenceLogin(nickName, new MeetingServer.PresenceClient() {
			public void invitation(byte[] data) {
				NativeCallback.deliverStatus(data, data.length);
			}

			public void ack(int state) {
				NativeCallback.deliverCallState(state);
			}
		});
		return 0;
	}

	/** The id of the online user of that name, 0 when that user is offline. */
	public static int nativeIAOW_GetUserId(String userName) {
		return MeetingServer.get().presenceUserId(userName);
	}

	/** Sends data of the given type to the user toUserId; type 3 is an invitation. */
	public static int nativeOnlineIAOW_SendTutorData1(int type, int toUserId, byte[] data, int length) {
		if (session == null) {
			return -1;
		}
		byte[] sent = new byte[length];
		System.arraycopy(data, 0, sent, 0, length);
		MeetingServer.get().presenceInvite(session, toUserId, sent);
		return 0;
	}

	/** Sends data of the given type to the peer of the current call; type 1004 is a reply "Res=N". */
	public static int nativeOnlineIAOW_SendTutorData(int type, byte[] data, int length) {
		if (session == null) {
			return -1;
		}
		MeetingServer.get().presenceReply(session, new String(data, 0, length));
		return 0;
	}

	public static int nativeIAOW_CancelCall(int userId) {
		if (session != null) {
			MeetingServer.get().presenceCancel(session, userId);
		}
		return 0;
	}

	public static int nativeIAOW_Logout() {
		MeetingServer.get().presenceLogout(session);
		session = null;
		return 0;
	}
}
