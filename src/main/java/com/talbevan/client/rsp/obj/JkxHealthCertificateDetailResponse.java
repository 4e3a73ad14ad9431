/*
 * Holds twelve String values, each behind a plain getter and setter. Nothing is parsed or checked,
 * so null and empty text pass through.
 */
package com.talbevan.client.rsp.obj;

public class JkxHealthCertificateDetailResponse extends JkxResponseBase {
	private String BAG_NAME;
	/**
	 * CTIME, UTIME and VALID_TIME are kept as received; no format is assumed and no ordering among
	 * them is checked.
	 */
	private String CTIME;
	/**
	 * IS_INVALIDATION is text, not a boolean, so callers must compare its string value.
	 */
	private String IS_INVALIDATION;
	private String NAME;
	/**
	 * NUMBER and PRICE stay strings despite their names, so arithmetic needs parsing, and
	 * comparing them as text would order "10" before "9".
	 */
	private String NUMBER;
	private String PRICE;
	/**
	 * SERVICE_CONTENT, SERVICE_OBJECT and SERVICE_TYPE are independent strings with no length or
	 * value check.
	 */
	private String SERVICE_CONTENT;
	private String SERVICE_OBJECT;
	private String SERVICE_TYPE;
	/**
	 * STATUS is set separately from IS_INVALIDATION, and nothing keeps the two consistent.
	 */
	private String STATUS;
	private String UTIME;
	private String VALID_TIME;

	public String getBAG_NAME() {
		return BAG_NAME;
	}

	public void setBAG_NAME(String BAG_NAME) {
		this.BAG_NAME = BAG_NAME;
	}

	public String getCTIME() {
		return CTIME;
	}

	public void setCTIME(String CTIME) {
		this.CTIME = CTIME;
	}

	public String getIS_INVALIDATION() {
		return IS_INVALIDATION;
	}

	public void setIS_INVALIDATION(String IS_INVALIDATION) {
		this.IS_INVALIDATION = IS_INVALIDATION;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String NAME) {
		this.NAME = NAME;
	}

	public String getNUMBER() {
		return NUMBER;
	}

	public void setNUMBER(String NUMBER) {
		this.NUMBER = NUMBER;
	}

	public String getPRICE() {
		return PRICE;
	}

	public void setPRICE(String PRICE) {
		this.PRICE = PRICE;
	}

	public String getSERVICE_CONTENT() {
		return SERVICE_CONTENT;
	}

	public void setSERVICE_CONTENT(String SERVICE_CONTENT) {
		this.SERVICE_CONTENT = SERVICE_CONTENT;
	}

	public String getSERVICE_OBJECT() {
		return SERVICE_OBJECT;
	}

	public void setSERVICE_OBJECT(String SERVICE_OBJECT) {
		this.SERVICE_OBJECT = SERVICE_OBJECT;
	}

	public String getSERVICE_TYPE() {
		return SERVICE_TYPE;
	}

	public void setSERVICE_TYPE(String SERVICE_TYPE) {
		this.SERVICE_TYPE = SERVICE_TYPE;
	}

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String STATUS) {
		this.STATUS = STATUS;
	}

	public String getUTIME() {
		return UTIME;
	}

	public void setUTIME(String UTIME) {
		this.UTIME = UTIME;
	}

	public String getVALID_TIME() {
		return VALID_TIME;
	}

	public void setVALID_TIME(String VALID_TIME) {
		this.VALID_TIME = VALID_TIME;
	}

}
