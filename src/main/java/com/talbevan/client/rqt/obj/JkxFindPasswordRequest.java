/*
 * Carries a phone string, a code string and mPasswordMD5, plus the inherited base fields.
 * setmPasswordMD5 stores the string as given, so any hashing must happen before it is called.
 */
package com.talbevan.client.rqt.obj;

public class JkxFindPasswordRequest extends JkxRequsetBase {
	private String mPasswordMD5;
	private String mPhone;
	private String mValidateCode;

	public String getmPasswordMD5() {
		return mPasswordMD5;
	}

	public void setmPasswordMD5(String mPasswordMD5) {
		this.mPasswordMD5 = mPasswordMD5;
	}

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
