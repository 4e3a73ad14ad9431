/*
 * Holds four String values with plain accessors. Each value is returned as stored, and nothing
 * here converts it to a number or checks a range.
 */
package com.talbevan.client.rsp.obj;

public class BLOODRTRes {
	private String BLOOD_OTHER;
	private String HEMOGLOBIN;
	private String PLATELET;
	private String WHITEBLOOD;

	public String getBLOOD_OTHER() {
		return BLOOD_OTHER;
	}

	public void setBLOOD_OTHER(String BLOOD_OTHER) {
		this.BLOOD_OTHER = BLOOD_OTHER;
	}

	public String getHEMOGLOBIN() {
		return HEMOGLOBIN;
	}

	public void setHEMOGLOBIN(String HEMOGLOBIN) {
		this.HEMOGLOBIN = HEMOGLOBIN;
	}

	public String getPLATELET() {
		return PLATELET;
	}

	public void setPLATELET(String PLATELET) {
		this.PLATELET = PLATELET;
	}

	public String getWHITEBLOOD() {
		return WHITEBLOOD;
	}

	public void setWHITEBLOOD(String WHITEBLOOD) {
		this.WHITEBLOOD = WHITEBLOOD;
	}

}
