/*
 * Holds one MOTORFUNCTION string with a plain getter and setter and no conversion.
 */
package com.talbevan.client.rsp.obj;

public class MOTIONRes {
	private String MOTORFUNCTION;

	public String getMOTORFUNCTION() {
		return MOTORFUNCTION;
	}

	public void setMOTORFUNCTION(String MOTORFUNCTION) {
		this.MOTORFUNCTION = MOTORFUNCTION;
	}
}
