/*
 * Holds one member's profile as returned in a performance detail: identity, contact, signing time,
 * age, gender, gestational weeks and service package fields. Every value is a string stored and
 * returned unchanged, so numeric fields such as age and gestational weeks need parsing by the
 * caller. Any field that is never set stays null.
 */
package com.talbevan.client.rsp.obj;

public class JkxPerformanceMemberRes {
	private String IMG;
	private String NAME;
	private String SIGNED_TIME;
	private String ID;
	private String SFCODE;
	private String SP_CONTENT;
	private String SP_NAME;
	private String MOBILE;
	private String GESTATIONAL_WEEKS;
	/**
	 * SSPI_ID here and SSPI_SPI_ID on the project entries are separate fields, and this class does
	 * not link them.
	 */
	private String SSPI_ID;
	private String AGE;
	private String GENDER;
	/**
	 * This flag is kept as a raw string, and this class assigns no meaning to its values.
	 */
	private String IS_USING_LKZAUTH;
	
	public String getSIGNED_TIME() {
		return SIGNED_TIME;
	}
	public void setSIGNED_TIME(String sIGNED_TIME) {
		SIGNED_TIME = sIGNED_TIME;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getGESTATIONAL_WEEKS() {
		return GESTATIONAL_WEEKS;
	}
	public void setGESTATIONAL_WEEKS(String gESTATIONAL_WEEKS) {
		GESTATIONAL_WEEKS = gESTATIONAL_WEEKS;
	}
	public String getSSPI_ID() {
		return SSPI_ID;
	}
	public void setSSPI_ID(String sSPI_ID) {
		SSPI_ID = sSPI_ID;
	}
	public String getAGE() {
		return AGE;
	}
	public void setAGE(String aGE) {
		AGE = aGE;
	}
	public String getGENDER() {
		return GENDER;
	}
	public void setGENDER(String gENDER) {
		GENDER = gENDER;
	}
	public String getIMG() {
		return IMG;
	}
	public void setIMG(String iMG) {
		IMG = iMG;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public String getSFCODE() {
		return SFCODE;
	}
	public void setSFCODE(String sFCODE) {
		SFCODE = sFCODE;
	}
	public String getSP_CONTENT() {
		return SP_CONTENT;
	}
	public void setSP_CONTENT(String sP_CONTENT) {
		SP_CONTENT = sP_CONTENT;
	}
	public String getSP_NAME() {
		return SP_NAME;
	}
	public void setSP_NAME(String sP_NAME) {
		SP_NAME = sP_NAME;
	}
	public String getMOBILE() {
		return MOBILE;
	}
	public void setMOBILE(String mOBILE) {
		MOBILE = mOBILE;
	}
	public String getIS_USING_LKZAUTH() {
		return IS_USING_LKZAUTH;
	}
	public void setIS_USING_LKZAUTH(String iS_USING_LKZAUTH) {
		IS_USING_LKZAUTH = iS_USING_LKZAUTH;
	}

}
