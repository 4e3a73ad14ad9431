/*
 * Holds a single LIFE string with a plain getter and setter.
 */
package com.talbevan.client.rsp.obj;

public class AGEDLIFERes {
	private String LIFE;

	public String getLIFE() {
		return LIFE;
	}

	public void setLIFE(String LIFE) {
		this.LIFE = LIFE;
	}

}
