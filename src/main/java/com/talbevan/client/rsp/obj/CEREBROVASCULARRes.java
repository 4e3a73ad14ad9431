/*
 * Holds a single CEREBROVASCULAR string with a plain getter and setter.
 */
package com.talbevan.client.rsp.obj;

public class CEREBROVASCULARRes {
	private String CEREBROVASCULAR;

	public String getCEREBROVASCULAR() {
		return CEREBROVASCULAR;
	}

	public void setCEREBROVASCULAR(String CEREBROVASCULAR) {
		this.CEREBROVASCULAR = CEREBROVASCULAR;
	}

}
