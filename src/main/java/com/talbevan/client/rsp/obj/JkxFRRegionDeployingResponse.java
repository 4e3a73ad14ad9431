/*
 * Response carrying two strings, FACE_MFRS and IS_OPEN_OCR. IS_OPEN_OCR is text rather than a
 * boolean, so callers must compare its exact value.
 */
package com.talbevan.client.rsp.obj;

public class JkxFRRegionDeployingResponse extends JkxResponseBase {
	private String FACE_MFRS;
	private String IS_OPEN_OCR;

	public String getFACE_MFRS() {
		return FACE_MFRS;
	}

	public void setFACE_MFRS(String FACE_MFRS) {
		this.FACE_MFRS = FACE_MFRS;
	}

	public String getIS_OPEN_OCR() {
		return IS_OPEN_OCR;
	}

	public void setIS_OPEN_OCR(String IS_OPEN_OCR) {
		this.IS_OPEN_OCR = IS_OPEN_OCR;
	}

}
