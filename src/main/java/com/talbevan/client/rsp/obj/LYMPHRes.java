/*
 * Holds a LYMPH value and a separate LYMPH_OTHER string; setting one never touches the other.
 */
package com.talbevan.client.rsp.obj;

public class LYMPHRes {
	private String LYMPH;

	public String getLYMPH() {
		return LYMPH;
	}

	public void setLYMPH(String LYMPH) {
		this.LYMPH = LYMPH;
	}

	private String LYMPH_OTHER;

	public String getLYMPH_OTHER() {
		return LYMPH_OTHER;
	}

	public void setLYMPH_OTHER(String LYMPH_OTHER) {
		this.LYMPH_OTHER = LYMPH_OTHER;
	}
}
