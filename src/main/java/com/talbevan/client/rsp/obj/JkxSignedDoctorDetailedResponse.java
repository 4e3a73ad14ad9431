/*
 * A plain data holder for one doctor record, with eleven String fields set and read through paired
 * accessors. Unlike most sibling response types, it does not extend JkxResponseBase. It is carried
 * inside JkxSignedDoctorDetailedResponseList. Every getter returns its field unchanged except
 * getDOCTOR_SEX, which turns the stored code into a display label.
 */
package com.talbevan.client.rsp.obj;

public class JkxSignedDoctorDetailedResponse {
	private String DOCTOR_NAME;
	private String SIGNED_NUM;
	private String DOCTOR_ID;
	private String BASEAGENCY_NAME;
	private String DOCTOR_BEGOODAT;
	private String SATISFACTION;
	private String EVALUATE_SUM;
	/**
	 * Keeps the raw code exactly as set, since the getter always returns a label, no accessor here
	 * hands back the stored value itself.
	 */
	private String DOCTOR_SEX;
	private String DOCTOR_AGE;
	private String DOCTOR_IMG;
	private String DOCTOR_BRIEF;

	public String getDOCTOR_NAME() {
		return DOCTOR_NAME;
	}

	public void setDOCTOR_NAME(String dOCTOR_NAME) {
		DOCTOR_NAME = dOCTOR_NAME;
	}

	public String getSIGNED_NUM() {
		return SIGNED_NUM;
	}

	public void setSIGNED_NUM(String sIGNED_NUM) {
		SIGNED_NUM = sIGNED_NUM;
	}

	public String getDOCTOR_ID() {
		return DOCTOR_ID;
	}

	public void setDOCTOR_ID(String dOCTOR_ID) {
		DOCTOR_ID = dOCTOR_ID;
	}

	public String getBASEAGENCY_NAME() {
		return BASEAGENCY_NAME;
	}

	public void setBASEAGENCY_NAME(String bASEAGENCY_NAME) {
		BASEAGENCY_NAME = bASEAGENCY_NAME;
	}

	public String getDOCTOR_BEGOODAT() {
		return DOCTOR_BEGOODAT;
	}

	public void setDOCTOR_BEGOODAT(String dOCTOR_BEGOODAT) {
		DOCTOR_BEGOODAT = dOCTOR_BEGOODAT;
	}

	public String getSATISFACTION() {
		return SATISFACTION;
	}

	public void setSATISFACTION(String sATISFACTION) {
		SATISFACTION = sATISFACTION;
	}

	public String getEVALUATE_SUM() {
		return EVALUATE_SUM;
	}

	public void setEVALUATE_SUM(String eVALUATE_SUM) {
		EVALUATE_SUM = eVALUATE_SUM;
	}

	/**
	 * Turns the stored code into a label: "1" gives 男, "2" gives 女, and anything else, null
	 * included, gives 未知. The code itself is kept.
	 */
	public String getDOCTOR_SEX() {
		// The literal goes on the left of equals so a null field reaches the else branch instead
		// of throwing.
		if ("1".equals(DOCTOR_SEX))
			return "男";
		else if ("2".equals(DOCTOR_SEX))
			return "女";
		else
			return "未知";
	}

	/**
	 * Stored without trimming or checking, so a value such as "1 " with a trailing space later
	 * reads back as the unknown label.
	 */
	public void setDOCTOR_SEX(String dOCTOR_SEX) {
		DOCTOR_SEX = dOCTOR_SEX;
	}

	public String getDOCTOR_AGE() {
		return DOCTOR_AGE;
	}

	public void setDOCTOR_AGE(String dOCTOR_AGE) {
		DOCTOR_AGE = dOCTOR_AGE;
	}

	public String getDOCTOR_IMG() {
		return DOCTOR_IMG;
	}

	public void setDOCTOR_IMG(String dOCTOR_IMG) {
		DOCTOR_IMG = dOCTOR_IMG;
	}

	public String getDOCTOR_BRIEF() {
		return DOCTOR_BRIEF;
	}

	public void setDOCTOR_BRIEF(String dOCTOR_BRIEF) {
		DOCTOR_BRIEF = dOCTOR_BRIEF;
	}

}
