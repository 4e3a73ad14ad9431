package com.talbevan.client.rsp.obj;

/**
 * Groups five nested result objects. Each is independent and may be null, so callers must check
 * each one before reading its fields.
 */
public class COMMONLYRes {
	
	private AGEDCOGNITIONRes AGEDCOGNITION;

	private AGEDEMOTIONRes AGEDEMOTION;

	private M_COMMONLYRes M_COMMONLY;

	private AGEDLIFERes AGEDLIFE;

	private AGEDHEALTHSTATUSRes AGEDHEALTHSTATUS;

	/**
	 * @return the AGEDCOGNITION
	 */
	public AGEDCOGNITIONRes getAGEDCOGNITION() {
		return AGEDCOGNITION;
	}

	/**
	 * @param AGEDCOGNITION
	 *            the AGEDCOGNITION to set
	 */
	public void setAGEDCOGNITION(AGEDCOGNITIONRes AGEDCOGNITION) {
		// Stores the passed reference, not a copy. Later changes to that object show through this
		// holder.
		this.AGEDCOGNITION = AGEDCOGNITION;
	}

	/**
	 * @return the AGEDEMOTION
	 */
	public AGEDEMOTIONRes getAGEDEMOTION() {
		return AGEDEMOTION;
	}

	/**
	 * @param AGEDEMOTION
	 *            the AGEDEMOTION to set
	 */
	public void setAGEDEMOTION(AGEDEMOTIONRes AGEDEMOTION) {
		this.AGEDEMOTION = AGEDEMOTION;
	}

	/**
	 * @return the M_COMMONLY
	 */
	public M_COMMONLYRes getM_COMMONLY() {
		return M_COMMONLY;
	}

	/**
	 * @param M_COMMONLY
	 *            the M_COMMONLY to set
	 */
	public void setM_COMMONLY(M_COMMONLYRes M_COMMONLY) {
		this.M_COMMONLY = M_COMMONLY;
	}

	/**
	 * @return the AGEDLIFE
	 */
	public AGEDLIFERes getAGEDLIFE() {
		return AGEDLIFE;
	}

	/**
	 * @param AGEDLIFE
	 *            the AGEDLIFE to set
	 */
	public void setAGEDLIFE(AGEDLIFERes AGEDLIFE) {
		this.AGEDLIFE = AGEDLIFE;
	}

	/**
	 * @return the AGEDHEALTHSTATUS
	 */
	public AGEDHEALTHSTATUSRes getAGEDHEALTHSTATUS() {
		return AGEDHEALTHSTATUS;
	}

	/**
	 * @param AGEDHEALTHSTATUS
	 *            the AGEDHEALTHSTATUS to set
	 */
	public void setAGEDHEALTHSTATUS(AGEDHEALTHSTATUSRes AGEDHEALTHSTATUS) {
		this.AGEDHEALTHSTATUS = AGEDHEALTHSTATUS;
	}

}
