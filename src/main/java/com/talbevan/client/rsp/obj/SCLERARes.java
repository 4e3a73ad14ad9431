/*
 * Wraps a single string value, null until set; PHYSICALRes holds one as its SCLERA section.
 */
package com.talbevan.client.rsp.obj;

public class SCLERARes {
	private String SCLERA;

	public String getSCLERA() {
		return SCLERA;
	}

	public void setSCLERA(String SCLERA) {
		this.SCLERA = SCLERA;
	}

}
