/*
 * Eight text fields with plain accessors, two named in upper case and six with an m prefix, over
 * the inherited paging fields.
 */
package com.talbevan.client.rsp.obj;

public class JkxUpdateAppResponse extends JkxResponseBase {
	/**
	 * APK_SHA1_VALUE is kept as text exactly as set; nothing here computes or compares a digest.
	 */
	private String APK_SHA1_VALUE;
	private String AV_RESOURCE;
	private String mAppName;
	private String mAvCTime;
	/**
	 * mAvIsMajor is a flag stored as text, so callers compare its string value and handle null.
	 */
	private String mAvIsMajor;
	private String mAvText;
	private String mAvUrl;
	/**
	 * mAvVersion is text, so ordering versions by plain string comparison can mislead: "10" sorts
	 * before "9".
	 */
	private String mAvVersion;

	public String getAPK_SHA1_VALUE() {
		return APK_SHA1_VALUE;
	}

	public void setAPK_SHA1_VALUE(String APK_SHA1_VALUE) {
		this.APK_SHA1_VALUE = APK_SHA1_VALUE;
	}

	public String getAV_RESOURCE() {
		return AV_RESOURCE;
	}

	public void setAV_RESOURCE(String AV_RESOURCE) {
		this.AV_RESOURCE = AV_RESOURCE;
	}

	public String getmAppName() {
		return mAppName;
	}

	public void setmAppName(String mAppName) {
		this.mAppName = mAppName;
	}

	public String getmAvCTime() {
		return mAvCTime;
	}

	public void setmAvCTime(String mAvCTime) {
		this.mAvCTime = mAvCTime;
	}

	public String getmAvIsMajor() {
		return mAvIsMajor;
	}

	public void setmAvIsMajor(String mAvIsMajor) {
		this.mAvIsMajor = mAvIsMajor;
	}

	public String getmAvText() {
		return mAvText;
	}

	public void setmAvText(String mAvText) {
		this.mAvText = mAvText;
	}

	public String getmAvUrl() {
		return mAvUrl;
	}

	public void setmAvUrl(String mAvUrl) {
		this.mAvUrl = mAvUrl;
	}

	public String getmAvVersion() {
		return mAvVersion;
	}

	public void setmAvVersion(String mAvVersion) {
		this.mAvVersion = mAvVersion;
	}

}
