/*
 * Pairs a name with a percentage, both kept as unparsed strings and null until set, so any numeric
 * use needs parsing by the caller.
 */
package com.talbevan.client.rsp.obj;

public class PieDataResponse {
	private String NAME;
	private String PERCENT;

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String NAME) {
		this.NAME = NAME;
	}

	public String getPERCENT() {
		return PERCENT;
	}

	public void setPERCENT(String PERCENT) {
		this.PERCENT = PERCENT;
	}

}
