package com.talbevan.client.rsp.obj;

/**
 * Wraps a single CONSTITUTIONRes reference. The field stays null until the setter runs.
 */
public class CHINESEMEDICINERes {

	private CONSTITUTIONRes CONSTITUTION;

	/**
	 * @return the cONSTITUTION
	 */
	public CONSTITUTIONRes getCONSTITUTION() {
		return CONSTITUTION;
	}

	/**
	 * @param cONSTITUTION
	 *            the cONSTITUTION to set
	 */
	public void setCONSTITUTION(CONSTITUTIONRes cONSTITUTION) {
		CONSTITUTION = cONSTITUTION;
	}
}
