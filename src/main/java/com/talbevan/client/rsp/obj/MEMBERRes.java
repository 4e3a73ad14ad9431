/*
 * Flat record of member and visit details: names, organisation, mobile, gender, age, symptom,
 * timestamp and a send status, each a plain string with no checks.
 */
package com.talbevan.client.rsp.obj;

public class MEMBERRes {
	/**
	 * SEND_STATUS is free text; no set of allowed values is enforced here.
	 */
	private String SEND_STATUS;

	public String getSEND_STATUS() {
		return SEND_STATUS;
	}

	public void setSEND_STATUS(String SEND_STATUS) {
		this.SEND_STATUS = SEND_STATUS;
	}

	private String ORG_NAME;

	public String getORG_NAME() {
		return ORG_NAME;
	}

	public void setORG_NAME(String ORG_NAME) {
		this.ORG_NAME = ORG_NAME;
	}

	/**
	 * MOBILE is kept as text, which preserves leading zeros and symbols that a numeric type would
	 * drop.
	 */
	private String MOBILE;

	public String getMOBILE() {
		return MOBILE;
	}

	public void setMOBILE(String MOBILE) {
		this.MOBILE = MOBILE;
	}

	private String MEMBER_NAME;

	public String getMEMBER_NAME() {
		return MEMBER_NAME;
	}

	public void setMEMBER_NAME(String MEMBER_NAME) {
		this.MEMBER_NAME = MEMBER_NAME;
	}

	/**
	 * DATETIME is an unparsed string, so comparing or sorting visits by it only works if every
	 * value shares one textual format.
	 */
	private String DATETIME;

	public String getDATETIME() {
		return DATETIME;
	}

	public void setDATETIME(String DATETIME) {
		this.DATETIME = DATETIME;
	}

	private String DOCTOR_NAME;

	public String getDOCTOR_NAME() {
		return DOCTOR_NAME;
	}

	public void setDOCTOR_NAME(String DOCTOR_NAME) {
		this.DOCTOR_NAME = DOCTOR_NAME;
	}

	private String MEMBER_ID;

	public String getMEMBER_ID() {
		return MEMBER_ID;
	}

	public void setMEMBER_ID(String MEMBER_ID) {
		this.MEMBER_ID = MEMBER_ID;
	}

	private String GENDER;

	public String getGENDER() {
		return GENDER;
	}

	public void setGENDER(String GENDER) {
		this.GENDER = GENDER;
	}

	private String CHECKDOCTOR;

	public String getCHECKDOCTOR() {
		return CHECKDOCTOR;
	}

	public void setCHECKDOCTOR(String CHECKDOCTOR) {
		this.CHECKDOCTOR = CHECKDOCTOR;
	}

	private String SYMPTOM;

	public String getSYMPTOM() {
		return SYMPTOM;
	}

	public void setSYMPTOM(String SYMPTOM) {
		this.SYMPTOM = SYMPTOM;
	}

	/**
	 * AGE is also text, so range checks such as rejecting negative values belong to the caller.
	 */
	private String AGE;

	public String getAGE() {
		return AGE;
	}

	public void setAGE(String AGE) {
		this.AGE = AGE;
	}
}
