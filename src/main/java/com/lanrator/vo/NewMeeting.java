package com.lanrator.vo;

import java.io.Serializable;

/**
 * An incoming meeting invitation: the inviting room, its server, the caller's nickname and the
 * caller's user name.
 */
public class NewMeeting implements Serializable {
	private static final long serialVersionUID = 1L;
	public String SrvIP1;
	public String RoomID1;
	public String FromName1;
	public String from;
}
