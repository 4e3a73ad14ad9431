package com.talbevan.client.rsp.obj;

/**
 * Holds five pairs, each a base field and its _A field (VULVA, VAGINA, CERVICAL, PALACE,
 * ENCLOSURE). All ten are set on their own. Setting a base field never fills or clears its _A
 * partner.
 */
public class GYNAECOLOGYRes {

	/**
	 * Paired fields are not declared side by side. Match them by name, not by position.
	 */
	private String VULVA_A;

	private String VULVA;

	private String CERVICAL;

	private String PALACE;

	private String VAGINA;

	private String VAGINA_A;

	private String PALACE_A;

	private String ENCLOSURE;

	private String ENCLOSURE_A;

	private String CERVICAL_A;

	/**
	 * @return the vULVA_A
	 */
	public String getVULVA_A() {
		return VULVA_A;
	}

	/**
	 * @param vULVA_A
	 *            the vULVA_A to set
	 */
	public void setVULVA_A(String vULVA_A) {
		// The parameter differs from the field only in the case of its first letter, so the
		// assignment targets the field without this.
		VULVA_A = vULVA_A;
	}

	/**
	 * @return the vULVA
	 */
	public String getVULVA() {
		return VULVA;
	}

	/**
	 * @param vULVA
	 *            the vULVA to set
	 */
	public void setVULVA(String vULVA) {
		VULVA = vULVA;
	}

	/**
	 * @return the cERVICAL
	 */
	public String getCERVICAL() {
		return CERVICAL;
	}

	/**
	 * @param cERVICAL
	 *            the cERVICAL to set
	 */
	public void setCERVICAL(String cERVICAL) {
		CERVICAL = cERVICAL;
	}

	/**
	 * @return the pALACE
	 */
	public String getPALACE() {
		return PALACE;
	}

	/**
	 * @param pALACE
	 *            the pALACE to set
	 */
	public void setPALACE(String pALACE) {
		PALACE = pALACE;
	}

	/**
	 * @return the vAGINA
	 */
	public String getVAGINA() {
		return VAGINA;
	}

	/**
	 * @param vAGINA
	 *            the vAGINA to set
	 */
	public void setVAGINA(String vAGINA) {
		VAGINA = vAGINA;
	}

	/**
	 * @return the vAGINA_A
	 */
	public String getVAGINA_A() {
		return VAGINA_A;
	}

	/**
	 * @param vAGINA_A
	 *            the vAGINA_A to set
	 */
	public void setVAGINA_A(String vAGINA_A) {
		VAGINA_A = vAGINA_A;
	}

	/**
	 * @return the pALACE_A
	 */
	public String getPALACE_A() {
		return PALACE_A;
	}

	/**
	 * @param pALACE_A
	 *            the pALACE_A to set
	 */
	public void setPALACE_A(String pALACE_A) {
		PALACE_A = pALACE_A;
	}

	/**
	 * @return the eNCLOSURE
	 */
	public String getENCLOSURE() {
		return ENCLOSURE;
	}

	/**
	 * @param eNCLOSURE
	 *            the eNCLOSURE to set
	 */
	public void setENCLOSURE(String eNCLOSURE) {
		ENCLOSURE = eNCLOSURE;
	}

	/**
	 * @return the eNCLOSURE_A
	 */
	public String getENCLOSURE_A() {
		return ENCLOSURE_A;
	}

	/**
	 * @param eNCLOSURE_A
	 *            the eNCLOSURE_A to set
	 */
	public void setENCLOSURE_A(String eNCLOSURE_A) {
		ENCLOSURE_A = eNCLOSURE_A;
	}

	/**
	 * @return the cERVICAL_A
	 */
	public String getCERVICAL_A() {
		return CERVICAL_A;
	}

	/**
	 * @param cERVICAL_A
	 *            the cERVICAL_A to set
	 */
	public void setCERVICAL_A(String cERVICAL_A) {
		CERVICAL_A = cERVICAL_A;
	}

}
