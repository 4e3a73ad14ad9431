/*
 * Carries four String values plus the inherited base fields. Accessor names repeat each field name
 * exactly, whether it is upper or lower case. setImg keeps whatever string it is given, so any
 * encoding of the value happens before the call.
 */
package com.talbevan.client.rqt.obj;

public class JkxFaceLoginSetRequest extends JkxRequsetBase {
	private String IMG_TYPE;
	private String MEMBER_ID;
	private String img;
	private String mobile;

	public String getIMG_TYPE() {
		return IMG_TYPE;
	}

	public void setIMG_TYPE(String IMG_TYPE) {
		this.IMG_TYPE = IMG_TYPE;
	}

	public String getMEMBER_ID() {
		return MEMBER_ID;
	}

	public void setMEMBER_ID(String MEMBER_ID) {
		this.MEMBER_ID = MEMBER_ID;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

}
