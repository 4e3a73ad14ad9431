/*
 * Adds MEMBER_ID and DATE text fields to JkxmentRequest rather than JkxRequsetBase; DATE is stored
 * as given, with no date parsing.
 */
package com.talbevan.client.rqt.obj;

public class JkxGetOrbitRequest extends JkxmentRequest {
	private String MEMBER_ID;
	private String DATE;
	public String getMEMBER_ID() {
		return MEMBER_ID;
	}
	public void setMEMBER_ID(String mEMBER_ID) {
		MEMBER_ID = mEMBER_ID;
	}
	public String getDATE() {
		return DATE;
	}
	public void setDATE(String dATE) {
		DATE = dATE;
	}
	
}
