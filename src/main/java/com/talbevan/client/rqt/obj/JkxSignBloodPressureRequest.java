/*
 * Holds only a member ID String, which stays null until setMEMBER_ID is called.
 */
package com.talbevan.client.rqt.obj;

public class JkxSignBloodPressureRequest extends JkxRequsetBase {

	private String MEMBER_ID;

	public String getMEMBER_ID() {
		return MEMBER_ID;
	}

	public void setMEMBER_ID(String value) {
		this.MEMBER_ID = value;
	}
}
