/*
 * Holds the single URL string for a second-level page; it does not extend JkxResponseBase.
 */
package com.talbevan.client.rsp.obj;

/**
 * 
 * @Description:[获取二级页面对象]
 * 
 * 
 */
public class JkxSecondAccountResponse {

	/**
	 * URL
	 */
	private String URL;

	public String getURL() {
		return URL;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

}
