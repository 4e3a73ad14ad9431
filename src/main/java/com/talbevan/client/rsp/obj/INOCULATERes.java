/*
 * Wraps one VACCINERes reference, stored as given.
 */
package com.talbevan.client.rsp.obj;

public class INOCULATERes {
	private VACCINERes VACCINE;

	public VACCINERes getVACCINE() {
		return VACCINE;
	}

	public void setVACCINE(VACCINERes VACCINE) {
		this.VACCINE = VACCINE;
	}

}
