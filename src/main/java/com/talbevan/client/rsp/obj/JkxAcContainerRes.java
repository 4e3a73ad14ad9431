/*
 * Extends JkxResponseBase with three String values and plain accessors. Each value is stored
 * unchanged, with no validation.
 */
package com.talbevan.client.rsp.obj;

public class JkxAcContainerRes extends JkxResponseBase {
	private String AC_CLASSIFIED;
	private String ID;
	private String NAME;

	public String getAC_CLASSIFIED() {
		return AC_CLASSIFIED;
	}

	public void setAC_CLASSIFIED(String AC_CLASSIFIED) {
		this.AC_CLASSIFIED = AC_CLASSIFIED;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String NAME) {
		this.NAME = NAME;
	}

}
