/*
 * Carries one string, RESULT, through a plain getter and setter.
 */
package com.talbevan.client.rsp.obj;

public class JkxBraceletDataUploadResponse extends JkxResponseBase {

	private String RESULT;

	public String getRESULT() {
		return RESULT;
	}

	public void setRESULT(String value) {
		this.RESULT = value;
	}
}
