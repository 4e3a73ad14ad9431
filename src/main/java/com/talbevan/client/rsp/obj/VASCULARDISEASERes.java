/*
 * Wraps a single string value with a plain getter and setter; it is null until set and nothing
 * checks it.
 */
package com.talbevan.client.rsp.obj;

public class VASCULARDISEASERes {
	private String VASCULARDISEASE;

	public String getVASCULARDISEASE() {
		return VASCULARDISEASE;
	}

	public void setVASCULARDISEASE(String VASCULARDISEASE) {
		this.VASCULARDISEASE = VASCULARDISEASE;
	}

}
