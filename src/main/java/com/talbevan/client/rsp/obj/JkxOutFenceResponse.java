/*
 * Holds one message record with ids, type, text, city, coordinates, address and creation time,
 * each a String stored and returned as given. It does not extend JkxResponseBase itself;
 * JkxOutFenceResponseList, which does, holds a page of these.
 */
package com.talbevan.client.rsp.obj;

public class JkxOutFenceResponse {
	/**
	 * MSG_ID and ID are separate fields with no link kept between them, so callers must pick the
	 * one they mean.
	 */
	private String MSG_ID;
	private String MSG_TYPE;
	private String MSG_TEXT;
	private String CITY;	
	/**
	 * Coordinates stay as text with no parsing or range check, so a bad value only fails where it
	 * is later converted.
	 */
	private String LONGITUDE;
	private String LATITUDE;
	private String ADDRESS;
	private String CTIME;
	private String ID;

	public String getMSG_ID() {
		return MSG_ID;
	}

	public void setMSG_ID(String value) {
		this.MSG_ID = value;
	}
	
	public String getMSG_TYPE() {
		return MSG_TYPE;
	}

	public void setMSG_TYPE(String value) {
		this.MSG_TYPE = value;
	}
	
	public String getMSG_TEXT() {
		return MSG_TEXT;
	}

	public void setMSG_TEXT(String value) {
		this.MSG_TEXT = value;
	}
	
	public String getCITY() {
		return CITY;
	}

	public void setCITY(String value) {
		this.CITY = value;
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

	public String getADDRESS() {
		return ADDRESS;
	}

	public void setADDRESS(String value) {
		this.ADDRESS = value;
	}

	public String getCTIME() {
		return CTIME;
	}

	public void setCTIME(String value) {
		this.CTIME = value;
	}
	public String getID() {
		return ID;
	}

	public void setID(String value) {
		this.ID = value;
	}
}
