package com.talbevan.client.rsp.obj;

/**
 * Single string holder. The setter stores the value unchecked.
 */
public class HEMOGLOBINRes {
	
	private String HEMOGLOBIN;

	/**
	 * @return the HEMOGLOBIN
	 */
	public String getHEMOGLOBIN() {
		return HEMOGLOBIN;
	}

	/**
	 * @param HEMOGLOBIN the HEMOGLOBIN to set
	 */
	public void setHEMOGLOBIN(String HEMOGLOBIN) {
		this.HEMOGLOBIN = HEMOGLOBIN;
	}
	

}
