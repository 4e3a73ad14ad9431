/*
 * Carries a hospital query of four String fields: a type, a base agency name, the coordinates and
 * AC_ID. Each field has pass-through accessors, so an unset field reads as null.
 */
package com.talbevan.client.rqt.obj;

public class JkxSignHospitalRequest extends JkxRequsetBase {
/**
 * The lower-case type field follows a different naming pattern from the other three, so its
 * accessors are getType and setType.
 */
private String type;
    public String getType() {
	return type;
}

public void setType(String type) {
	this.type = type;
}

	private String BASEAGENCY_NAME;

	public String getBASEAGENCY_NAME() {
		return BASEAGENCY_NAME;
	}

	public void setBASEAGENCY_NAME(String value) {
		this.BASEAGENCY_NAME = value;
	}

	public String getLONGITUDE() {
		return LONGITUDE;
	}

	public void setLONGITUDE(String value) {
		this.LONGITUDE = value;
	}

	public String getLATITUDE() {
		return LATITUDE;
	}

	public void setLATITUDE(String value) {
		this.LATITUDE = value;
	}

	public String getAC_ID() {
		return AC_ID;
	}

	public void setAC_ID(String value) {
		this.AC_ID = value;
	}

	private String LONGITUDE;
	private String LATITUDE;
	private String AC_ID;
}
