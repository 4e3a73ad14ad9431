/*
 * Adds five string fields to whatever JkxResponseBase carries, with plain accessors. DISTANCE is
 * text, so ordering results by it needs parsing first: compared as strings, "10" sorts before "9".
 * BASEAGENCY_URL is stored unchecked and may be null or empty.
 */
package com.talbevan.client.rsp.obj;

public class hospitalResponse extends JkxResponseBase {
	private String BASEAGENCY_ADDRESS;
	private String BASEAGENCY_ID;
	private String BASEAGENCY_NAME;
	private String BASEAGENCY_URL;
	private String DISTANCE;

	public String getBASEAGENCY_ADDRESS() {
		return BASEAGENCY_ADDRESS;
	}

	public void setBASEAGENCY_ADDRESS(String BASEAGENCY_ADDRESS) {
		this.BASEAGENCY_ADDRESS = BASEAGENCY_ADDRESS;
	}

	public String getBASEAGENCY_ID() {
		return BASEAGENCY_ID;
	}

	public void setBASEAGENCY_ID(String BASEAGENCY_ID) {
		this.BASEAGENCY_ID = BASEAGENCY_ID;
	}

	public String getBASEAGENCY_NAME() {
		return BASEAGENCY_NAME;
	}

	public void setBASEAGENCY_NAME(String BASEAGENCY_NAME) {
		this.BASEAGENCY_NAME = BASEAGENCY_NAME;
	}

	public String getBASEAGENCY_URL() {
		return BASEAGENCY_URL;
	}

	public void setBASEAGENCY_URL(String BASEAGENCY_URL) {
		this.BASEAGENCY_URL = BASEAGENCY_URL;
	}

	public String getDISTANCE() {
		return DISTANCE;
	}

	public void setDISTANCE(String DISTANCE) {
		this.DISTANCE = DISTANCE;
	}

}
