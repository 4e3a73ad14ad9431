/*
 * Carries a message with its id, type and text, a device type and id, location fields, a number,
 * and connected and bound flags, all as strings on top of JkxResponseBase. Each setter stores its
 * value unchecked and each getter returns it as is, with no link kept between fields.
 */
package com.talbevan.client.rsp.obj;

public class JkxOPHomePageResponse extends JkxResponseBase {
	private String MSG_ID;
	private String MSG_TYPE;
	private String DEVICE_TYPE;
	private String DEVICE_ID;
	/**
	 * Location values are separate strings with no check that coordinates, address and city agree
	 * with each other.
	 */
	private String LONGITUDE;
	private String LATITUDE;
	private String ADDRESS;
	private String CITY;
	private String MSG_TEXT;
	/**
	 * NUMBER is stored as text, so leading zeros or non-digit characters survive unchanged.
	 */
	private String NUMBER;
	/**
	 * DEVICE_CONNECTED and IS_BIND look like flags but hold free text; no boolean conversion or
	 * default is applied, so callers must compare exact strings and an unset flag reads as null.
	 */
	private String DEVICE_CONNECTED;
	private String IS_BIND;

	public String getIS_BIND() {
		return IS_BIND;
	}

	public void setIS_BIND(String value) {
		this.IS_BIND = value;
	}

	public String getDEVICE_CONNECTED() {
		return DEVICE_CONNECTED;
	}

	public void setDEVICE_CONNECTED(String value) {
		this.DEVICE_CONNECTED = value;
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

	public String getNUMBER() {
		return NUMBER;
	}

	public void setNUMBER(String value) {
		this.NUMBER = value;
	}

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

	public String getDEVICE_TYPE() {
		return DEVICE_TYPE;
	}

	public void setDEVICE_TYPE(String value) {
		this.DEVICE_TYPE = value;
	}

	public String getDEVICE_ID() {
		return DEVICE_ID;
	}

	public void setDEVICE_ID(String value) {
		this.DEVICE_ID = value;
	}
}
