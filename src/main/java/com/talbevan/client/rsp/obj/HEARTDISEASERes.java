package com.talbevan.client.rsp.obj;

/**
 * Single string holder, read through HEALTHPROBLEMRes. It is null until set.
 */
public class HEARTDISEASERes {

	private String HEARTDISEASE;

	/**
	 * @return the hEARTDISEASE
	 */
	public String getHEARTDISEASE() {
		return HEARTDISEASE;
	}

	/**
	 * @param hEARTDISEASE
	 *            the hEARTDISEASE to set
	 */
	public void setHEARTDISEASE(String hEARTDISEASE) {
		HEARTDISEASE = hEARTDISEASE;
	}

}
