/*
 * Carries four values as raw strings with plain accessors; nothing is parsed, validated or
 * defaulted, so each may be null, empty or any text. Callers must interpret the values themselves
 * and must not assume that a missing field means a normal result.
 */
package com.talbevan.client.rsp.obj;

public class URINALYSISRes {
	private String ERY;
	private String URINEKETONE;
	private String URINEPROTEIN;
	private String URINESUGAR;

	public String getERY() {
		return ERY;
	}

	public void setERY(String ERY) {
		this.ERY = ERY;
	}

	public String getURINEKETONE() {
		return URINEKETONE;
	}

	public void setURINEKETONE(String URINEKETONE) {
		this.URINEKETONE = URINEKETONE;
	}

	public String getURINEPROTEIN() {
		return URINEPROTEIN;
	}

	public void setURINEPROTEIN(String URINEPROTEIN) {
		this.URINEPROTEIN = URINEPROTEIN;
	}

	public String getURINESUGAR() {
		return URINESUGAR;
	}

	public void setURINESUGAR(String URINESUGAR) {
		this.URINESUGAR = URINESUGAR;
	}

}
