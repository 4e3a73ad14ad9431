package cn.com.lanrator.vo;

/**
 * A contact that can be invited to the meeting.
 */
public class PhoneContact {
	public String name;
	public String phone;
	public boolean checked;
}
