/*
 * Compact member record of AGE, MOBILE, NAME and SFCODE strings, used as the element type of
 * JkxFamilyMemberResponseList. Each setter overwrites its field without checks, and AGE stays as
 * text.
 */
package com.talbevan.client.rsp.obj;

public class JkxFamilyMemberResponses extends JkxResponseBase {
	private String AGE;
	private String MOBILE;
	private String NAME;
	private String SFCODE;

	public String getAGE() {
		return AGE;
	}

	public void setAGE(String AGE) {
		this.AGE = AGE;
	}

	public String getMOBILE() {
		return MOBILE;
	}

	public void setMOBILE(String MOBILE) {
		this.MOBILE = MOBILE;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String NAME) {
		this.NAME = NAME;
	}

	public String getSFCODE() {
		return SFCODE;
	}

	public void setSFCODE(String SFCODE) {
		this.SFCODE = SFCODE;
	}

}
