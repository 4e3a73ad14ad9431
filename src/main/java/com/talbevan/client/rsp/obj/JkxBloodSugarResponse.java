/*
 * Carries nine string values exposed only through getters. The fields are package-private and have
 * no setters, so only code in this package, or reflective population, can fill them. Until then
 * every getter returns null.
 */
package com.talbevan.client.rsp.obj;

public class JkxBloodSugarResponse {
	String MEMBER_ID;
	String ID;
	String NAME;
	String AGE;
	String TIME;
	String SEX;
	String VALUE;
	String DESC;
	String STATUS;

	public String getMEMBER_ID() {
		return MEMBER_ID;
	}

	public String getID() {
		return ID;
	}

	public String getNAME() {
		return NAME;
	}

	public String getAGE() {
		return AGE;
	}

	public String getTIME() {
		return TIME;
	}

	public String getSEX() {
		return SEX;
	}

	public String getVALUE() {
		return VALUE;
	}

	public String getDESC() {
		return DESC;
	}

	public String getSTATUS() {
		return STATUS;
	}
}
