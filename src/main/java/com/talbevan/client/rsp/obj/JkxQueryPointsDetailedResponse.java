/*
 * Six m-prefixed text fields for one points entry, all with plain accessors. It is the element
 * type gathered by JkxQueryPointsDetailedResponseList.
 */
package com.talbevan.client.rsp.obj;

public class JkxQueryPointsDetailedResponse extends JkxResponseBase {
	private String mPointCtime;
	private String mPointId;
	/**
	 * mPointNum is text, so totals across entries need each value parsed, with null and
	 * non-numeric input handled by the caller. For example, "5" plus "12" as strings concatenates
	 * to "512" rather than giving 17.
	 */
	private String mPointNum;
	private String mPointTitle;
	private String mPointType;
	private String mPointUse;

	public String getmPointCtime() {
		return mPointCtime;
	}

	public void setmPointCtime(String mPointCtime) {
		this.mPointCtime = mPointCtime;
	}

	public String getmPointId() {
		return mPointId;
	}

	public void setmPointId(String mPointId) {
		this.mPointId = mPointId;
	}

	public String getmPointNum() {
		return mPointNum;
	}

	public void setmPointNum(String mPointNum) {
		this.mPointNum = mPointNum;
	}

	public String getmPointTitle() {
		return mPointTitle;
	}

	public void setmPointTitle(String mPointTitle) {
		this.mPointTitle = mPointTitle;
	}

	public String getmPointType() {
		return mPointType;
	}

	public void setmPointType(String mPointType) {
		this.mPointType = mPointType;
	}

	public String getmPointUse() {
		return mPointUse;
	}

	public void setmPointUse(String mPointUse) {
		this.mPointUse = mPointUse;
	}

}
