/*
 * Holds three oral examination entries, DENTITION, ORAL and PHARYNGEAL, as separate strings with
 * no validation or link between them.
 */
package com.talbevan.client.rsp.obj;

public class ORALCAVITYRes {
	private String DENTITION;

	public String getDENTITION() {
		return DENTITION;
	}

	public void setDENTITION(String DENTITION) {
		this.DENTITION = DENTITION;
	}

	private String ORAL;

	public String getORAL() {
		return ORAL;
	}

	public void setORAL(String ORAL) {
		this.ORAL = ORAL;
	}

	private String PHARYNGEAL;

	public String getPHARYNGEAL() {
		return PHARYNGEAL;
	}

	public void setPHARYNGEAL(String PHARYNGEAL) {
		this.PHARYNGEAL = PHARYNGEAL;
	}
}
