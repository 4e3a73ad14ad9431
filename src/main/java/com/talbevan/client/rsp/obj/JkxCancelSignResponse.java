/*
 * Carries one RESULT string and, unlike most classes here, does not extend JkxResponseBase.
 */
package com.talbevan.client.rsp.obj;

public class JkxCancelSignResponse {

	private String RESULT;

	public String getRESULT() {
		return RESULT;
	}

	public void setRESULT(String value) {
		this.RESULT = value;
	}
}
