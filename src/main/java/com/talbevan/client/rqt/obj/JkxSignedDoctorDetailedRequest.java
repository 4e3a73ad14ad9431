/*
 * Adds one resId string to the fields inherited from JkxRequsetBase.
 */
package com.talbevan.client.rqt.obj;

public class JkxSignedDoctorDetailedRequest extends JkxRequsetBase {
	private String resId;

	public String getResId() {
		return resId;
	}

	public void setResId(String resId) {
		this.resId = resId;
	}

}
