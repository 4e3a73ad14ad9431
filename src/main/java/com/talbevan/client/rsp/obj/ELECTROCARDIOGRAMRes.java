package com.talbevan.client.rsp.obj;

/**
 * ECG and ECG_A are separate values. Setting one never changes the other.
 */
public class ELECTROCARDIOGRAMRes {

	private String ECG;

	private String ECG_A;

	/**
	 * @return the ECG_A
	 */
	public String getECG_A() {
		return ECG_A;
	}

	/**
	 * @param ECG_A
	 *            the ECG_A to set
	 */
	public void setECG_A(String ECG_A) {
		this.ECG_A = ECG_A;
	}

	/**
	 * @return the eCG
	 */
	public String getECG() {
		return ECG;
	}

	/**
	 * @param eCG
	 *            the eCG to set
	 */
	public void setECG(String eCG) {
		ECG = eCG;
	}

}
