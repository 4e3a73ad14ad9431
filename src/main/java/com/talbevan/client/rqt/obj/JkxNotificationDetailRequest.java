/*
 * Holds one MSG_ID string, read and written directly and null until set.
 */
package com.talbevan.client.rqt.obj;

/**
 * @ClassName: JkxNotificationDetailRequest
 */
public class JkxNotificationDetailRequest extends JkxRequsetBase {

	private String MSG_ID;

	public String getMSG_ID() {
		return MSG_ID;
	}

	public void setMSG_ID(String mSG_ID) {
		MSG_ID = mSG_ID;
	}

}
