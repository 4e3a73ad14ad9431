/*
 * Carries one RESULT string on top of JkxResponseBase.
 */
package com.talbevan.client.rsp.obj;

/***
 * 注销设备
 * 
 */
public class JkxUnbindResponse extends JkxResponseBase {

	/**
	 * Package-private, so other classes in this package can read or write RESULT directly.
	 */
	String RESULT;

	public String getRESULT() {
		return RESULT;
	}

	public void setRESULT(String rESULT) {
		RESULT = rESULT;
	}

}
