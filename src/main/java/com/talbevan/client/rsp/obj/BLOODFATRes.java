/*
 * Holds four String values with plain accessors. Every value stays text, so a caller must parse it
 * before doing arithmetic and must handle null or non-numeric content.
 */
package com.talbevan.client.rsp.obj;

public class BLOODFATRes {
	private String CHOLESTEROL;
	private String SERUMHC;
	private String SERUMLC;
	private String TRIGLYCERIDES;

	public String getCHOLESTEROL() {
		return CHOLESTEROL;
	}

	public void setCHOLESTEROL(String CHOLESTEROL) {
		this.CHOLESTEROL = CHOLESTEROL;
	}

	public String getSERUMHC() {
		return SERUMHC;
	}

	public void setSERUMHC(String SERUMHC) {
		this.SERUMHC = SERUMHC;
	}

	public String getSERUMLC() {
		return SERUMLC;
	}

	public void setSERUMLC(String SERUMLC) {
		this.SERUMLC = SERUMLC;
	}

	public String getTRIGLYCERIDES() {
		return TRIGLYCERIDES;
	}

	public void setTRIGLYCERIDES(String TRIGLYCERIDES) {
		this.TRIGLYCERIDES = TRIGLYCERIDES;
	}

}
