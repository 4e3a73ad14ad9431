/*
 * Holds a single CERVICALSMEAR string with a plain getter and setter.
 */
package com.talbevan.client.rsp.obj;

public class CERVICALSMEARRes {
	private String CERVICALSMEAR;

	public String getCERVICALSMEAR() {
		return CERVICALSMEAR;
	}

	public void setCERVICALSMEAR(String CERVICALSMEAR) {
		this.CERVICALSMEAR = CERVICALSMEAR;
	}

}
