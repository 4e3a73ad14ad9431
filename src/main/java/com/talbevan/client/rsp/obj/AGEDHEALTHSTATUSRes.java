/*
 * Holds a single HEALTHY string with a plain getter and setter.
 */
package com.talbevan.client.rsp.obj;

public class AGEDHEALTHSTATUSRes {
	private String HEALTHY;

	public String getHEALTHY() {
		return HEALTHY;
	}

	public void setHEALTHY(String HEALTHY) {
		this.HEALTHY = HEALTHY;
	}

}
