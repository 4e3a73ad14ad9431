/*
 * Holds one THEANUSDRE string with a plain getter and setter.
 */
package com.talbevan.client.rsp.obj;

public class ANUSRes {
	private String THEANUSDRE;

	public String getTHEANUSDRE() {
		return THEANUSDRE;
	}

	public void setTHEANUSDRE(String THEANUSDRE) {
		this.THEANUSDRE = THEANUSDRE;
	}

}
