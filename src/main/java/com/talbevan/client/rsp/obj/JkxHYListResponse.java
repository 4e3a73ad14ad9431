/*
 * Holds fourteen String values with plain accessors; instances are the elements of
 * JkxHYListResponseList's PAGE. It carries both DOCTOR_-prefixed and NS_-prefixed fields, such as
 * DOCTOR_NAME and NS_NAME or DOCTOR_TITLE and NS_TITLE. Each is set on its own, and nothing copies
 * one into the other.
 */
package com.talbevan.client.rsp.obj;

public class JkxHYListResponse extends JkxResponseBase {
	/**
	 * DAYNUM is text; nothing here parses it or checks that it is numeric.
	 */
	private String DAYNUM;
	private String DEPT_ID;
	private String DEPT_NAME;
	private String DOCTOR_ID;
	private String DOCTOR_IMG;
	private String DOCTOR_NAME;
	private String DOCTOR_TITLE;
	/**
	 * HOS_ID and HOS_NAME, like DEPT_ID and DEPT_NAME, are set separately, so no name is looked up
	 * from its id here.
	 */
	private String HOS_ID;
	private String HOS_NAME;
	private String NS_NAME;
	/**
	 * NS_SCORE stays a string, so sorting on it as text would put "10" before "9".
	 */
	private String NS_SCORE;
	private String NS_SPECIALTY;
	/**
	 * NS_SUMMARY and NS_SPECIALTY are stored whole, with no length limit.
	 */
	private String NS_SUMMARY;
	private String NS_TITLE;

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

	public String getDEPT_NAME() {
		return DEPT_NAME;
	}

	public void setDEPT_NAME(String DEPT_NAME) {
		this.DEPT_NAME = DEPT_NAME;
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

	public String getNS_NAME() {
		return NS_NAME;
	}

	public void setNS_NAME(String NS_NAME) {
		this.NS_NAME = NS_NAME;
	}

	public String getNS_SCORE() {
		return NS_SCORE;
	}

	public void setNS_SCORE(String NS_SCORE) {
		this.NS_SCORE = NS_SCORE;
	}

	public String getNS_SPECIALTY() {
		return NS_SPECIALTY;
	}

	public void setNS_SPECIALTY(String NS_SPECIALTY) {
		this.NS_SPECIALTY = NS_SPECIALTY;
	}

	public String getNS_SUMMARY() {
		return NS_SUMMARY;
	}

	public void setNS_SUMMARY(String NS_SUMMARY) {
		this.NS_SUMMARY = NS_SUMMARY;
	}

	public String getNS_TITLE() {
		return NS_TITLE;
	}

	public void setNS_TITLE(String NS_TITLE) {
		this.NS_TITLE = NS_TITLE;
	}

}
