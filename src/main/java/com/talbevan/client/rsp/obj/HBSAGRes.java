package com.talbevan.client.rsp.obj;

/**
 * Single string holder. The value is stored exactly as passed.
 */
public class HBSAGRes {

	private String HBSAG;

	/**
	 * @return the hBSAG
	 */
	public String getHBSAG() {
		return HBSAG;
	}

	/**
	 * @param hBSAG
	 *            the hBSAG to set
	 */
	public void setHBSAG(String hBSAG) {
		HBSAG = hBSAG;
	}

}
