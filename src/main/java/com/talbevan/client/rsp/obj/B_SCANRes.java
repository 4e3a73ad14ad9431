/*
 * Holds a single B_SCAN string with a plain getter and setter.
 */
package com.talbevan.client.rsp.obj;

public class B_SCANRes {
	private String B_SCAN;

	public String getB_SCAN() {
		return B_SCAN;
	}

	public void setB_SCAN(String B_SCAN) {
		this.B_SCAN = B_SCAN;
	}

}
