package com.talbevan.client.rsp.obj;

/**
 * Two independent text fields. Either may be null or empty, and neither is trimmed or checked on
 * assignment.
 */
public class EXAMREPORTRes {

	private String TOTALCONCLUDE;

	private String TOTALSUGGEST;

	/**
	 * @return the TOTALCONCLUDE
	 */
	public String getTOTALCONCLUDE() {
		return TOTALCONCLUDE;
	}

	/**
	 * @param TOTALCONCLUDE
	 *            the TOTALCONCLUDE to set
	 */
	public void setTOTALCONCLUDE(String TOTALCONCLUDE) {
		this.TOTALCONCLUDE = TOTALCONCLUDE;
	}

	/**
	 * @return the TOTALSUGGEST
	 */
	public String getTOTALSUGGEST() {
		return TOTALSUGGEST;
	}

	/**
	 * @param TOTALSUGGEST
	 *            the TOTALSUGGEST to set
	 */
	public void setTOTALSUGGEST(String TOTALSUGGEST) {
		this.TOTALSUGGEST = TOTALSUGGEST;
	}

}
