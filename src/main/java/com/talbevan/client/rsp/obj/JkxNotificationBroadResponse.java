/*
 * Carries one notification record as six String fields with plain accessors, on top of whatever
 * JkxResponseBase provides.
 */
package com.talbevan.client.rsp.obj;

public class JkxNotificationBroadResponse extends JkxResponseBase{
	private String ID;
	private String TITLE;
	private String PIC;
	/**
	 * CTIME, PIC and URL are opaque text here; no date parsing or URL validation happens when they
	 * are set, so a malformed value only surfaces where it is used.
	 */
	private String CTIME;
	private String DESC;
	private String URL;

	public String getID() {
		return ID;
	}

	public void setID(String value) {
		this.ID = value;
	}

	public String getTITLE() {
		return TITLE;
	}

	public void setTITLE(String value) {
		this.TITLE = value;
	}

	public String getPIC() {
		return PIC;
	}

	public void setPIC(String value) {
		this.PIC = value;
	}
	public String getCTIME() {
		return CTIME;
	}

	public void setCTIME(String value) {
		this.CTIME = value;
	}
	
	public String getDESC() {
		return DESC;
	}

	public void setDESC(String value) {
		this.DESC = value;
	}
	
	public String getURL() {
		return URL;
	}

	public void setURL(String value) {
		this.URL = value;
	}
}
