/*
 * Bean of nine string fields, collected one at a time by JkxDesignatedHospitalResponseList; each
 * setter simply overwrites its field.
 */
package com.talbevan.client.rsp.obj;

public class JkxDesignatedHospitalResponse extends JkxResponseBase {
	private String ADDRESS;
	/**
	 * DISTANCE is kept as text, so sorting it as a string puts "10" before "9"; parse it first to
	 * get numeric order.
	 */
	private String DISTANCE;
	private String ID;
	/**
	 * LATITUDE and LONGITUDE are also strings with no range check, so a null or malformed value
	 * passes straight through.
	 */
	private String LATITUDE;
	private String LEVEL;
	private String LONGITUDE;
	private String NAME;
	private String PIC;
	private String TYPE;

	public String getADDRESS() {
		return ADDRESS;
	}

	public void setADDRESS(String ADDRESS) {
		this.ADDRESS = ADDRESS;
	}

	public String getDISTANCE() {
		return DISTANCE;
	}

	public void setDISTANCE(String DISTANCE) {
		this.DISTANCE = DISTANCE;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getLATITUDE() {
		return LATITUDE;
	}

	public void setLATITUDE(String LATITUDE) {
		this.LATITUDE = LATITUDE;
	}

	public String getLEVEL() {
		return LEVEL;
	}

	public void setLEVEL(String LEVEL) {
		this.LEVEL = LEVEL;
	}

	public String getLONGITUDE() {
		return LONGITUDE;
	}

	public void setLONGITUDE(String LONGITUDE) {
		this.LONGITUDE = LONGITUDE;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String NAME) {
		this.NAME = NAME;
	}

	public String getPIC() {
		return PIC;
	}

	public void setPIC(String PIC) {
		this.PIC = PIC;
	}

	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String TYPE) {
		this.TYPE = TYPE;
	}

}
