/*
 * Holds an ID and a member ID as Strings for a service bag execute request, each stored unchecked
 * and null until set.
 */
package com.talbevan.client.rqt.obj;

public class JkxServiceBagExecuteRequest extends JkxRequsetBase {
	private String ID;
	private String MEMBER_ID;

	public String getMEMBER_ID() {
		return MEMBER_ID;
	}

	public void setMEMBER_ID(String value) {
		this.MEMBER_ID = value;
	}

	public String getID() {
		return ID;
	}

	public void setID(String value) {
		this.ID = value;
	}
}
