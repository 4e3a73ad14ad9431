/*
 * Carries a phone string and a code string plus the inherited base fields. Neither value is
 * checked for format or length.
 */
package com.talbevan.client.rqt.obj;

public class JkxVerifyCodeRequest extends JkxRequsetBase {
	private String mPhone;
	private String mValidateCode;

	public String getmPhone() {
		return mPhone;
	}

	public void setmPhone(String mPhone) {
		this.mPhone = mPhone;
	}

	public String getmValidateCode() {
		return mValidateCode;
	}

	public void setmValidateCode(String mValidateCode) {
		this.mValidateCode = mValidateCode;
	}

}
