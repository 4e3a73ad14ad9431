/*
 * Holds an IMG_TYPE and a MEMBER_ID, both as Strings with direct accessors.
 */
package com.talbevan.client.rqt.obj;

/**
 * @ClassName: JkxOnlyUploadImageRequest
 */
public class JkxOnlyUploadImageRequest extends JkxRequsetBase {

	/**
	 * IMG_TYPE is not checked against any list of types; any string is stored.
	 */
	private String IMG_TYPE;
	private String MEMBER_ID;

	public String getIMG_TYPE() {
		return IMG_TYPE;
	}

	public void setIMG_TYPE(String iMG_TYPE) {
		IMG_TYPE = iMG_TYPE;
	}

	public String getMEMBER_ID() {
		return MEMBER_ID;
	}

	public void setMEMBER_ID(String mEMBER_ID) {
		MEMBER_ID = mEMBER_ID;
	}

}
