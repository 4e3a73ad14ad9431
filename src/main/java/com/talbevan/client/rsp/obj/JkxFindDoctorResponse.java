/*
 * Doctor search result of ten strings covering DEPT_, DOCTOR_ and HOS_ fields, collected as a list
 * by JkxFindDoctorResponseList; every accessor reads or writes one field directly.
 */
package com.talbevan.client.rsp.obj;

public class JkxFindDoctorResponse extends JkxResponseBase {
	/**
	 * DEPT_ID and DEPT_NAME are independent strings, and nothing checks that a name matches its
	 * id; the same holds for HOS_ID and HOS_NAME.
	 */
	private String DEPT_ID;
	private String DEPT_NAME;
	private String DOCTOR_DOMAIN;
	private String DOCTOR_ID;
	/**
	 * DOCTOR_IMG is only stored as text; no loading or format check happens here.
	 */
	private String DOCTOR_IMG;
	private String DOCTOR_NAME;
	/**
	 * DOCTOR_SCORE is text, so string order differs from numeric order: "10" sorts before "9" as a
	 * string, and ranking must parse it first.
	 */
	private String DOCTOR_SCORE;
	private String DOCTOR_TITLE;
	private String HOS_ID;
	private String HOS_NAME;

	public String getDEPT_ID() {
		return DEPT_ID;
	}

	public void setDEPT_ID(String DEPT_ID) {
		this.DEPT_ID = DEPT_ID;
	}

	public String getDEPT_NAME() {
		return DEPT_NAME;
	}

	public void setDEPT_NAME(String DEPT_NAME) {
		this.DEPT_NAME = DEPT_NAME;
	}

	public String getDOCTOR_DOMAIN() {
		return DOCTOR_DOMAIN;
	}

	public void setDOCTOR_DOMAIN(String DOCTOR_DOMAIN) {
		this.DOCTOR_DOMAIN = DOCTOR_DOMAIN;
	}

	public String getDOCTOR_ID() {
		return DOCTOR_ID;
	}

	public void setDOCTOR_ID(String DOCTOR_ID) {
		this.DOCTOR_ID = DOCTOR_ID;
	}

	public String getDOCTOR_IMG() {
		return DOCTOR_IMG;
	}

	public void setDOCTOR_IMG(String DOCTOR_IMG) {
		this.DOCTOR_IMG = DOCTOR_IMG;
	}

	public String getDOCTOR_NAME() {
		return DOCTOR_NAME;
	}

	public void setDOCTOR_NAME(String DOCTOR_NAME) {
		this.DOCTOR_NAME = DOCTOR_NAME;
	}

	public String getDOCTOR_SCORE() {
		return DOCTOR_SCORE;
	}

	public void setDOCTOR_SCORE(String DOCTOR_SCORE) {
		this.DOCTOR_SCORE = DOCTOR_SCORE;
	}

	public String getDOCTOR_TITLE() {
		return DOCTOR_TITLE;
	}

	public void setDOCTOR_TITLE(String DOCTOR_TITLE) {
		this.DOCTOR_TITLE = DOCTOR_TITLE;
	}

	public String getHOS_ID() {
		return HOS_ID;
	}

	public void setHOS_ID(String HOS_ID) {
		this.HOS_ID = HOS_ID;
	}

	public String getHOS_NAME() {
		return HOS_NAME;
	}

	public void setHOS_NAME(String HOS_NAME) {
		this.HOS_NAME = HOS_NAME;
	}

}
