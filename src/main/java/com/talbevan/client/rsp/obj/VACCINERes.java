package com.talbevan.client.rsp.obj;

/**
 * Holds three strings, JZ_AGENCY, JZ_VDATE and JZ_YNAME, with plain accessors. JZ_VDATE stays
 * unparsed text, so sorting or comparing by it needs parsing first, and any field may be null.
 */
public class VACCINERes {
	private String JZ_AGENCY;
	private String JZ_VDATE;
	private String JZ_YNAME;

	public String getJZ_AGENCY() {
		return JZ_AGENCY;
	}

	public void setJZ_AGENCY(String JZ_AGENCY) {
		this.JZ_AGENCY = JZ_AGENCY;
	}

	public String getJZ_VDATE() {
		return JZ_VDATE;
	}

	public void setJZ_VDATE(String JZ_VDATE) {
		this.JZ_VDATE = JZ_VDATE;
	}

	public String getJZ_YNAME() {
		return JZ_YNAME;
	}

	public void setJZ_YNAME(String JZ_YNAME) {
		this.JZ_YNAME = JZ_YNAME;
	}

}
