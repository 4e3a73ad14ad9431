/*
 * Adds MSG_ID and MSG_TYPE text fields to JkxRequsetBase; both stay null until set and are stored
 * without checks.
 */
package com.talbevan.client.rqt.obj;

public class JkxGetFenceDetailRequest extends JkxRequsetBase {
	private String MSG_ID;
	private String MSG_TYPE;
	public String getMSG_ID() {
		return MSG_ID;
	}
	public void setMSG_ID(String mSG_ID) {
		MSG_ID = mSG_ID;
	}
	public String getMSG_TYPE() {
		return MSG_TYPE;
	}
	public void setMSG_TYPE(String mSG_TYPE) {
		MSG_TYPE = mSG_TYPE;
	}
	
}
