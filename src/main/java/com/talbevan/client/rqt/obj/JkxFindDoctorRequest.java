/*
 * Adds A_ID, LEVEL and SEARCH text fields to JkxRequsetBase. Each is null until set, and the
 * setters store empty or blank search text unchanged.
 */
package com.talbevan.client.rqt.obj;

public class JkxFindDoctorRequest extends JkxRequsetBase {
	private String A_ID;
	private String LEVEL;
	private String SEARCH;
	public String getSEARCH() {
		return SEARCH;
	}
	public void setSEARCH(String sEARCH) {
		SEARCH = sEARCH;
	}
	public String getA_ID() {
		return A_ID;
	}
	public void setA_ID(String a_ID) {
		A_ID = a_ID;
	}
	public String getLEVEL() {
		return LEVEL;
	}
	public void setLEVEL(String lEVEL) {
		LEVEL = lEVEL;
	}

}
