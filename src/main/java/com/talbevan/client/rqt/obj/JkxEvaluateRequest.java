/*
 * Holds five text values, DOCTOR_ID, CONTENT, LONGITUDE, LATITUDE and SCORE, on top of
 * JkxRequsetBase, each null until its setter stores a String unchanged.
 */
package com.talbevan.client.rqt.obj;

public class JkxEvaluateRequest extends JkxRequsetBase {
	private String DOCTOR_ID;
	private String CONTENT;
	/**
	 * Coordinates and SCORE stay Strings, so a value like "120.15" is neither parsed nor
	 * range-checked here.
	 */
	private String LONGITUDE;
	private String LATITUDE;
	private String SCORE;
	public String getCONTENT() {
		return CONTENT;
	}
	public void setCONTENT(String cONTENT) {
		CONTENT = cONTENT;
	}
	public String getDOCTOR_ID() {
		return DOCTOR_ID;
	}
	public void setDOCTOR_ID(String dOCTOR_ID) {
		DOCTOR_ID = dOCTOR_ID;
	}
	public String getLONGITUDE() {
		return LONGITUDE;
	}
	public void setLONGITUDE(String lONGITUDE) {
		LONGITUDE = lONGITUDE;
	}
	public String getLATITUDE() {
		return LATITUDE;
	}
	public void setLATITUDE(String lATITUDE) {
		LATITUDE = lATITUDE;
	}
	public String getSCORE() {
		return SCORE;
	}
	public void setSCORE(String sCORE) {
		SCORE = sCORE;
	}
	
}
