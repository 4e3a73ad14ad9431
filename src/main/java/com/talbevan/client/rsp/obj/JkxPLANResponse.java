/*
 * Holds one entry with an id, time, status, content, score and the linked doctor's id, photo and
 * DOCTOR_SFCODE, all strings kept exactly as set and returned without change.
 */
package com.talbevan.client.rsp.obj;

public class JkxPLANResponse {
	private String ID;
	private String TIME;
	/**
	 * STATUS is free text, so callers must match the exact values they expect; the class defines
	 * no allowed set.
	 */
	private String STATUS;
	private String CONTENT;
	private String DOCTOR_ID;
	/**
	 * SCORE is not parsed, so an empty or non-numeric string is accepted as is.
	 */
	private String SCORE;	
	private String DOCTOR_PHOTO;
	private String DOCTOR_SFCODE;

	public String getDOCTOR_SFCODE() {
		return DOCTOR_SFCODE;
	}

	public void setDOCTOR_SFCODE(String value) {
		this.DOCTOR_SFCODE = value;
	}
	public String getDOCTOR_PHOTO() {
		return DOCTOR_PHOTO;
	}

	public void setDOCTOR_PHOTO(String value) {
		this.DOCTOR_PHOTO = value;
	}
	public String getSCORE() {
		return SCORE;
	}

	public void setSCORE(String value) {
		this.SCORE = value;
	}

	public String getDOCTOR_ID() {
		return DOCTOR_ID;
	}

	public void setDOCTOR_ID(String value) {
		this.DOCTOR_ID = value;
	}

	public String getTIME() {
		return TIME;
	}

	public void setTIME(String value) {
		this.TIME = value;
	}

	public String getID() {
		return ID;
	}

	public void setID(String value) {
		this.ID = value;
	}
	
	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String value) {
		this.STATUS = value;
	}
	
	public String getCONTENT() {
		return CONTENT;
	}

	public void setCONTENT(String value) {
		this.CONTENT = value;
	}
}
