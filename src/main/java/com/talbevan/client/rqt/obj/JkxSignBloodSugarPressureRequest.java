/*
 * Carries a reading as seven String fields: value, type, date, member ID, description and
 * coordinates. Each getter returns its field as stored and each setter overwrites it without
 * checks, so unset fields read as null and a VALUE such as "5.6" stays unparsed text.
 */
package com.talbevan.client.rqt.obj;

public class JkxSignBloodSugarPressureRequest extends JkxRequsetBase {
	/**
	 * These fields have no access modifier, so any class in com.talbevan.client.rqt.obj can read or
	 * change them without going through the setters.
	 */
	String VALUE;
	String TYPE;
	String DATE;
	String MEMBER_ID;

	public String getDESC() {
		return DESC;
	}

	public void setDESC(String value) {
		this.DESC = value;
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

	/**
	 * DESC, LONGITUDE and LATITUDE share that package-level access as well.
	 */
	String DESC;
	String LONGITUDE;
	String LATITUDE;

	public String getMEMBER_ID() {
		return MEMBER_ID;
	}

	public String getVALUE() {
		return VALUE;
	}

	public String getTYPE() {
		return TYPE;
	}

	public String getDATE() {
		return DATE;
	}

	public void setMEMBER_ID(String value) {
		this.MEMBER_ID = value;
	}

	public void setVALUE(String value) {
		this.VALUE = value;
	}

	public void setTYPE(String value) {
		this.TYPE = value;
	}

	public void setDATE(String value) {
		this.DATE = value;
	}

}
