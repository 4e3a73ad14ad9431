/*
 * Carries three String fields, ID, D_ID and TYPE, and each accessor passes its value through
 * unchanged, so unset fields read as null.
 */
package com.talbevan.client.rqt.obj;

public class JkxSignSendBloodPressureRequest extends JkxRequsetBase {

	private String ID;
	private String D_ID;
	private String TYPE;

	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String value) {
		this.TYPE = value;
	}

	public String getD_ID() {
		return D_ID;
	}

	public void setD_ID(String value) {
		this.D_ID = value;
	}

	public String getID() {
		return ID;
	}

	public void setID(String value) {
		this.ID = value;
	}
}
