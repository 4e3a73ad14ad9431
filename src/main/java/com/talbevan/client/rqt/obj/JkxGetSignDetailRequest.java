/*
 * Adds one SIGNED_ID text field to JkxRequsetBase, which is stored and returned unchanged.
 */
package com.talbevan.client.rqt.obj;

public class JkxGetSignDetailRequest extends JkxRequsetBase {
	private String SIGNED_ID;

	public String getSIGNED_ID() {
		return SIGNED_ID;
	}

	public void setSIGNED_ID(String sIGNED_ID) {
		SIGNED_ID = sIGNED_ID;
	}
}
