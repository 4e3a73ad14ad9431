/*
 * Holds EMOTION and EMOTION_S strings with plain accessors. Each is set independently of the
 * other.
 */
package com.talbevan.client.rsp.obj;

public class AGEDEMOTIONRes {
	private String EMOTION;
	private String EMOTION_S;

	public String getEMOTION() {
		return EMOTION;
	}

	public void setEMOTION(String EMOTION) {
		this.EMOTION = EMOTION;
	}

	public String getEMOTION_S() {
		return EMOTION_S;
	}

	public void setEMOTION_S(String EMOTION_S) {
		this.EMOTION_S = EMOTION_S;
	}

}
