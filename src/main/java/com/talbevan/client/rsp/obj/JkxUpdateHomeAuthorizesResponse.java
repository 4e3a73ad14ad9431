/*
 * Carries one RESULT string on top of the JkxResponseBase fields, with a plain getter and setter.
 */
package com.talbevan.client.rsp.obj;

/**
 * 上传授权家属
 * 
 */

public class JkxUpdateHomeAuthorizesResponse extends JkxResponseBase {
	private String RESULT;

	public String getRESULT() {
		return RESULT;
	}

	public void setRESULT(String rESULT) {
		RESULT = rESULT;
	}

}
