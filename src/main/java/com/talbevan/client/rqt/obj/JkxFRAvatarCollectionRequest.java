/*
 * Holds four private text values, FILEDATA, MEGLIVEPHOTO, TYPE and SFCODE, on top of
 * JkxRequsetBase, each null until set.
 */
package com.talbevan.client.rqt.obj;

public class JkxFRAvatarCollectionRequest extends JkxRequsetBase {
	/**
	 * Both photo-style fields are typed String, so whatever they carry arrives as text, and the
	 * setters store it without size or format checks.
	 */
	private String FILEDATA;
	private String MEGLIVEPHOTO;
	private String TYPE;
	private String SFCODE;
	public String getSFCODE() {
		return SFCODE;
	}
	public void setSFCODE(String sFCODE) {
		SFCODE = sFCODE;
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
	public String getFILEDATA() {
		return FILEDATA;
	}
	public void setFILEDATA(String fILEDATA) {
		FILEDATA = fILEDATA;
	}
}
