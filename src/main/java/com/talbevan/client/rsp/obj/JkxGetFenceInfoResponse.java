/*
 * Holds seven String values, including ID and a LATITUDE/LONGITUDE pair, with plain accessors and
 * no validation.
 */
package com.talbevan.client.rsp.obj;

public class JkxGetFenceInfoResponse extends JkxResponseBase {
	/**
	 * ETIME and STIME are separate raw strings; no check keeps STIME before ETIME.
	 */
	private String ETIME;
	private String ID;
	/**
	 * IS_USING is a String, not a boolean, so callers must compare its text rather than test it
	 * directly; it is null until set.
	 */
	private String IS_USING;
	private String LATITUDE;
	private String LONGITUDE;
	private String SAFE_AREA;
	private String STIME;

	public String getETIME() {
		return ETIME;
	}

	public void setETIME(String ETIME) {
		this.ETIME = ETIME;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getIS_USING() {
		return IS_USING;
	}

	public void setIS_USING(String IS_USING) {
		this.IS_USING = IS_USING;
	}

	public String getLATITUDE() {
		return LATITUDE;
	}

	public void setLATITUDE(String LATITUDE) {
		this.LATITUDE = LATITUDE;
	}

	public String getLONGITUDE() {
		return LONGITUDE;
	}

	public void setLONGITUDE(String LONGITUDE) {
		this.LONGITUDE = LONGITUDE;
	}

	public String getSAFE_AREA() {
		return SAFE_AREA;
	}

	public void setSAFE_AREA(String SAFE_AREA) {
		this.SAFE_AREA = SAFE_AREA;
	}

	public String getSTIME() {
		return STIME;
	}

	public void setSTIME(String STIME) {
		this.STIME = STIME;
	}

}
