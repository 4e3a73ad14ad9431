/*
 * Extends JkxResponseBase with a single RESULT string, set and returned unchanged.
 */
package com.talbevan.client.rsp.obj;

/**
 * 上报绑定设备
 * 
 */

public class JkxSubmitBindDeviceResponse extends JkxResponseBase {

	private String RESULT;

	public String getRESULT() {
		return RESULT;
	}

	public void setRESULT(String rESULT) {
		RESULT = rESULT;
	}

}
