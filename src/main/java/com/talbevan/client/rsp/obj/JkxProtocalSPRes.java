/*
 * Adds two string values to what JkxResponseBase holds, each reached only through a plain getter
 * and setter pair.
 */
package com.talbevan.client.rsp.obj;

public class JkxProtocalSPRes extends JkxResponseBase {
	private String SP_NAME;
	private String SP_PRICE;

	public String getSP_NAME() {
		return SP_NAME;
	}

	public void setSP_NAME(String sP_NAME) {
		SP_NAME = sP_NAME;
	}

	public String getSP_PRICE() {
		return SP_PRICE;
	}

	public void setSP_PRICE(String sP_PRICE) {
		SP_PRICE = sP_PRICE;
	}

}
