/*
 * Records occupational history as independent strings. DUST, RADIOACTIVE, CHEMICALS and PHYSICAL
 * each have a base field plus _M and _L companions; OTHER has only the _M and _L pair; WORK,
 * WORK_T, JOB_OTHER and OCCUPATIONAL stand alone. Each setter touches only its own field, so
 * nothing keeps a base field consistent with its companions, and a caller that clears one must
 * clear the others itself.
 */
package com.talbevan.client.rsp.obj;

public class OCCUPATIONRes {
	private String JOB_OTHER;

	public String getJOB_OTHER() {
		return JOB_OTHER;
	}

	public void setJOB_OTHER(String JOB_OTHER) {
		this.JOB_OTHER = JOB_OTHER;
	}

	private String RADIOACTIVE;

	public String getRADIOACTIVE() {
		return RADIOACTIVE;
	}

	public void setRADIOACTIVE(String RADIOACTIVE) {
		this.RADIOACTIVE = RADIOACTIVE;
	}

	/**
	 * RADIOACTIVE_M and RADIOACTIVE_L follow the base-plus-suffix pattern. Adding a new exposure
	 * group means three fields and six accessors in the same shape.
	 */
	private String RADIOACTIVE_M;

	public String getRADIOACTIVE_M() {
		return RADIOACTIVE_M;
	}

	public void setRADIOACTIVE_M(String RADIOACTIVE_M) {
		this.RADIOACTIVE_M = RADIOACTIVE_M;
	}

	private String RADIOACTIVE_L;

	public String getRADIOACTIVE_L() {
		return RADIOACTIVE_L;
	}

	public void setRADIOACTIVE_L(String RADIOACTIVE_L) {
		this.RADIOACTIVE_L = RADIOACTIVE_L;
	}

	private String WORK;

	public String getWORK() {
		return WORK;
	}

	public void setWORK(String WORK) {
		this.WORK = WORK;
	}

	private String WORK_T;

	public String getWORK_T() {
		return WORK_T;
	}

	public void setWORK_T(String WORK_T) {
		this.WORK_T = WORK_T;
	}

	private String CHEMICALS;

	public String getCHEMICALS() {
		return CHEMICALS;
	}

	public void setCHEMICALS(String CHEMICALS) {
		this.CHEMICALS = CHEMICALS;
	}

	private String CHEMICALS_M;

	public String getCHEMICALS_M() {
		return CHEMICALS_M;
	}

	public void setCHEMICALS_M(String CHEMICALS_M) {
		this.CHEMICALS_M = CHEMICALS_M;
	}

	private String CHEMICALS_L;

	public String getCHEMICALS_L() {
		return CHEMICALS_L;
	}

	public void setCHEMICALS_L(String CHEMICALS_L) {
		this.CHEMICALS_L = CHEMICALS_L;
	}

	private String PHYSICAL;

	public String getPHYSICAL() {
		return PHYSICAL;
	}

	public void setPHYSICAL(String PHYSICAL) {
		this.PHYSICAL = PHYSICAL;
	}

	private String PHYSICAL_M;

	public String getPHYSICAL_M() {
		return PHYSICAL_M;
	}

	public void setPHYSICAL_M(String PHYSICAL_M) {
		this.PHYSICAL_M = PHYSICAL_M;
	}

	private String PHYSICAL_L;

	public String getPHYSICAL_L() {
		return PHYSICAL_L;
	}

	public void setPHYSICAL_L(String PHYSICAL_L) {
		this.PHYSICAL_L = PHYSICAL_L;
	}

	/**
	 * OTHER_M and OTHER_L have no matching base OTHER field, unlike the other groups, so code that
	 * walks groups by suffix must treat this pair separately.
	 */
	private String OTHER_M;

	public String getOTHER_M() {
		return OTHER_M;
	}

	public void setOTHER_M(String OTHER_M) {
		this.OTHER_M = OTHER_M;
	}

	private String OTHER_L;

	public String getOTHER_L() {
		return OTHER_L;
	}

	public void setOTHER_L(String OTHER_L) {
		this.OTHER_L = OTHER_L;
	}
	
	private String DUST;

	public String getDUST() {
		return DUST;
	}

	public void setDUST(String DUST) {
		this.DUST = DUST;
	}
	
	private String DUST_M;

	public String getDUST_M() {
		return DUST_M;
	}

	public void setDUST_M(String DUST_M) {
		this.DUST_M = DUST_M;
	}
	
	private String DUST_L;

	public String getDUST_L() {
		return DUST_L;
	}

	public void setDUST_L(String DUST_L) {
		this.DUST_L = DUST_L;
	}
	/**
	 * OCCUPATIONAL is a separate entry with no suffix companions, set independently of WORK and
	 * the exposure groups.
	 */
	private String OCCUPATIONAL;

	public String getOCCUPATIONAL() {
		return OCCUPATIONAL;
	}

	public void setOCCUPATIONAL(String OCCUPATIONAL) {
		this.OCCUPATIONAL = OCCUPATIONAL;
	}

}
