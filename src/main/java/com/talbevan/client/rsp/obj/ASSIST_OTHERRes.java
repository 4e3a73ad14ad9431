/*
 * Holds a single ASSIST_OTHER string with a plain getter and setter.
 */
package com.talbevan.client.rsp.obj;

public class ASSIST_OTHERRes {
	private String ASSIST_OTHER;

	public String getASSIST_OTHER() {
		return ASSIST_OTHER;
	}

	public void setASSIST_OTHER(String ASSIST_OTHER) {
		this.ASSIST_OTHER = ASSIST_OTHER;
	}

}
