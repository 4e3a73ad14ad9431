/*
 * Nine upper-case text fields for one registration, each with a plain getter and setter, over the
 * inherited paging fields.
 */
package com.talbevan.client.rsp.obj;

public class JkxRegistAppResponse extends JkxResponseBase {
	private String FAMILY_ID;
	/**
	 * The three IS_ fields are flags kept as text, so a check must compare strings. A null value
	 * means the setter was never called.
	 */
	private String IS_MEMBER_PROTOCOL;
	private String IS_REGISTERIM;
	private String IS_SUPPORTCHAT;
	private String MOBILE;
	private String NAME;
	private String RESIDENT_ID;
	/**
	 * SESSION_ID is stored as given and nothing here clears or refreshes it, so a stale value
	 * persists until setSESSION_ID is called again.
	 */
	private String SESSION_ID;
	/**
	 * SFCODE in upper case here has a different accessor, getSFCODE, from the getSfcode found in
	 * JkxQueryBrChildResponse.
	 */
	private String SFCODE;

	public String getFAMILY_ID() {
		return FAMILY_ID;
	}

	public void setFAMILY_ID(String FAMILY_ID) {
		this.FAMILY_ID = FAMILY_ID;
	}

	public String getIS_MEMBER_PROTOCOL() {
		return IS_MEMBER_PROTOCOL;
	}

	public void setIS_MEMBER_PROTOCOL(String IS_MEMBER_PROTOCOL) {
		this.IS_MEMBER_PROTOCOL = IS_MEMBER_PROTOCOL;
	}

	public String getIS_REGISTERIM() {
		return IS_REGISTERIM;
	}

	public void setIS_REGISTERIM(String IS_REGISTERIM) {
		this.IS_REGISTERIM = IS_REGISTERIM;
	}

	public String getIS_SUPPORTCHAT() {
		return IS_SUPPORTCHAT;
	}

	public void setIS_SUPPORTCHAT(String IS_SUPPORTCHAT) {
		this.IS_SUPPORTCHAT = IS_SUPPORTCHAT;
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

	public String getRESIDENT_ID() {
		return RESIDENT_ID;
	}

	public void setRESIDENT_ID(String RESIDENT_ID) {
		this.RESIDENT_ID = RESIDENT_ID;
	}

	public String getSESSION_ID() {
		return SESSION_ID;
	}

	public void setSESSION_ID(String SESSION_ID) {
		this.SESSION_ID = SESSION_ID;
	}

	public String getSFCODE() {
		return SFCODE;
	}

	public void setSFCODE(String SFCODE) {
		this.SFCODE = SFCODE;
	}

}
