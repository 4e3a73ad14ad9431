/*
 * Holds one BLOODSUGAR string with a plain getter and setter.
 */
package com.talbevan.client.rsp.obj;

public class BLOODGLUCOSERes {
	private String BLOODSUGAR;

	public String getBLOODSUGAR() {
		return BLOODSUGAR;
	}

	public void setBLOODSUGAR(String BLOODSUGAR) {
		this.BLOODSUGAR = BLOODSUGAR;
	}

}
