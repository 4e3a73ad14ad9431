/*
 * Carries a result record for a member as six String fields: member ID, ID, coordinates, result
 * string and description. Each has a plain getter and setter with no checks, so unset fields are
 * null.
 */
package com.talbevan.client.rqt.obj;

public class JkxSignAddHealthKindResultRequest extends JkxRequsetBase {
	private String MEMBER_ID;
	private String ID;
	private String LONGITUDE;
	private String LATITUDE;
	/**
	 * Kept as one opaque string, which this class neither splits nor validates.
	 */
	private String RESULT_STR;
	private String DESC;

	public String getMEMBER_ID() {
		return MEMBER_ID;
	}

	public void setMEMBER_ID(String value) {
		this.MEMBER_ID = value;
	}

	public String getID() {
		return ID;
	}

	public void setID(String value) {
		this.ID = value;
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

	public String getRESULT_STR() {
		return RESULT_STR;
	}

	public void setRESULT_STR(String value) {
		this.RESULT_STR = value;
	}

	public String getDESC() {
		return DESC;
	}

	public void setDESC(String value) {
		this.DESC = value;
	}
}
