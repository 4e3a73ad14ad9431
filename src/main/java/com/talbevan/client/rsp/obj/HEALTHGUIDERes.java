package com.talbevan.client.rsp.obj;

/**
 * Five independent text fields. None is required, and null or empty values are stored unchanged.
 */
public class HEALTHGUIDERes {

	private String HEALTHGUIDE;

	private String REDUCEWEIGHT;

	private String VACCINE;

	private String FACTORS_OTHER;

	private String RISKCONTROL;

	/**
	 * @return the rISKCONTROL
	 */
	public String getRISKCONTROL() {
		return RISKCONTROL;
	}

	/**
	 * @param rISKCONTROL
	 *            the rISKCONTROL to set
	 */
	public void setRISKCONTROL(String rISKCONTROL) {
		// The lower-case parameter leaves the upper-case field unshadowed. Renaming the parameter
		// to match the field would turn this into a self-assignment.
		RISKCONTROL = rISKCONTROL;
	}

	/**
	 * @return the fACTORS_OTHER
	 */
	public String getFACTORS_OTHER() {
		return FACTORS_OTHER;
	}

	/**
	 * @param fACTORS_OTHER
	 *            the fACTORS_OTHER to set
	 */
	public void setFACTORS_OTHER(String fACTORS_OTHER) {
		FACTORS_OTHER = fACTORS_OTHER;
	}

	/**
	 * @return the vACCINE
	 */
	public String getVACCINE() {
		return VACCINE;
	}

	/**
	 * @param vACCINE
	 *            the vACCINE to set
	 */
	public void setVACCINE(String vACCINE) {
		VACCINE = vACCINE;
	}

	/**
	 * @return the rEDUCEWEIGHT
	 */
	public String getREDUCEWEIGHT() {
		return REDUCEWEIGHT;
	}

	/**
	 * @param rEDUCEWEIGHT
	 *            the rEDUCEWEIGHT to set
	 */
	public void setREDUCEWEIGHT(String rEDUCEWEIGHT) {
		REDUCEWEIGHT = rEDUCEWEIGHT;
	}

	/**
	 * @return the hEALTHGUIDE
	 */
	public String getHEALTHGUIDE() {
		return HEALTHGUIDE;
	}

	/**
	 * @param hEALTHGUIDE
	 *            the hEALTHGUIDE to set
	 */
	public void setHEALTHGUIDE(String hEALTHGUIDE) {
		HEALTHGUIDE = hEALTHGUIDE;
	}

}
