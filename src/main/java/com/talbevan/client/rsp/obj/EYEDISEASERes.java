package com.talbevan.client.rsp.obj;

/**
 * Single string holder. It is null until set and is stored exactly as passed.
 */
public class EYEDISEASERes {

	private String EYEDISEASE;

	/**
	 * @return the EYEDISEASE
	 */
	public String getEYEDISEASE() {
		return EYEDISEASE;
	}

	/**
	 * @param EYEDISEASE
	 *            the EYEDISEASE to set
	 */
	public void setEYEDISEASE(String EYEDISEASE) {
		this.EYEDISEASE = EYEDISEASE;
	}

}
