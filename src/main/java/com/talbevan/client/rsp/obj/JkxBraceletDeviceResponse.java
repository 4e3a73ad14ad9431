/*
 * Pairs a Sharkey object with the string IFSELECTED, both through plain accessors.
 */
package com.talbevan.client.rsp.obj;

import com.garbebex.sharkey.sdk.Sharkey;

import java.io.Serializable;

public class JkxBraceletDeviceResponse implements Serializable{
	
	/**
	 * Java serialization also writes devicekey, so it succeeds only when the held Sharkey is null
	 * or is itself serializable.
	 */
	private static final long serialVersionUID = 5762821528957143504L;
	
	private Sharkey devicekey;
	private String IFSELECTED;

	public Sharkey getDevicekey() {
		return devicekey;
	}

	public void setDevicekey(Sharkey devicekey) {
		this.devicekey = devicekey;
	}

	public String getIFSELECTED() {
		return IFSELECTED;
	}

	public void setIFSELECTED(String value) {
		this.IFSELECTED = value;
	}
}
