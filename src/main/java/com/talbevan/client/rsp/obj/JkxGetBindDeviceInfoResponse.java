/*
 * Holds sixteen String values on top of whatever JkxResponseBase carries. Each value sits behind a
 * getter and setter that store or return the reference unchanged. Nothing is parsed, trimmed or
 * checked, so null and empty strings pass straight through to callers.
 */
package com.talbevan.client.rsp.obj;

public class JkxGetBindDeviceInfoResponse extends JkxResponseBase {
	/**
	 * AGE is text, not a number; a caller wanting arithmetic must parse it and handle empty or
	 * non-numeric values itself.
	 */
	private String AGE;
	/**
	 * DEVICE_ID and D_ID are two independent fields; setting one leaves the other as it was.
	 */
	private String DEVICE_ID;
	private String D_ID;
	private String D_NAME;
	private String ID;
	private String MEMBER_ID;
	private String MOBILE;
	private String MSG_NAME;
	private String NAME;
	/**
	 * SALUATION_ID and SALUATION_NAME are set separately, so nothing keeps the name in step with
	 * the id.
	 */
	private String SALUATION_ID;
	private String SALUATION_NAME;
	private String SEX;
	private String SFCODE;
	private String STATUS;
	/**
	 * TIME is kept as received, with no format assumed or checked here.
	 */
	private String TIME;
	private String URL;

	public String getAGE() {
		return AGE;
	}

	public void setAGE(String AGE) {
		this.AGE = AGE;
	}

	public String getDEVICE_ID() {
		return DEVICE_ID;
	}

	public void setDEVICE_ID(String DEVICE_ID) {
		this.DEVICE_ID = DEVICE_ID;
	}

	public String getD_ID() {
		return D_ID;
	}

	public void setD_ID(String D_ID) {
		this.D_ID = D_ID;
	}

	public String getD_NAME() {
		return D_NAME;
	}

	public void setD_NAME(String D_NAME) {
		this.D_NAME = D_NAME;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getMEMBER_ID() {
		return MEMBER_ID;
	}

	public void setMEMBER_ID(String MEMBER_ID) {
		this.MEMBER_ID = MEMBER_ID;
	}

	public String getMOBILE() {
		return MOBILE;
	}

	public void setMOBILE(String MOBILE) {
		this.MOBILE = MOBILE;
	}

	public String getMSG_NAME() {
		return MSG_NAME;
	}

	public void setMSG_NAME(String MSG_NAME) {
		this.MSG_NAME = MSG_NAME;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String NAME) {
		this.NAME = NAME;
	}

	public String getSALUATION_ID() {
		return SALUATION_ID;
	}

	public void setSALUATION_ID(String SALUATION_ID) {
		this.SALUATION_ID = SALUATION_ID;
	}

	public String getSALUATION_NAME() {
		return SALUATION_NAME;
	}

	public void setSALUATION_NAME(String SALUATION_NAME) {
		this.SALUATION_NAME = SALUATION_NAME;
	}

	public String getSEX() {
		return SEX;
	}

	public void setSEX(String SEX) {
		this.SEX = SEX;
	}

	public String getSFCODE() {
		return SFCODE;
	}

	public void setSFCODE(String SFCODE) {
		this.SFCODE = SFCODE;
	}

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String STATUS) {
		this.STATUS = STATUS;
	}

	public String getTIME() {
		return TIME;
	}

	public void setTIME(String TIME) {
		this.TIME = TIME;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String URL) {
		this.URL = URL;
	}

}
