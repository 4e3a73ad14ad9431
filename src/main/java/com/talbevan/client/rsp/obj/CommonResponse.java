/*
 * Holds two String values, content and content1, with plain accessors. The two are stored
 * independently, with no checks.
 */
package com.talbevan.client.rsp.obj;

public class CommonResponse {
	private String content;
	private String content1;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent1() {
		return content1;
	}

	public void setContent1(String content1) {
		this.content1 = content1;
	}

}
