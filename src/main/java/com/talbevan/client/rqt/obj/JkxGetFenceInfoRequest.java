/*
 * Adds one text field, MEMBER_ID, to JkxRequsetBase, which stays null until its setter is called.
 */
package com.talbevan.client.rqt.obj;

public class JkxGetFenceInfoRequest extends JkxRequsetBase {
	private String MEMBER_ID;
	public String getMEMBER_ID() {
		return MEMBER_ID;
	}
	public void setMEMBER_ID(String mEMBER_ID) {
		MEMBER_ID = mEMBER_ID;
	}
	
}
