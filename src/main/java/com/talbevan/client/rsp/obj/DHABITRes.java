package com.talbevan.client.rsp.obj;

/**
 * Single string holder. It is null until set, and the setter does no validation.
 */
public class DHABITRes {

	private String DHABIT;

	/**
	 * @return the DHABIT
	 */
	public String getDHABIT() {
		return DHABIT;
	}

	/**
	 * @param DHABIT
	 *            the DHABIT to set
	 */
	public void setDHABIT(String DHABIT) {
		this.DHABIT = DHABIT;
	}

}
