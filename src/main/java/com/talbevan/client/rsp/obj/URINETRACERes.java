package com.talbevan.client.rsp.obj;

/**
 * Wraps a single string value with a plain getter and setter; it is null until set.
 */
public class URINETRACERes {
	private String URINETRACE;

	public String getURINETRACE() {
		return URINETRACE;
	}

	public void setURINETRACE(String URINETRACE) {
		this.URINETRACE = URINETRACE;
	}

}
