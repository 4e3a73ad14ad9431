/*
 * Adds KEYWORD, DOCTOR_ID and BASEAGENCY_ID text fields to JkxRequsetBase. Each is null until set,
 * and the setters keep whatever String they get, empty or null included.
 */
package com.talbevan.client.rqt.obj;

public class JkxDoctorTeamRequest extends JkxRequsetBase {
	private String KEYWORD;
	private String DOCTOR_ID;
	private String BASEAGENCY_ID;
	public String getKEYWORD() {
		return KEYWORD;
	}
	public void setKEYWORD(String kEYWORD) {
		KEYWORD = kEYWORD;
	}
	public String getDOCTOR_ID() {
		return DOCTOR_ID;
	}
	public void setDOCTOR_ID(String dOCTOR_ID) {
		DOCTOR_ID = dOCTOR_ID;
	}
	public String getBASEAGENCY_ID() {
		return BASEAGENCY_ID;
	}
	public void setBASEAGENCY_ID(String bASEAGENCY_ID) {
		BASEAGENCY_ID = bASEAGENCY_ID;
	}
	
}
