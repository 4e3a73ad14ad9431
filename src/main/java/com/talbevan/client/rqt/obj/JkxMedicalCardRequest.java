/*
 * Holds three String values, a resident name, an SFCODE and a hospital id, each read and written
 * directly through its getter and setter with no validation; fields left unset stay null.
 */
package com.talbevan.client.rqt.obj;

/**
 * @ClassName: JkxMedicalCardRequest
 */
public class JkxMedicalCardRequest extends JkxRequsetBase {
	private String RESIDENT_NAME;
	private String RECEIVE_SFCODE;
	private String HOS_ID;

	public String getRESIDENT_NAME() {
		return RESIDENT_NAME;
	}

	public void setRESIDENT_NAME(String rESIDENT_NAME) {
		RESIDENT_NAME = rESIDENT_NAME;
	}

	public String getHOS_ID() {
		return HOS_ID;
	}

	public void setHOS_ID(String hOS_ID) {
		HOS_ID = hOS_ID;
	}

	public String getRECEIVE_SFCODE() {
		return RECEIVE_SFCODE;
	}

	public void setRECEIVE_SFCODE(String rECEIVE_SFCODE) {
		RECEIVE_SFCODE = rECEIVE_SFCODE;
	}

}
