/*
 * Carries three strings: WHR_HIPLINE, WHR_WAISTLINE and WHR_WHR. WHR_WHR is stored as given, not
 * computed from the other two, so it can disagree with them.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so changing the fields breaks reading copies that were
 * serialized earlier.
 */
public class WHRResponse implements Serializable {
	private String WHR_HIPLINE;
	private String WHR_WAISTLINE;
	private String WHR_WHR;

	public String getWHR_HIPLINE() {
		return WHR_HIPLINE;
	}

	public void setWHR_HIPLINE(String WHR_HIPLINE) {
		this.WHR_HIPLINE = WHR_HIPLINE;
	}

	public String getWHR_WAISTLINE() {
		return WHR_WAISTLINE;
	}

	public void setWHR_WAISTLINE(String WHR_WAISTLINE) {
		this.WHR_WAISTLINE = WHR_WAISTLINE;
	}

	public String getWHR_WHR() {
		return WHR_WHR;
	}

	public void setWHR_WHR(String WHR_WHR) {
		this.WHR_WHR = WHR_WHR;
	}

}
