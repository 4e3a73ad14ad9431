/*
 * Serializable record of three strings, ID, NAME and PID, used as list elements by
 * JkxAlreadySelectedQRResList and by the ACBUNCH list in JkxFamilyMemberResponse.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class JkxAlreadySelectedQRRes extends JkxResponseBase implements Serializable {
	private String ID;
	private String NAME;
	private String PID;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String NAME) {
		this.NAME = NAME;
	}

	public String getPID() {
		return PID;
	}

	public void setPID(String PID) {
		this.PID = PID;
	}

}
