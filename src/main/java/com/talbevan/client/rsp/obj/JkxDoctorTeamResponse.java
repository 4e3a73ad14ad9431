/*
 * Team summary record of twelve string fields, collected by JkxDoctorTeamResponseList alongside a
 * single JkxBASEAGENCYRes. All accessors are direct field reads and writes, so DOCTOR_NUM,
 * SATISFACTION, SERVER_NUM, SIGNED_FNUM and SIGNED_NUM stay as received text and need parsing
 * before any arithmetic.
 */
package com.talbevan.client.rsp.obj;

public class JkxDoctorTeamResponse extends JkxResponseBase {
	private String AC_CODE;
	/**
	 * BASEAGENCY_NAME is a separate field; it is not derived from, or kept in step with, the
	 * BASEAGENCY object held by JkxDoctorTeamResponseList.
	 */
	private String BASEAGENCY_NAME;
	private String DOCTOR_IMG;
	private String DOCTOR_JOBTITLE;
	private String DOCTOR_NAME;
	/**
	 * Because the _NUM fields are strings, adding them with + concatenates: "3" + "4" gives "34",
	 * not 7.
	 */
	private String DOCTOR_NUM;
	private String SATISFACTION;
	private String SERVER_NUM;
	private String SIGNED_FNUM;
	private String SIGNED_NUM;
	/**
	 * Nothing here enforces that TEAM_ID is unique across the records of a list, so duplicates are
	 * kept.
	 */
	private String TEAM_ID;
	private String TEAM_NAME;

	public String getAC_CODE() {
		return AC_CODE;
	}

	public void setAC_CODE(String AC_CODE) {
		this.AC_CODE = AC_CODE;
	}

	public String getBASEAGENCY_NAME() {
		return BASEAGENCY_NAME;
	}

	public void setBASEAGENCY_NAME(String BASEAGENCY_NAME) {
		this.BASEAGENCY_NAME = BASEAGENCY_NAME;
	}

	public String getDOCTOR_IMG() {
		return DOCTOR_IMG;
	}

	public void setDOCTOR_IMG(String DOCTOR_IMG) {
		this.DOCTOR_IMG = DOCTOR_IMG;
	}

	public String getDOCTOR_JOBTITLE() {
		return DOCTOR_JOBTITLE;
	}

	public void setDOCTOR_JOBTITLE(String DOCTOR_JOBTITLE) {
		this.DOCTOR_JOBTITLE = DOCTOR_JOBTITLE;
	}

	public String getDOCTOR_NAME() {
		return DOCTOR_NAME;
	}

	public void setDOCTOR_NAME(String DOCTOR_NAME) {
		this.DOCTOR_NAME = DOCTOR_NAME;
	}

	public String getDOCTOR_NUM() {
		return DOCTOR_NUM;
	}

	public void setDOCTOR_NUM(String DOCTOR_NUM) {
		this.DOCTOR_NUM = DOCTOR_NUM;
	}

	public String getSATISFACTION() {
		return SATISFACTION;
	}

	public void setSATISFACTION(String SATISFACTION) {
		this.SATISFACTION = SATISFACTION;
	}

	public String getSERVER_NUM() {
		return SERVER_NUM;
	}

	public void setSERVER_NUM(String SERVER_NUM) {
		this.SERVER_NUM = SERVER_NUM;
	}

	public String getSIGNED_FNUM() {
		return SIGNED_FNUM;
	}

	public void setSIGNED_FNUM(String SIGNED_FNUM) {
		this.SIGNED_FNUM = SIGNED_FNUM;
	}

	public String getSIGNED_NUM() {
		return SIGNED_NUM;
	}

	public void setSIGNED_NUM(String SIGNED_NUM) {
		this.SIGNED_NUM = SIGNED_NUM;
	}

	public String getTEAM_ID() {
		return TEAM_ID;
	}

	public void setTEAM_ID(String TEAM_ID) {
		this.TEAM_ID = TEAM_ID;
	}

	public String getTEAM_NAME() {
		return TEAM_NAME;
	}

	public void setTEAM_NAME(String TEAM_NAME) {
		this.TEAM_NAME = TEAM_NAME;
	}

}
