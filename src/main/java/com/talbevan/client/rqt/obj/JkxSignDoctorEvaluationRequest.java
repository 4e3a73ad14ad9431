/*
 * Holds one String doctor ID, which stays null until setDOCTOR_ID is called.
 */
package com.talbevan.client.rqt.obj;

public class JkxSignDoctorEvaluationRequest extends JkxRequsetBase {
	private String DOCTOR_ID;

	public String getDOCTOR_ID() {
		return DOCTOR_ID;
	}

	public void setDOCTOR_ID(String value) {
		this.DOCTOR_ID = value;
	}
}
