/*
 * Holds COGNITION and COGNITION_S strings with plain accessors. The two are set independently, and
 * nothing keeps them in step.
 */
package com.talbevan.client.rsp.obj;

public class AGEDCOGNITIONRes {
	private String COGNITION;
	private String COGNITION_S;

	public String getCOGNITION() {
		return COGNITION;
	}

	public void setCOGNITION(String COGNITION) {
		this.COGNITION = COGNITION;
	}

	public String getCOGNITION_S() {
		return COGNITION_S;
	}

	public void setCOGNITION_S(String COGNITION_S) {
		this.COGNITION_S = COGNITION_S;
	}

}
