package cn.com.lanrator.vo;

/**
 * What MeetingLauncher needs to join a meeting room.
 */
public class MeetingCallInfo {
	/** "activemeeting" or "liveuc": the kind of meeting link built. */
	public String appName = "activemeeting";
	public String serverIp;
	public int roomId;
	/** Password of the room, or null. */
	public String roomPass;
	public String userName;
	public String password;
	public String nickName;
	/** 0 audio and video. */
	public int screenMode;
	/** 1 sends and receives video. */
	public int callType = 1;
	/** 0 an ordinary meeting, 1 an interactive one. */
	public int roomType;
}
