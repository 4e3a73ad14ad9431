/*
 * Carries four values as raw strings with plain accessors and no parsing, validation or defaults,
 * so each may be null, empty or non-numeric text. A caller has to check this before comparing or
 * computing with them.
 */
package com.talbevan.client.rsp.obj;

public class RENALFUNCTIONRes {
	private String HEMATURESIS;
	private String POTASSIUM;
	private String SERUMC;
	private String SERUMSODIUM;

	public String getHEMATURESIS() {
		return HEMATURESIS;
	}

	public void setHEMATURESIS(String HEMATURESIS) {
		this.HEMATURESIS = HEMATURESIS;
	}

	public String getPOTASSIUM() {
		return POTASSIUM;
	}

	public void setPOTASSIUM(String POTASSIUM) {
		this.POTASSIUM = POTASSIUM;
	}

	public String getSERUMC() {
		return SERUMC;
	}

	public void setSERUMC(String SERUMC) {
		this.SERUMC = SERUMC;
	}

	public String getSERUMSODIUM() {
		return SERUMSODIUM;
	}

	public void setSERUMSODIUM(String SERUMSODIUM) {
		this.SERUMSODIUM = SERUMSODIUM;
	}

}
