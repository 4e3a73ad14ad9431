package cn.com.lanrator.vo;

/**
 * A meeting room shown in the room list of the login screen.
 */
public class Room {
	public int roomId;
	public String roomName;
	/** Null when the room has no password. */
	public String password;
	public int roomAttribute;
	public String roomDetail;
	public String roomExtra;
}
