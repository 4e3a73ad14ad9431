/*
 * Holds one entry with an address, a creation time, an id and a URL, each a String passed through
 * its accessors unchanged; unlike the list type that holds it, it does not extend JkxResponseBase.
 */
package com.talbevan.client.rsp.obj;

public class JkxOPPlayResponse {
	private String ADDRESS;
	private String CTIME;
	private String ID;
	private String URL;

	public String getADDRESS() {
		return ADDRESS;
	}

	public void setADDRESS(String value) {
		this.ADDRESS = value;
	}
	public String getCTIME() {
		return CTIME;
	}

	public void setCTIME(String value) {
		this.CTIME = value;
	}
	public String getID() {
		return ID;
	}

	public void setID(String value) {
		this.ID = value;
	}
	public String getURL() {
		return URL;
	}

	public void setURL(String value) {
		this.URL = value;
	}
}
