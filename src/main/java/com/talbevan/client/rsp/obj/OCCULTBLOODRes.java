/*
 * Holds a single OCCULTBLOOD string, stored and returned unchanged.
 */
package com.talbevan.client.rsp.obj;

public class OCCULTBLOODRes {
	private String OCCULTBLOOD;

	public String getOCCULTBLOOD() {
		return OCCULTBLOOD;
	}

	public void setOCCULTBLOOD(String OCCULTBLOOD) {
		this.OCCULTBLOOD = OCCULTBLOOD;
	}
}
