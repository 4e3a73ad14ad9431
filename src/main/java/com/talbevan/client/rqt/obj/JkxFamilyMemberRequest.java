/*
 * Holds SFCODE, NAME, H_RECORD_SWITCH, MEMBER_ID and MOBILE as private text fields on top of
 * JkxRequsetBase, each read and written only through its accessor pair.
 */
package com.talbevan.client.rqt.obj;

public class JkxFamilyMemberRequest extends JkxRequsetBase {
	private String SFCODE;
	private String NAME;
	/**
	 * H_RECORD_SWITCH is a String, so a switch value such as "1" is kept as text and not
	 * interpreted here.
	 */
	private String H_RECORD_SWITCH;
	private String MEMBER_ID;

	private String MOBILE;
	
	public String getMEMBER_ID() {
		return MEMBER_ID;
	}
	public void setMEMBER_ID(String mEMBER_ID) {
		MEMBER_ID = mEMBER_ID;
	}
	public String getH_RECORD_SWITCH() {
		return H_RECORD_SWITCH;
	}
	public void setH_RECORD_SWITCH(String h_RECORD_SWITCH) {
		H_RECORD_SWITCH = h_RECORD_SWITCH;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public String getSFCODE() {
		return SFCODE;
	}
	public void setSFCODE(String sFCODE) {
		SFCODE = sFCODE;
	}
	public String getMOBILE() {
		return MOBILE;
	}
	public void setMOBILE(String mOBILE) {
		MOBILE = mOBILE;
	}
	
}
