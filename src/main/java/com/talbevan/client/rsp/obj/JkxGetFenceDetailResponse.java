/*
 * Holds five String values, ADDRESS, CTIME, LATITUDE, LONGITUDE and MSG_TEST, each kept exactly as
 * set.
 */
package com.talbevan.client.rsp.obj;

public class JkxGetFenceDetailResponse extends JkxResponseBase {
	private String ADDRESS;
	private String CTIME;
	/**
	 * LATITUDE and LONGITUDE are independent strings with no pairing check, so one may be set
	 * while the other is still null.
	 */
	private String LATITUDE;
	private String LONGITUDE;
	private String MSG_TEST;

	public String getADDRESS() {
		return ADDRESS;
	}

	public void setADDRESS(String ADDRESS) {
		this.ADDRESS = ADDRESS;
	}

	public String getCTIME() {
		return CTIME;
	}

	public void setCTIME(String CTIME) {
		this.CTIME = CTIME;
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

	public String getMSG_TEST() {
		return MSG_TEST;
	}

	public void setMSG_TEST(String MSG_TEST) {
		this.MSG_TEST = MSG_TEST;
	}

}
