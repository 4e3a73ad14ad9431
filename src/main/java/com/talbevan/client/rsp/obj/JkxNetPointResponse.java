/*
 * Holds one point's coordinates, name, address, ID, CODE, distance and mobile number, each a
 * String stored and returned unchanged.
 */
package com.talbevan.client.rsp.obj;

public class JkxNetPointResponse {
	/**
	 * Coordinates are strings, so parsing and range checks are left to whoever reads them.
	 */
	private String LONGITUDE;
	private String LATITUDE;
	private String NAME;
	private String ADDRESS;
	private String ID;
	private String CODE;
	/**
	 * DISTANCE is kept exactly as supplied, with no unit formatting, unlike the metre/kilometre
	 * conversion done for pharmacy distances.
	 */
	private String DISTANCE;
	private String MOBILE;

	public String getMOBILE() {
		return MOBILE;
	}

	public void setMOBILE(String value) {
		this.MOBILE = value;
	}

	public String getID() {
		return ID;
	}

	public void setID(String value) {
		this.ID = value;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String value) {
		this.NAME = value;
	}

	public String getADDRESS() {
		return ADDRESS;
	}

	public void setADDRESS(String value) {
		this.ADDRESS = value;
	}
	public String getCODE() {
		return CODE;
	}

	public void setCODE(String value) {
		this.CODE = value;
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

	public String getDISTANCE() {
		return DISTANCE;
	}

	public void setDISTANCE(String value) {
		this.DISTANCE = value;
	}
}
