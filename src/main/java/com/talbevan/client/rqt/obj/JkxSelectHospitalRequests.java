/*
 * Carries a hospital query as seven String fields, each with a plain getter and setter and no
 * validation, so unset values read as null. It uses the names ID and LEVEL where the other
 * hospital request uses area fields, and adds hospital level, type, type code and name.
 */
package com.talbevan.client.rqt.obj;

public class JkxSelectHospitalRequests extends JkxRequsetBase {
	private String ID;
	private String LEVEL;

	public String getID() {
		return ID;
	}

	public String getLEVEL() {
		return LEVEL;
	}

	public String getHOS_LEVEL() {
		return HOS_LEVEL;
	}

	public String getHOS_TYPE() {
		return HOS_TYPE;
	}

	public String getHOS_TYPE_CODE() {
		return HOS_TYPE_CODE;
	}

	public String getOD_TYPE() {
		return OD_TYPE;
	}

	public String getHOS_NAME() {
		return HOS_NAME;
	}

	public void setID(String value) {
		this.ID = value;
	}

	public void setLEVEL(String value) {
		this.LEVEL = value;
	}

	public void setHOS_LEVEL(String value) {
		this.HOS_LEVEL = value;
	}

	public void setHOS_TYPE(String value) {
		this.HOS_TYPE = value;
	}

	public void setHOS_TYPE_CODE(String value) {
		this.HOS_TYPE_CODE = value;
	}

	public void setOD_TYPE(String value) {
		this.OD_TYPE = value;
	}

	public void setHOS_NAME(String value) {
		this.HOS_NAME = value;
	}

	/**
	 * These are declared after their accessors, which Java allows because field order in a class
	 * has no effect on lookup.
	 */
	private String HOS_LEVEL;
	private String HOS_TYPE;
	private String HOS_TYPE_CODE;
	private String OD_TYPE;
	private String HOS_NAME;

}
