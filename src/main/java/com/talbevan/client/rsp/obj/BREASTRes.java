/*
 * Holds a single BREAST string with a plain getter and setter.
 */
package com.talbevan.client.rsp.obj;

public class BREASTRes {
	private String BREAST;

	public String getBREAST() {
		return BREAST;
	}

	public void setBREAST(String BREAST) {
		this.BREAST = BREAST;
	}

}
