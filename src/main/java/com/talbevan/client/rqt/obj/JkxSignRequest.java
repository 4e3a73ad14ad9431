/*
 * Carries a signing request as eight String fields: attention flag, member, signed description,
 * resident signature, doctor and team IDs, and coordinates. Each setter stores its argument
 * unchanged and each getter returns it, so unset fields stay null and no field is derived from
 * another.
 */
package com.talbevan.client.rqt.obj;

public class JkxSignRequest extends JkxRequsetBase {
	private String IS_ATTENTION;
	/**
	 * MEMBER is a single String, so any structure inside it is left for the caller to build and
	 * the reader to parse.
	 */
	private String MEMBER;
	private String SIGNED_DESC;
	/**
	 * The signature travels as one String; any encoding it needs is left to the code that fills
	 * it.
	 */
	private String RESIDENT_SIGNATURE;
	private String DOCTOR_ID;
	private String TEAM_ID;
	private String LONGITUDE;
	private String LATITUDE;

	public String getRESIDENT_SIGNATURE() {
		return RESIDENT_SIGNATURE;
	}

	public void setRESIDENT_SIGNATURE(String value) {
		this.RESIDENT_SIGNATURE = value;
	}

	public String getMEMBER() {
		return MEMBER;
	}

	public void setMEMBER(String value) {
		this.MEMBER = value;
	}

	public String getTEAM_ID() {
		return TEAM_ID;
	}

	public void setTEAM_ID(String value) {
		this.TEAM_ID = value;
	}

	public String getDOCTOR_ID() {
		return DOCTOR_ID;
	}

	public void setDOCTOR_ID(String value) {
		this.DOCTOR_ID = value;
	}

	public String getIS_ATTENTION() {
		return IS_ATTENTION;
	}

	public void setIS_ATTENTION(String value) {
		this.IS_ATTENTION = value;
	}

	public String getSIGNED_DESC() {
		return SIGNED_DESC;
	}

	public void setSIGNED_DESC(String value) {
		this.SIGNED_DESC = value;
	}

	public String getLONGITUDE() {
		return LONGITUDE;
	}

	public void setLONGITUDE(String value) {
		this.LONGITUDE = value;
	}

	public String getLATITUDE() {
		return LATITUDE;
	}

	public void setLATITUDE(String value) {
		this.LATITUDE = value;
	}
}
