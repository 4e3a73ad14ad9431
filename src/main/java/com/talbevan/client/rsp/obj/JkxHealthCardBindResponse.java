/*
 * Holds five C_-prefixed String values, each behind a plain getter and setter.
 */
package com.talbevan.client.rsp.obj;

public class JkxHealthCardBindResponse extends JkxResponseBase {
	private String C_CODE;
	/**
	 * C_EXPDATE and C_MAKEDATE are raw strings; no date format is parsed and no check keeps one
	 * before the other.
	 */
	private String C_EXPDATE;
	private String C_MAKEDATE;
	/**
	 * C_STATUS and C_STATUS_NAME are set separately, so nothing keeps the name matching the
	 * status.
	 */
	private String C_STATUS;
	private String C_STATUS_NAME;

	public String getC_CODE() {
		return C_CODE;
	}

	public void setC_CODE(String C_CODE) {
		this.C_CODE = C_CODE;
	}

	public String getC_EXPDATE() {
		return C_EXPDATE;
	}

	public void setC_EXPDATE(String C_EXPDATE) {
		this.C_EXPDATE = C_EXPDATE;
	}

	public String getC_MAKEDATE() {
		return C_MAKEDATE;
	}

	public void setC_MAKEDATE(String C_MAKEDATE) {
		this.C_MAKEDATE = C_MAKEDATE;
	}

	public String getC_STATUS() {
		return C_STATUS;
	}

	public void setC_STATUS(String C_STATUS) {
		this.C_STATUS = C_STATUS;
	}

	public String getC_STATUS_NAME() {
		return C_STATUS_NAME;
	}

	public void setC_STATUS_NAME(String C_STATUS_NAME) {
		this.C_STATUS_NAME = C_STATUS_NAME;
	}

}
