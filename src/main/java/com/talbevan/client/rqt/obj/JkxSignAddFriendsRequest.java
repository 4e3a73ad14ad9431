/*
 * Collects the data of an add-friends request as fourteen String fields with plain getters and
 * setters. No setter checks or normalises its input, so blank or malformed values pass through and
 * unset fields read as null. The accessors for the eight fields declared in the middle come before
 * those fields, and the accessors for the first six follow them; this ordering has no effect on
 * behaviour.
 */
package com.talbevan.client.rqt.obj;

public class JkxSignAddFriendsRequest extends JkxRequsetBase {
	private String ID;
	private String NAME;
	/**
	 * SFCODE and M_SFCODE are independent strings, and nothing here copies one into the other.
	 */
	private String SFCODE;
	/**
	 * MOBILE and TEL are two separate fields; setting one leaves the other unchanged.
	 */
	private String MOBILE;
	private String SEX;
	private String MEMBER_ID;

	public String getHJ_TYPE() {
		return HJ_TYPE;
	}

	public void setHJ_TYPE(String value) {
		this.HJ_TYPE = value;
	}

	public String getTEL() {
		return TEL;
	}

	public void setTEL(String value) {
		this.TEL = value;
	}

	public String getGWSERVICETO() {
		return GWSERVICETO;
	}

	public void setGWSERVICETO(String value) {
		this.GWSERVICETO = value;
	}

	public String getHOME_AC_ID() {
		return HOME_AC_ID;
	}

	public void setHOME_AC_ID(String value) {
		this.HOME_AC_ID = value;
	}

	public String getM_SFCODE() {
		return M_SFCODE;
	}

	public void setM_SFCODE(String value) {
		this.M_SFCODE = value;
	}

	public String getMEMBER_TYPE() {
		return MEMBER_TYPE;
	}

	public void setMEMBER_TYPE(String value) {
		this.MEMBER_TYPE = value;
	}

	/**
	 * Returned as raw text with no date parsing, so its format is whatever the caller supplied to
	 * setBIRTHDAY.
	 */
	public String getBIRTHDAY() {
		return BIRTHDAY;
	}

	public void setBIRTHDAY(String value) {
		this.BIRTHDAY = value;
	}

	public String getADDRESS() {
		return ADDRESS;
	}

	public void setADDRESS(String value) {
		this.ADDRESS = value;
	}
	private String BIRTHDAY;
	private String ADDRESS;
	private String HJ_TYPE;
	private String TEL;
	private String GWSERVICETO;
	private String HOME_AC_ID;
	private String M_SFCODE;
	private String MEMBER_TYPE;

	public String getID() {
		return ID;
	}

	public void setID(String value) {
		this.ID = value;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String value) {
		this.NAME = value;
	}

	public String getSFCODE() {
		return SFCODE;
	}

	public void setSFCODE(String value) {
		this.SFCODE = value;
	}

	public String getMOBILE() {
		return MOBILE;
	}

	public void setMOBILE(String value) {
		this.MOBILE = value;
	}

	public String getSEX() {
		return SEX;
	}

	public void setSEX(String value) {
		this.SEX = value;
	}

	public String getMEMBER_ID() {
		return MEMBER_ID;
	}

	public void setMEMBER_ID(String value) {
		this.MEMBER_ID = value;
	}

}
