/*
 * Carries five string values for a request on top of JkxRequsetBase. Each value is stored and
 * returned unchanged through its getter and setter pair.
 */
package com.talbevan.client.rqt.obj;

public class JkxC020007Request extends JkxRequsetBase {
	private String mCardNumber;
	/**
	 * The end and start dates are free-form strings. No format is parsed, and nothing enforces
	 * that the start falls on or before the end.
	 */
	private String mEndDate;
	private String mHospitalNo;
	private String mName;
	private String mStartDate;

	public String getmCardNumber() {
		return mCardNumber;
	}

	public void setmCardNumber(String mCardNumber) {
		this.mCardNumber = mCardNumber;
	}

	public String getmEndDate() {
		return mEndDate;
	}

	public void setmEndDate(String mEndDate) {
		this.mEndDate = mEndDate;
	}

	public String getmHospitalNo() {
		return mHospitalNo;
	}

	public void setmHospitalNo(String mHospitalNo) {
		this.mHospitalNo = mHospitalNo;
	}

	public String getmName() {
		return mName;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public String getmStartDate() {
		return mStartDate;
	}

	public void setmStartDate(String mStartDate) {
		this.mStartDate = mStartDate;
	}

}
