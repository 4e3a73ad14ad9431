/*
 * Carries two paging strings and two coordinate strings, plus the fields inherited from
 * JkxRequsetBase. The coordinates are kept as text, so no numeric range is checked here.
 */
package com.talbevan.client.rqt.obj;

public class JkxCollectHospitalRequest extends JkxRequsetBase {
	/**
	 * mCollectPageNo and mHospitalPageSize are separate fields from the inherited PAGE_NO and
	 * PAGE_SIZE, so setting one pair leaves the other untouched.
	 */
	private String mCollectPageNo;
	private String mHospitalPageSize;
	private String mLatitude;
	private String mLongitude;

	public String getmCollectPageNo() {
		return mCollectPageNo;
	}

	public void setmCollectPageNo(String mCollectPageNo) {
		this.mCollectPageNo = mCollectPageNo;
	}

	public String getmHospitalPageSize() {
		return mHospitalPageSize;
	}

	public void setmHospitalPageSize(String mHospitalPageSize) {
		this.mHospitalPageSize = mHospitalPageSize;
	}

	public String getmLatitude() {
		return mLatitude;
	}

	public void setmLatitude(String mLatitude) {
		this.mLatitude = mLatitude;
	}

	public String getmLongitude() {
		return mLongitude;
	}

	public void setmLongitude(String mLongitude) {
		this.mLongitude = mLongitude;
	}

}
