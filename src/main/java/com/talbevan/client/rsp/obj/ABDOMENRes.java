/*
 * Holds five String values with plain getters and setters. It extends no base class, so it carries
 * only these fields. Each value is returned exactly as stored, null included, and nothing here
 * interprets the text.
 */
package com.talbevan.client.rsp.obj;

public class ABDOMENRes {
	private String BAGPIECE;
	private String DULLNESS;
	private String HEPATOMEGALY;
	private String SPLENOMEGALY;
	private String TENDERNESS;

	public String getBAGPIECE() {
		return BAGPIECE;
	}

	public void setBAGPIECE(String BAGPIECE) {
		this.BAGPIECE = BAGPIECE;
	}

	public String getDULLNESS() {
		return DULLNESS;
	}

	public void setDULLNESS(String DULLNESS) {
		this.DULLNESS = DULLNESS;
	}

	public String getHEPATOMEGALY() {
		return HEPATOMEGALY;
	}

	public void setHEPATOMEGALY(String HEPATOMEGALY) {
		this.HEPATOMEGALY = HEPATOMEGALY;
	}

	public String getSPLENOMEGALY() {
		return SPLENOMEGALY;
	}

	public void setSPLENOMEGALY(String SPLENOMEGALY) {
		this.SPLENOMEGALY = SPLENOMEGALY;
	}

	public String getTENDERNESS() {
		return TENDERNESS;
	}

	public void setTENDERNESS(String TENDERNESS) {
		this.TENDERNESS = TENDERNESS;
	}

}
