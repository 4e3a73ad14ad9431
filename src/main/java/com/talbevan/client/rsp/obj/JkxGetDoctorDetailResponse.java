/*
 * Holds ten String values, each with a plain getter and setter that store or return the reference
 * unchanged. DAYNUM, DEPT_ID, DOCTOR_ID, DOCTOR_NAME and DOCTOR_TITLE share their names with
 * fields of JkxHYListResponse, but the two classes keep them separately.
 */
package com.talbevan.client.rsp.obj;

public class JkxGetDoctorDetailResponse extends JkxResponseBase {
	/**
	 * DAYNUM is text; nothing here parses it, so empty or non-numeric input is passed on
	 * unchanged.
	 */
	private String DAYNUM;
	private String DEPT_ID;
	private String DOCTOR_DESC;
	private String DOCTOR_DOMAIN;
	private String DOCTOR_ID;
	private String DOCTOR_NAME;
	/**
	 * DOCTOR_ORDER_TOTAL and DOCTOR_SCORE stay strings, so any counting or comparison must parse
	 * them first; comparing them as text would order "10" before "9".
	 */
	private String DOCTOR_ORDER_TOTAL;
	private String DOCTOR_PHOTO;
	private String DOCTOR_SCORE;
	private String DOCTOR_TITLE;

	public String getDAYNUM() {
		return DAYNUM;
	}

	public void setDAYNUM(String DAYNUM) {
		this.DAYNUM = DAYNUM;
	}

	public String getDEPT_ID() {
		return DEPT_ID;
	}

	public void setDEPT_ID(String DEPT_ID) {
		this.DEPT_ID = DEPT_ID;
	}

	public String getDOCTOR_DESC() {
		return DOCTOR_DESC;
	}

	public void setDOCTOR_DESC(String DOCTOR_DESC) {
		this.DOCTOR_DESC = DOCTOR_DESC;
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

	public String getDOCTOR_NAME() {
		return DOCTOR_NAME;
	}

	public void setDOCTOR_NAME(String DOCTOR_NAME) {
		this.DOCTOR_NAME = DOCTOR_NAME;
	}

	public String getDOCTOR_ORDER_TOTAL() {
		return DOCTOR_ORDER_TOTAL;
	}

	public void setDOCTOR_ORDER_TOTAL(String DOCTOR_ORDER_TOTAL) {
		this.DOCTOR_ORDER_TOTAL = DOCTOR_ORDER_TOTAL;
	}

	public String getDOCTOR_PHOTO() {
		return DOCTOR_PHOTO;
	}

	public void setDOCTOR_PHOTO(String DOCTOR_PHOTO) {
		this.DOCTOR_PHOTO = DOCTOR_PHOTO;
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

}
