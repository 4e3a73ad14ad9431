/*
 * Carries emrType and resId strings plus the inherited base fields. Both are stored as given,
 * without validation.
 */
package com.talbevan.client.rqt.obj;

public class JkxZJKCheckTestListRequest extends JkxRequsetBase {
	private String emrType;
	private String resId;

	public String getEmrType() {
		return emrType;
	}

	public void setEmrType(String emrType) {
		this.emrType = emrType;
	}

	public String getResId() {
		return resId;
	}

	public void setResId(String resId) {
		this.resId = resId;
	}

}
