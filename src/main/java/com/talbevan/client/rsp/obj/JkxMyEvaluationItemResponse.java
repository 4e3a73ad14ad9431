/*
 * Holds one evaluation entry as plain text fields: a rating with its comment date and text,
 * several DC_RATE_* scores, a category and product name, and the linked doctor and hospital
 * details. Every field is a String that stays null until its setter runs. Each setter stores its
 * argument as given, with no parsing, trimming or range check, so numeric-looking values such as
 * RATE or DOCTOR_SCORE must be converted by whoever reads them. The accessors share no state and
 * need no call order.
 */
package com.talbevan.client.rsp.obj;

public class JkxMyEvaluationItemResponse {
	/**
	 * Entry-level values; the rates are kept as strings, so a value such as "4.5" or an empty
	 * string passes through untouched.
	 */
	private String RATE;
	private String COMMENT_DATE;
	private String COMMENT_COTENT;
	private String ISDIAGNOSIS;
	private String CATE_NAME;	
	private String DC_RATE_SERVICE;
	private String DC_RATE_TRACK;
	private String DC_RATE_SKIL;
	private String DC_RATE_WAIT;
	private String PRODUCT_NAME;

	/**
	 * Doctor and hospital fields tied to the entry; DC_ID is set and read on its own, with no link
	 * to DOCTOR_ID in this class.
	 */
	private String HOS_ID;
	private String DOCTOR_ID;
	private String DOCTOR_PHOTO;
	private String DC_ID;
	private String DOCTOR_NAME;
	private String DOCTOR_TITLE;
	private String DOCTOR_GENDER;
	private String DOCTOR_DESC;
	private String DOCTOR_DOMAIN;
	private String DOCTOR_SCORE;
	private String HOS_NAME;

	/**
	 * The four DC_RATE_* accessors form one group of sub-scores; nothing here checks that they
	 * agree with RATE or with each other.
	 */
	public String getDC_RATE_SERVICE() {
		return DC_RATE_SERVICE;
	}

	public void setDC_RATE_SERVICE(String value) {
		this.DC_RATE_SERVICE = value;
	}

	public String getDC_RATE_TRACK() {
		return DC_RATE_TRACK;
	}

	public void setDC_RATE_TRACK(String value) {
		this.DC_RATE_TRACK = value;
	}


	public String getDC_RATE_SKIL() {
		return DC_RATE_SKIL;
	}

	public void setDC_RATE_SKIL(String value) {
		this.DC_RATE_SKIL = value;
	}

	public String getDC_RATE_WAIT() {
		return DC_RATE_WAIT;
	}

	public void setDC_RATE_WAIT(String value) {
		this.DC_RATE_WAIT = value;
	}


	public String getPRODUCT_NAME() {
		return PRODUCT_NAME;
	}

	public void setPRODUCT_NAME(String value) {
		this.PRODUCT_NAME = value;
	}
	
	public String getHOS_ID() {
		return HOS_ID;
	}

	public void setHOS_ID(String value) {
		this.HOS_ID = value;
	}

	
	public String getDOCTOR_ID() {
		return DOCTOR_ID;
	}

	public void setDOCTOR_ID(String value) {
		this.DOCTOR_ID = value;
	}

	public String getDOCTOR_PHOTO() {
		return DOCTOR_PHOTO;
	}

	public void setDOCTOR_PHOTO(String value) {
		this.DOCTOR_PHOTO = value;
	}
	
	public String getDC_ID() {
		return DC_ID;
	}

	public void setDC_ID(String value) {
		this.DC_ID = value;
	}
	public String getDOCTOR_NAME() {
		return DOCTOR_NAME;
	}

	public void setDOCTOR_NAME(String value) {
		this.DOCTOR_NAME = value;
	}

	public String getDOCTOR_TITLE() {
		return DOCTOR_TITLE;
	}

	public void setDOCTOR_TITLE(String value) {
		this.DOCTOR_TITLE = value;
	}
	public String getDOCTOR_GENDER() {
		return DOCTOR_GENDER;
	}

	public void setDOCTOR_GENDER(String value) {
		this.DOCTOR_GENDER = value;
	}
	public String getDOCTOR_DESC() {
		return DOCTOR_DESC;
	}

	public void setDOCTOR_DESC(String value) {
		this.DOCTOR_DESC = value;
	}

	public String getDOCTOR_DOMAIN() {
		return DOCTOR_DOMAIN;
	}

	public void setDOCTOR_DOMAIN(String value) {
		this.DOCTOR_DOMAIN = value;
	}
	
	public String getDOCTOR_SCORE() {
		return DOCTOR_SCORE;
	}

	public void setDOCTOR_SCORE(String value) {
		this.DOCTOR_SCORE = value;
	}
	
	public String getHOS_NAME() {
		return HOS_NAME;
	}

	public void setHOS_NAME(String value) {
		this.HOS_NAME = value;
	}
	

	public String getCATE_NAME() {
		return CATE_NAME;
	}

	public void setCATE_NAME(String value) {
		this.CATE_NAME = value;
	}
	
	public String getISDIAGNOSIS() {
		return ISDIAGNOSIS;
	}

	public void setISDIAGNOSIS(String value) {
		this.ISDIAGNOSIS = value;
	}
	public String getRATE() {
		return RATE;
	}

	public void setRATE(String value) {
		this.RATE = value;
	}
	public String getCOMMENT_DATE() {
		return COMMENT_DATE;
	}

	public void setCOMMENT_DATE(String value) {
		this.COMMENT_DATE = value;
	}
	/**
	 * The getter and setter follow the field's spelling COMMENT_COTENT as it stands, so renaming
	 * them would change the bean property name they expose.
	 */
	public String getCOMMENT_COTENT() {
		return COMMENT_COTENT;
	}

	public void setCOMMENT_COTENT(String value) {
		this.COMMENT_COTENT = value;
	}

}
