/*
 * Wraps a single string value, null until setPULSE is called; PHYSICALRes holds one of these as
 * its PULSE section.
 */
package com.talbevan.client.rsp.obj;

public class PULSERes {
	private String PULSE;

	public String getPULSE() {
		return PULSE;
	}

	public void setPULSE(String PULSE) {
		this.PULSE = PULSE;
	}

}
