/*
 * Carries six String fields for a doctor request: a status flag, doctor ID and name, base agency
 * ID, team ID and resident ID. Getters and setters pass the values through unchanged, so unset
 * fields stay null and no field depends on another.
 */
package com.talbevan.client.rqt.obj;

public class JkxSignDoctorRequest extends JkxRequsetBase {
	/**
	 * Held as text rather than a boolean, so whatever string the caller sets is kept as given.
	 */
	private String IS_RES_SIGNSTA;
	private String DOCTOR_ID;
	private String DOCTOR_NAME;
	private String BASEAGENCY_ID;
	private String TEAM_ID;
	private String RESIDENT_ID;

	public String getRESIDENT_ID() {
		return RESIDENT_ID;
	}

	public void setRESIDENT_ID(String value) {
		this.RESIDENT_ID = value;
	}

	public String getTEAM_ID() {
		return TEAM_ID;
	}

	public void setTEAM_ID(String value) {
		this.TEAM_ID = value;
	}

	public String getBASEAGENCY_ID() {
		return BASEAGENCY_ID;
	}

	public void setBASEAGENCY_ID(String value) {
		this.BASEAGENCY_ID = value;
	}

	public String getDOCTOR_NAME() {
		return DOCTOR_NAME;
	}

	public void setDOCTOR_NAME(String value) {
		this.DOCTOR_NAME = value;
	}

	public String getDOCTOR_ID() {
		return DOCTOR_ID;
	}

	public void setDOCTOR_ID(String value) {
		this.DOCTOR_ID = value;
	}

	public String getIS_RES_SIGNSTA() {
		return IS_RES_SIGNSTA;
	}

	public void setIS_RES_SIGNSTA(String value) {
		this.IS_RES_SIGNSTA = value;
	}
}
