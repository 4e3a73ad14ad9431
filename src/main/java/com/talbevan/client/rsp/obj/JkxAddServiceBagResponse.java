/*
 * Response bean with three independent string fields, ISCOUPON, RESULT and SPCODES, each set and
 * read without checks, so whatever they carry stays text for the caller to interpret.
 */
package com.talbevan.client.rsp.obj;

public class JkxAddServiceBagResponse extends JkxResponseBase {
	private String ISCOUPON;
	private String RESULT;
	private String SPCODES;

	public String getISCOUPON() {
		return ISCOUPON;
	}

	public void setISCOUPON(String ISCOUPON) {
		this.ISCOUPON = ISCOUPON;
	}

	public String getRESULT() {
		return RESULT;
	}

	public void setRESULT(String RESULT) {
		this.RESULT = RESULT;
	}

	public String getSPCODES() {
		return SPCODES;
	}

	public void setSPCODES(String SPCODES) {
		this.SPCODES = SPCODES;
	}

}
