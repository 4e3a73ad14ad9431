/*
 * Holds three strings, QSAGE, SAMOUNT and STATUS, with plain accessors; none is parsed or checked,
 * so each may be null, empty or any text the sender supplied.
 */
package com.talbevan.client.rsp.obj;

public class SMOKERes {
	private String QSAGE;
	private String SAMOUNT;
	private String STATUS;

	public String getQSAGE() {
		return QSAGE;
	}

	public void setQSAGE(String QSAGE) {
		this.QSAGE = QSAGE;
	}

	public String getSAMOUNT() {
		return SAMOUNT;
	}

	public void setSAMOUNT(String SAMOUNT) {
		this.SAMOUNT = SAMOUNT;
	}

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String STATUS) {
		this.STATUS = STATUS;
	}

}
