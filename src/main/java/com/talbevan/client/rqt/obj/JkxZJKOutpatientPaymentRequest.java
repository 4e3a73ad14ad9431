/*
 * Carries resId and type strings plus the inherited base fields. Each is stored exactly as set.
 */
package com.talbevan.client.rqt.obj;

public class JkxZJKOutpatientPaymentRequest extends JkxRequsetBase {
	private String resId;
	private String type;

	public String getResId() {
		return resId;
	}

	public void setResId(String resId) {
		this.resId = resId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
