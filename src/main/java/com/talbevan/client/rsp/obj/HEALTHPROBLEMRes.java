package com.talbevan.client.rsp.obj;

/**
 * Groups seven nested result objects by reference. Any of them may be null, so a chained read such
 * as getHEARTDISEASE().getHEARTDISEASE() needs a null check first.
 */
public class HEALTHPROBLEMRes {

	private CEREBROVASCULARRes CEREBROVASCULAR;

	private KIDNEYDISEASERes KIDNEYDISEASE;

	private VASCULARDISEASERes VASCULARDISEASE;

	/**
	 * Each nested type here, such as EYEDISEASERes or HEARTDISEASERes, is a separate object set on
	 * its own.
	 */
	private EYEDISEASERes EYEDISEASE;

	private HEARTDISEASERes HEARTDISEASE;

	private NERVESYSTEMRes NERVESYSTEM;

	private OTHERDISEASERes OTHERDISEASE;

	/**
	 * @return the cEREBROVASCULAR
	 */
	public CEREBROVASCULARRes getCEREBROVASCULAR() {
		return CEREBROVASCULAR;
	}

	/**
	 * @param cEREBROVASCULAR
	 *            the cEREBROVASCULAR to set
	 */
	public void setCEREBROVASCULAR(CEREBROVASCULARRes cEREBROVASCULAR) {
		// Stores the passed object itself, not a copy. Changes made to it later are visible here.
		CEREBROVASCULAR = cEREBROVASCULAR;
	}

	/**
	 * @return the kIDNEYDISEASE
	 */
	public KIDNEYDISEASERes getKIDNEYDISEASE() {
		return KIDNEYDISEASE;
	}

	/**
	 * @param kIDNEYDISEASE
	 *            the kIDNEYDISEASE to set
	 */
	public void setKIDNEYDISEASE(KIDNEYDISEASERes kIDNEYDISEASE) {
		KIDNEYDISEASE = kIDNEYDISEASE;
	}

	/**
	 * @return the vASCULARDISEASE
	 */
	public VASCULARDISEASERes getVASCULARDISEASE() {
		return VASCULARDISEASE;
	}

	/**
	 * @param vASCULARDISEASE
	 *            the vASCULARDISEASE to set
	 */
	public void setVASCULARDISEASE(VASCULARDISEASERes vASCULARDISEASE) {
		VASCULARDISEASE = vASCULARDISEASE;
	}

	/**
	 * @return the eYEDISEASE
	 */
	public EYEDISEASERes getEYEDISEASE() {
		return EYEDISEASE;
	}

	/**
	 * @param eYEDISEASE
	 *            the eYEDISEASE to set
	 */
	public void setEYEDISEASE(EYEDISEASERes eYEDISEASE) {
		EYEDISEASE = eYEDISEASE;
	}

	/**
	 * @return the hEARTDISEASE
	 */
	public HEARTDISEASERes getHEARTDISEASE() {
		return HEARTDISEASE;
	}

	/**
	 * @param hEARTDISEASE
	 *            the hEARTDISEASE to set
	 */
	public void setHEARTDISEASE(HEARTDISEASERes hEARTDISEASE) {
		HEARTDISEASE = hEARTDISEASE;
	}

	/**
	 * @return the nERVESYSTEM
	 */
	public NERVESYSTEMRes getNERVESYSTEM() {
		return NERVESYSTEM;
	}

	/**
	 * @param nERVESYSTEM
	 *            the nERVESYSTEM to set
	 */
	public void setNERVESYSTEM(NERVESYSTEMRes nERVESYSTEM) {
		NERVESYSTEM = nERVESYSTEM;
	}

	/**
	 * @return the oTHERDISEASE
	 */
	public OTHERDISEASERes getOTHERDISEASE() {
		return OTHERDISEASE;
	}

	/**
	 * @param oTHERDISEASE
	 *            the oTHERDISEASE to set
	 */
	public void setOTHERDISEASE(OTHERDISEASERes oTHERDISEASE) {
		OTHERDISEASE = oTHERDISEASE;
	}

}
