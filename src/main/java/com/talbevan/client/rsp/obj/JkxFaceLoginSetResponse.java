/*
 * Response holding one URL string; nothing here validates its format.
 */
package com.talbevan.client.rsp.obj;

public class JkxFaceLoginSetResponse extends JkxResponseBase {
	private String URL;

	public String getURL() {
		return URL;
	}

	public void setURL(String URL) {
		this.URL = URL;
	}

}
