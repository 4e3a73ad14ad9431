/*
 * Holds MEGLIVEPHOTO, TYPE, AC_ID and AC_CODE as text on top of JkxRequsetBase; unlike the two FR
 * requests it has no FILEDATA or SFCODE field.
 */
package com.talbevan.client.rqt.obj;

public class JkxFaceRecognitionRequest extends JkxRequsetBase {

	private String MEGLIVEPHOTO;
	private String TYPE;
	/**
	 * AC_ID and AC_CODE are separate fields, and neither is filled from the other.
	 */
	private String AC_ID;
	private String AC_CODE;
	
	public String getAC_CODE() {
		return AC_CODE;
	}
	public void setAC_CODE(String aC_CODE) {
		AC_CODE = aC_CODE;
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
	public String getAC_ID() {
		return AC_ID;
	}
	public void setAC_ID(String aC_ID) {
		AC_ID = aC_ID;
	}
	
	
}
