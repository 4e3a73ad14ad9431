/*
 * Adds DEVICE_ID and TYPE text fields to JkxRequsetBase, each null until its setter stores a value
 * unchanged.
 */
package com.talbevan.client.rqt.obj;

public class JkxGetBindDeviceInfoRequest extends JkxRequsetBase {
	private String DEVICE_ID;
	private String TYPE;

	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}

	public String getDEVICE_ID() {
		return DEVICE_ID;
	}

	public void setDEVICE_ID(String dEVICE_ID) {
		DEVICE_ID = dEVICE_ID;
	}
}
