/*
 * Adds one URL string, with plain accessors, to the JkxResponseBase fields.
 */
package com.talbevan.client.rsp.obj;

public class JkxMainFindResponse extends JkxResponseBase{

	private String URL;

	public String getURL() {
		return URL;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}
}
