/*
 * Carries the same FILEDATA, MEGLIVEPHOTO, TYPE and SFCODE text fields as the avatar collection
 * request, plus IS_PUSH and USER_NAME, on JkxRequsetBase. The two classes share no type of their
 * own, so each declares its own copies.
 */
package com.talbevan.client.rqt.obj;

public class JkxFRIdentityVerificationRequest extends JkxRequsetBase {
	private String FILEDATA;
	private String MEGLIVEPHOTO;
	private String TYPE;
	/**
	 * IS_PUSH is text rather than a boolean, so "1", "true" and "" are all stored unchanged and
	 * read back as set.
	 */
	private String IS_PUSH;
	private String SFCODE;
	private String USER_NAME;
	public String getUSER_NAME() {
		return USER_NAME;
	}
	public void setUSER_NAME(String uSER_NAME) {
		USER_NAME = uSER_NAME;
	}
	public String getSFCODE() {
		return SFCODE;
	}
	public void setSFCODE(String sFCODE) {
		SFCODE = sFCODE;
	}
	public String getIS_PUSH() {
		return IS_PUSH;
	}
	public void setIS_PUSH(String iS_PUSH) {
		IS_PUSH = iS_PUSH;
	}
	public String getFILEDATA() {
		return FILEDATA;
	}
	public void setFILEDATA(String fILEDATA) {
		FILEDATA = fILEDATA;
	}
	public String getTYPE() {
		return TYPE;
	}
	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}
	public String getMEGLIVEPHOTO() {
		return MEGLIVEPHOTO;
	}
	public void setMEGLIVEPHOTO(String mEGLIVEPHOTO) {
		MEGLIVEPHOTO = mEGLIVEPHOTO;
	}
}
