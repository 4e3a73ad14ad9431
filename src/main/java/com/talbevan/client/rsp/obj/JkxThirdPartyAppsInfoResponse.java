/*
 * Four String fields, an id, name, logo and URL, each with a plain getter and setter, on top of
 * JkxResponseBase. The accessor names keep the field's m prefix, as in getmTpaId.
 */
package com.talbevan.client.rsp.obj;

public class JkxThirdPartyAppsInfoResponse extends JkxResponseBase {

	private String mTpaId;
	private String mTpaName;
	private String mTpaLogo;
	private String mTpaUrl;

	public String getmTpaId() {
		return mTpaId;
	}

	public void setmTpaId(String mTpaId) {
		this.mTpaId = mTpaId;
	}

	public String getmTpaName() {
		return mTpaName;
	}

	public void setmTpaName(String mTpaName) {
		this.mTpaName = mTpaName;
	}

	public String getmTpaLogo() {
		return mTpaLogo;
	}

	public void setmTpaLogo(String mTpaLogo) {
		this.mTpaLogo = mTpaLogo;
	}

	public String getmTpaUrl() {
		return mTpaUrl;
	}

	public void setmTpaUrl(String mTpaUrl) {
		this.mTpaUrl = mTpaUrl;
	}

}
