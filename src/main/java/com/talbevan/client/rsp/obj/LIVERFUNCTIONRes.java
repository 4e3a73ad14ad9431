/*
 * Carries five liver-function readings as raw strings, so units and numeric parsing are left to
 * whoever reads them.
 */
package com.talbevan.client.rsp.obj;

public class LIVERFUNCTIONRes {
	/**
	 * Each field is declared next to its own accessors rather than grouped at the top; a new
	 * reading should follow the same field, getter, setter pattern.
	 */
	private String TOTALBILIRUBIN;

	public String getTOTALBILIRUBIN() {
		return TOTALBILIRUBIN;
	}

	public void setTOTALBILIRUBIN(String TOTALBILIRUBIN) {
		this.TOTALBILIRUBIN = TOTALBILIRUBIN;
	}

	private String DIRECTBILIRUBIN;

	public String getDIRECTBILIRUBIN() {
		return DIRECTBILIRUBIN;
	}

	public void setDIRECTBILIRUBIN(String DIRECTBILIRUBIN) {
		this.DIRECTBILIRUBIN = DIRECTBILIRUBIN;
	}

	private String SERUM;

	public String getSERUM() {
		return SERUM;
	}

	public void setSERUM(String SERUM) {
		this.SERUM = SERUM;
	}

	private String ALBUMIN;

	public String getALBUMIN() {
		return ALBUMIN;
	}

	public void setALBUMIN(String ALBUMIN) {
		this.ALBUMIN = ALBUMIN;
	}
	
	private String SERUMALT;

	public String getSERUMALT() {
		return SERUMALT;
	}

	public void setSERUMALT(String SERUMALT) {
		this.SERUMALT = SERUMALT;
	}
	
	
}
