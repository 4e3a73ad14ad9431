/*
 * Adds two text fields, DOCTOR_ID and TYPE, to JkxRequsetBase; both start null and their setters
 * store values without checks.
 */
package com.talbevan.client.rqt.obj;

public class JkxDoctorEvaluateRequest extends JkxRequsetBase {
	private String DOCTOR_ID;
	private String TYPE;
	public String getDOCTOR_ID() {
		return DOCTOR_ID;
	}
	public void setDOCTOR_ID(String dOCTOR_ID) {
		DOCTOR_ID = dOCTOR_ID;
	}
	public String getTYPE() {
		return TYPE;
	}
	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}
}
