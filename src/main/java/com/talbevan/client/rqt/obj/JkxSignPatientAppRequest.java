/*
 * Describes a resident as twelve String fields, each with a getter that returns it as stored and a
 * setter that overwrites it. Nothing is validated, trimmed or cross-checked, so an unset field
 * reads as null. Age, sex and the identity values are each taken as given, with no field derived
 * from another.
 */
package com.talbevan.client.rqt.obj;

public class JkxSignPatientAppRequest extends JkxRequsetBase {
	private String DESCRIPTION;
	/**
	 * Kept as a String rather than a boolean, so the flag keeps whatever textual form the caller
	 * sets.
	 */
	private String IS_ATTENTION;
	private String LABEL_ID;
	private String RESIDENT_ID;
	private String RESIDENT_NAME;
	private String RESIDENT_SEX;
	/**
	 * Held as a String only; this class neither loads nor checks what it refers to.
	 */
	private String RESIDENT_PHOTO;
	private String RESIDENT_MOBILE;
	private String RESIDENT_SFCODE;
	private String RESIDENT_ADDRESS;
	/**
	 * Age is stored as text, so both "42" and "forty-two" would be kept unchanged.
	 */
	private String RESIDENT_AGE;
	private String RESIDENT_CARD_NUM;

	public String getDESCRIPTION() {
		return DESCRIPTION;
	}

	public void setDESCRIPTION(String value) {
		this.DESCRIPTION = value;
	}

	public String getIS_ATTENTION() {
		return IS_ATTENTION;
	}

	public void setIS_ATTENTION(String value) {
		this.IS_ATTENTION = value;
	}

	public String getLABEL_ID() {
		return LABEL_ID;
	}

	public void setLABEL_ID(String value) {
		this.LABEL_ID = value;
	}

	public String getRESIDENT_ID() {
		return RESIDENT_ID;
	}

	public void setRESIDENT_ID(String value) {
		this.RESIDENT_ID = value;
	}

	public String getRESIDENT_NAME() {
		return RESIDENT_NAME;
	}

	public void setRESIDENT_NAME(String value) {
		this.RESIDENT_NAME = value;
	}

	public String getRESIDENT_SEX() {
		return RESIDENT_SEX;
	}

	public void setRESIDENT_SEX(String value) {
		this.RESIDENT_SEX = value;
	}

	public String getRESIDENT_PHOTO() {
		return RESIDENT_PHOTO;
	}

	public void setRESIDENT_PHOTO(String value) {
		this.RESIDENT_PHOTO = value;
	}

	public String getRESIDENT_MOBILE() {
		return RESIDENT_MOBILE;
	}

	public void setRESIDENT_MOBILE(String value) {
		this.RESIDENT_MOBILE = value;
	}

	public String getRESIDENT_SFCODE() {
		return RESIDENT_SFCODE;
	}

	public void setRESIDENT_SFCODE(String value) {
		this.RESIDENT_SFCODE = value;
	}

	public String getRESIDENT_ADDRESS() {
		return RESIDENT_ADDRESS;
	}

	public void setRESIDENT_ADDRESS(String value) {
		this.RESIDENT_ADDRESS = value;
	}

	public String getRESIDENT_AGE() {
		return RESIDENT_AGE;
	}

	public void setRESIDENT_AGE(String value) {
		this.RESIDENT_AGE = value;
	}

	public String getRESIDENT_CARD_NUM() {
		return RESIDENT_CARD_NUM;
	}

	public void setRESIDENT_CARD_NUM(String value) {
		this.RESIDENT_CARD_NUM = value;
	}

}
