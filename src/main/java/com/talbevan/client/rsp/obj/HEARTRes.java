package com.talbevan.client.rsp.obj;

/**
 * Four independent strings. NOISE and NOISE_H are separate fields, and setting one leaves the
 * other as it was.
 */
public class HEARTRes {

	private String NOISE_H;

	private String NOISE;

	private String RHYTHM;

	private String HEARTRATE;

	/**
	 * @return the NOISE_H
	 */
	public String getNOISE_H() {
		return NOISE_H;
	}

	/**
	 * @param NOISE_H
	 *            the NOISE_H to set
	 */
	public void setNOISE_H(String NOISE_H) {
		// Some setters assign through this and others rely on a parameter name that differs in
		// case. Both forms write the same kind of field.
		this.NOISE_H = NOISE_H;
	}

	/**
	 * @return the NOISE
	 */
	public String getNOISE() {
		return NOISE;
	}

	/**
	 * @param NOISE
	 *            the NOISE to set
	 */
	public void setNOISE(String NOISE) {
		this.NOISE = NOISE;
	}

	/**
	 * @return the rHYTHM
	 */
	public String getRHYTHM() {
		return RHYTHM;
	}

	/**
	 * @param rHYTHM
	 *            the rHYTHM to set
	 */
	public void setRHYTHM(String rHYTHM) {
		RHYTHM = rHYTHM;
	}

	/**
	 * @return the hEARTRATE
	 */
	public String getHEARTRATE() {
		return HEARTRATE;
	}

	/**
	 * @param hEARTRATE
	 *            the hEARTRATE to set
	 */
	public void setHEARTRATE(String hEARTRATE) {
		HEARTRATE = hEARTRATE;
	}

}
