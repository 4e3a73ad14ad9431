/*
 * Carries one blood pressure reading for a member as eight String fields with pass-through getters
 * and setters. The readings, the DATE and the coordinates are all text, so no range, format or
 * numeric check happens here and unset fields stay null.
 */
package com.talbevan.client.rqt.obj;

public class JkxSignAddBloodPressureRequest extends JkxRequsetBase {
	private String MEMBER_ID;
	/**
	 * Stored as text, so a value such as "120" is kept unparsed and any conversion falls to
	 * whoever reads it.
	 */
	private String SBP;
	private String DBP;
	private String HEARTRATE;
	private String DESC;
	private String DATE;
	private String LONGITUDE;
	private String LATITUDE;

	public String getMEMBER_ID() {
		return MEMBER_ID;
	}

	public void setMEMBER_ID(String value) {
		this.MEMBER_ID = value;
	}

	public String getSBP() {
		return SBP;
	}

	public void setSBP(String value) {
		this.SBP = value;
	}

	public String getDBP() {
		return DBP;
	}

	public void setDBP(String value) {
		this.DBP = value;
	}

	public String getHEARTRATE() {
		return HEARTRATE;
	}

	public void setHEARTRATE(String value) {
		this.HEARTRATE = value;
	}

	public String getDESC() {
		return DESC;
	}

	public void setDESC(String value) {
		this.DESC = value;
	}

	public String getDATE() {
		return DATE;
	}

	public void setDATE(String value) {
		this.DATE = value;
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
}
