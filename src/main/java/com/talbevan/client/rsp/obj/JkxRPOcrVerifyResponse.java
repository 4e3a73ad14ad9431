/*
 * Holds two text fields, acId and faceMfrs, beside the inherited paging fields; both are stored
 * and returned without conversion.
 */
package com.talbevan.client.rsp.obj;

public class JkxRPOcrVerifyResponse extends JkxResponseBase {
	private String acId;
	private String faceMfrs;

	public String getAcId() {
		return acId;
	}

	public void setAcId(String acId) {
		this.acId = acId;
	}

	public String getFaceMfrs() {
		return faceMfrs;
	}

	public void setFaceMfrs(String faceMfrs) {
		this.faceMfrs = faceMfrs;
	}

}
