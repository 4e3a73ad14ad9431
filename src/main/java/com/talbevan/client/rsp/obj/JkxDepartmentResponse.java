/*
 * Bean of six PCATE_ string fields, each read and written directly with no conversion or
 * validation.
 */
package com.talbevan.client.rsp.obj;

public class JkxDepartmentResponse extends JkxResponseBase {
	private String PCATE_DESC;
	private String PCATE_ID;
	private String PCATE_NAME;
	/**
	 * PCATE_PID and PCATE_ID are separate strings, and nothing here ties one record's PCATE_PID to
	 * another record's PCATE_ID.
	 */
	private String PCATE_PID;
	private String PCATE_STATUS;
	/**
	 * PCATE_SUB is typed as a plain String, so whatever it carries is not parsed into objects
	 * here.
	 */
	private String PCATE_SUB;

	public String getPCATE_DESC() {
		return PCATE_DESC;
	}

	public void setPCATE_DESC(String PCATE_DESC) {
		this.PCATE_DESC = PCATE_DESC;
	}

	public String getPCATE_ID() {
		return PCATE_ID;
	}

	public void setPCATE_ID(String PCATE_ID) {
		this.PCATE_ID = PCATE_ID;
	}

	public String getPCATE_NAME() {
		return PCATE_NAME;
	}

	public void setPCATE_NAME(String PCATE_NAME) {
		this.PCATE_NAME = PCATE_NAME;
	}

	public String getPCATE_PID() {
		return PCATE_PID;
	}

	public void setPCATE_PID(String PCATE_PID) {
		this.PCATE_PID = PCATE_PID;
	}

	public String getPCATE_STATUS() {
		return PCATE_STATUS;
	}

	public void setPCATE_STATUS(String PCATE_STATUS) {
		this.PCATE_STATUS = PCATE_STATUS;
	}

	public String getPCATE_SUB() {
		return PCATE_SUB;
	}

	public void setPCATE_SUB(String PCATE_SUB) {
		this.PCATE_SUB = PCATE_SUB;
	}

}
