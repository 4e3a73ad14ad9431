/*
 * Serializable holder of three String values with plain accessors. Each value stays text, so
 * callers parse it themselves and must handle null.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class BLOODSUGARResponse implements Serializable {
	private String BLOODSUGAR_BLOODSUGAR;
	private String CHOL_CHOL;
	private String UA_UA;

	public String getBLOODSUGAR_BLOODSUGAR() {
		return BLOODSUGAR_BLOODSUGAR;
	}

	public void setBLOODSUGAR_BLOODSUGAR(String BLOODSUGAR_BLOODSUGAR) {
		this.BLOODSUGAR_BLOODSUGAR = BLOODSUGAR_BLOODSUGAR;
	}

	public String getCHOL_CHOL() {
		return CHOL_CHOL;
	}

	public void setCHOL_CHOL(String CHOL_CHOL) {
		this.CHOL_CHOL = CHOL_CHOL;
	}

	public String getUA_UA() {
		return UA_UA;
	}

	public void setUA_UA(String UA_UA) {
		this.UA_UA = UA_UA;
	}

}
