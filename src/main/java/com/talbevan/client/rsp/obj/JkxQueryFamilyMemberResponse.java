/*
 * Seven text fields for one family member, each with a plain getter and setter, over the inherited
 * paging fields. Nothing is parsed, so MOBILE_STATUS and the SALUATION_ pair come back exactly as
 * they were set.
 */
package com.talbevan.client.rsp.obj;

public class JkxQueryFamilyMemberResponse extends JkxResponseBase {
	private String ID;
	private String MOBILE;
	/**
	 * MOBILE_STATUS is stored separately from MOBILE, so changing the number does not reset or
	 * recompute it.
	 */
	private String MOBILE_STATUS;
	private String NAME;
	/**
	 * SALUATION_ID and SALUATION_NAME are independent fields and nothing keeps them consistent. A
	 * caller that updates one must update the other.
	 */
	private String SALUATION_ID;
	private String SALUATION_NAME;
	private String SFCODE;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getMOBILE() {
		return MOBILE;
	}

	public void setMOBILE(String MOBILE) {
		this.MOBILE = MOBILE;
	}

	public String getMOBILE_STATUS() {
		return MOBILE_STATUS;
	}

	public void setMOBILE_STATUS(String MOBILE_STATUS) {
		this.MOBILE_STATUS = MOBILE_STATUS;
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

	public String getSFCODE() {
		return SFCODE;
	}

	public void setSFCODE(String SFCODE) {
		this.SFCODE = SFCODE;
	}

}
