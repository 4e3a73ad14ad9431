package com.talbevan.client.rsp.obj;

/**
 * Single string holder. The setter stores the value without checks.
 */
public class EYEBOTTOMRes {

	private String EX_EYE;

	/**
	 * @return the EX_EYE
	 */
	public String getEX_EYE() {
		return EX_EYE;
	}

	/**
	 * @param EX_EYE
	 *            the EX_EYE to set
	 */
	public void setEX_EYE(String EX_EYE) {
		this.EX_EYE = EX_EYE;
	}

}
