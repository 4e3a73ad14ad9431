/*
 * Holds one heart-rate reading and its time as strings, set and read back without conversion.
 */
package com.talbevan.client.rsp.obj;

/**
 * 返回OPHealthReport的Heartrate
 * 
 */
public class JkxOPHealthReportHeartResponse {

	/**
	 * HEARTRATE is not parsed, so non-numeric text is accepted.
	 */
	private String HEARTRATE;
	private String ADD_TIME;

	public String getADD_TIME() {
		return ADD_TIME;
	}

	public void setADD_TIME(String value) {
		this.ADD_TIME = value;
	}
	public String getHEARTRATE() {
		return HEARTRATE;
	}

	public void setHEARTRATE(String value) {
		this.HEARTRATE = value;
	}
}
