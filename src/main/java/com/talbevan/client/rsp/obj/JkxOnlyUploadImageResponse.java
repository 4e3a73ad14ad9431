/*
 * Holds a URL and a MEMBER_ID as plain strings on top of JkxResponseBase, with no validation in
 * either setter.
 */
package com.talbevan.client.rsp.obj;

public class JkxOnlyUploadImageResponse extends JkxResponseBase{
	private String URL;
	private String MEMBER_ID;

	public String getURL() {
		return URL;
	}

	public void setURL(String value) {
		this.URL = value;
	}
	public String getMEMBER_ID() {
		return MEMBER_ID;
	}

	public void setMEMBER_ID(String value) {
		this.MEMBER_ID = value;
	}
}
