/*
 * Holds a RESULT text and two URL fields, URL and url, which Java treats as distinct. setURL and
 * setUrl each fill only their own field, so a caller must read whichever one was set.
 */
package com.talbevan.client.rsp.obj;

public class JkxStatusResponse extends JkxResponseBase {
	private String RESULT;
	private String URL;
	private String url;

	public String getRESULT() {
		return RESULT;
	}

	public void setRESULT(String RESULT) {
		this.RESULT = RESULT;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String URL) {
		this.URL = URL;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
