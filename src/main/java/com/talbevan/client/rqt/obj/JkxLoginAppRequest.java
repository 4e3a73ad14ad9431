/*
 * Carries six String values for a request, plus the inherited paging fields and flags. Each setter
 * stores its argument unchanged. Nothing here hashes, trims or null-checks a value, so callers
 * must prepare every value before setting it.
 */
package com.talbevan.client.rqt.obj;

public class JkxLoginAppRequest extends JkxRequsetBase {
	private String fileData;
	private String mAccount;
	/**
	 * The names mDevcieID and mDevcieType are spelled this way in both the fields and their
	 * accessors, so any reflection-based mapping sees that spelling.
	 */
	private String mDevcieID;
	private String mDevcieType;
	private String mIDCard;
	private String mPasswordMD5;

	public String getFileData() {
		return fileData;
	}

	public void setFileData(String fileData) {
		this.fileData = fileData;
	}

	public String getmAccount() {
		return mAccount;
	}

	public void setmAccount(String mAccount) {
		this.mAccount = mAccount;
	}

	public String getmDevcieID() {
		return mDevcieID;
	}

	public void setmDevcieID(String mDevcieID) {
		this.mDevcieID = mDevcieID;
	}

	public String getmDevcieType() {
		return mDevcieType;
	}

	public void setmDevcieType(String mDevcieType) {
		this.mDevcieType = mDevcieType;
	}

	public String getmIDCard() {
		return mIDCard;
	}

	public void setmIDCard(String mIDCard) {
		this.mIDCard = mIDCard;
	}

	public String getmPasswordMD5() {
		return mPasswordMD5;
	}

	public void setmPasswordMD5(String mPasswordMD5) {
		this.mPasswordMD5 = mPasswordMD5;
	}

}
