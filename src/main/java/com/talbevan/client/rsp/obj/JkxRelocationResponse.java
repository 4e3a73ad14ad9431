/*
 * Carries a location result as three Strings, longitude, latitude and address, on top of the
 * common response fields, with no parsing or range checks.
 */
package com.talbevan.client.rsp.obj;

/**
 * 
 * @Description:[定位返回数据类]
 * 
 * 
 */
public class JkxRelocationResponse extends JkxResponseBase {

	/**
	 * The coordinates stay as text, so convert them before any numeric use or distance maths.
	 */
	private String LONGITUDE;

	private String LATITUDE;

	private String ADDRESS;

	public String getLONGITUDE() {
		return LONGITUDE;
	}

	public void setLONGITUDE(String lONGITUDE) {
		LONGITUDE = lONGITUDE;
	}

	public String getLATITUDE() {
		return LATITUDE;
	}

	public void setLATITUDE(String lATITUDE) {
		LATITUDE = lATITUDE;
	}

	public String getADDRESS() {
		return ADDRESS;
	}

	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}

}
