/*
 * Holds a single url string behind a plain getter and setter.
 */
package com.talbevan.client.rsp.obj;

public class JkxPaySignResponse extends JkxResponseBase {
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
