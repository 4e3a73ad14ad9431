/*
 * Holds three strings, EMODE, ETIME and EXERCISE, with plain accessors; none is parsed or checked,
 * so each may be null, empty or any text the sender supplied.
 */
package com.talbevan.client.rsp.obj;

public class SPORTSRes {
	private String EMODE;
	private String ETIME;
	private String EXERCISE;

	public String getEMODE() {
		return EMODE;
	}

	public void setEMODE(String EMODE) {
		this.EMODE = EMODE;
	}

	public String getETIME() {
		return ETIME;
	}

	public void setETIME(String ETIME) {
		this.ETIME = ETIME;
	}

	public String getEXERCISE() {
		return EXERCISE;
	}

	public void setEXERCISE(String EXERCISE) {
		this.EXERCISE = EXERCISE;
	}

}
