/*
 * Response carrying a single FRIEND_ID string on top of what JkxResponseBase holds.
 */
package com.talbevan.client.rsp.obj;

public class JkxAddFriendResponse extends JkxResponseBase {
	private String FRIEND_ID;

	public String getFRIEND_ID() {
		return FRIEND_ID;
	}

	public void setFRIEND_ID(String FRIEND_ID) {
		this.FRIEND_ID = FRIEND_ID;
	}

}
