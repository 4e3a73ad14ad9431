/*
 * Record of four strings, mContent, mCtime, mResidentName and mScore, with m-prefixed accessors
 * such as getmScore. mScore is text, so averaging needs parsing first; "4" + "5" concatenates to
 * "45".
 */
package com.talbevan.client.rsp.obj;

public class JkxEvaluationResponse extends JkxResponseBase {
	private String mContent;
	private String mCtime;
	private String mResidentName;
	private String mScore;

	public String getmContent() {
		return mContent;
	}

	public void setmContent(String mContent) {
		this.mContent = mContent;
	}

	public String getmCtime() {
		return mCtime;
	}

	public void setmCtime(String mCtime) {
		this.mCtime = mCtime;
	}

	public String getmResidentName() {
		return mResidentName;
	}

	public void setmResidentName(String mResidentName) {
		this.mResidentName = mResidentName;
	}

	public String getmScore() {
		return mScore;
	}

	public void setmScore(String mScore) {
		this.mScore = mScore;
	}

}
