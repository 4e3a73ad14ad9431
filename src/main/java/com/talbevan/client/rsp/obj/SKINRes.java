/*
 * Wraps a single string value, null until set; PHYSICALRes holds one as its SKIN section.
 */
package com.talbevan.client.rsp.obj;

public class SKINRes {
	private String SKIN;

	public String getSKIN() {
		return SKIN;
	}

	public void setSKIN(String SKIN) {
		this.SKIN = SKIN;
	}

}
