/*
 * Holds four String values with plain accessors. Each is returned exactly as set, without format
 * or null checks.
 */
package com.talbevan.client.rsp.obj;

public class HospitalXq {
	private String IMG;
	private String TITLE;
	private String TYPE;
	private String URL;

	public String getIMG() {
		return IMG;
	}

	public void setIMG(String IMG) {
		this.IMG = IMG;
	}

	public String getTITLE() {
		return TITLE;
	}

	public void setTITLE(String TITLE) {
		this.TITLE = TITLE;
	}

	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String TYPE) {
		this.TYPE = TYPE;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String URL) {
		this.URL = URL;
	}

}
