/*
 * Carries only a RESULT string, with no checks on what it holds.
 */
package com.talbevan.client.rsp.obj;

public class JkxEvaluateResponse extends JkxResponseBase {
	private String RESULT;

	public String getRESULT() {
		return RESULT;
	}

	public void setRESULT(String RESULT) {
		this.RESULT = RESULT;
	}

}
