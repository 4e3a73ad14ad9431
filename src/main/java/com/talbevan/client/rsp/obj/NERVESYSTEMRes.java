/*
 * Holds a single NERVESYSTEM string, stored and returned unchanged.
 */
package com.talbevan.client.rsp.obj;

public class NERVESYSTEMRes {
	private String NERVESYSTEM;

	public String getNERVESYSTEM() {
		return NERVESYSTEM;
	}

	public void setNERVESYSTEM(String NERVESYSTEM) {
		this.NERVESYSTEM = NERVESYSTEM;
	}
}
