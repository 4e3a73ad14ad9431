/*
 * Wraps a single String field with a plain getter and setter, and nothing else.
 */
package com.talbevan.client.rsp.obj;

public class JkxOtherHealthCertificateResponse {
	private String dz;

	public String getDz() {
		return dz;
	}

	public void setDz(String dz) {
		this.dz = dz;
	}
}
