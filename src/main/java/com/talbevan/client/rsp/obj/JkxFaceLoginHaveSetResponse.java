/*
 * Response carrying a single rzHeadportrait string, stored and returned without any change or
 * check.
 */
package com.talbevan.client.rsp.obj;

public class JkxFaceLoginHaveSetResponse extends JkxResponseBase {
	private String rzHeadportrait;

	public String getRzHeadportrait() {
		return rzHeadportrait;
	}

	public void setRzHeadportrait(String rzHeadportrait) {
		this.rzHeadportrait = rzHeadportrait;
	}

}
