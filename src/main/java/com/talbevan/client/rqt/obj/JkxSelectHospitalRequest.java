/*
 * Holds the query parameters for a hospital search as mutable String fields, plus one boolean.
 * Each field is read and written only through its own getter and setter, with no checks, so every
 * String stays null until it is set. Paging values (page number, size and total page), location
 * values (longitude, latitude and province) and area and hospital classification values sit side
 * by side. No method reads another field, so setters can be called in any order.
 */
package com.talbevan.client.rqt.obj;

public class JkxSelectHospitalRequest extends JkxRequsetBase {
	/**
	 * AREA_ID and AREA_LEVEL are separate from mAreaID and mAreaLevel below, and setting one pair
	 * never copies into the other, so a caller must fill whichever pair is read later.
	 */
	private String AREA_ID;   //区域ID
	private String AREA_LEVEL;    //区域级别
	private String mHOS_NAME;
	private String mKeyWord;
	public String getmHOS_NAME() {
		return mHOS_NAME;
	}
	public void setmHOS_NAME(String mHOS_NAME) {
		this.mHOS_NAME = mHOS_NAME;
	}
	public String getmKeyWord() {
		return mKeyWord;
	}
	public void setmKeyWord(String mKeyWord) {
		this.mKeyWord = mKeyWord;
	}
	private String mAreaID;
	
	private String mAreaLevel;
	public String getmAreaLevel() {
		return mAreaLevel;
	}
	/**
	 * Kept as a String like the page number and size, so any numeric use must parse it; a null or
	 * non-numeric value passes through here unchecked.
	 */
	private String mHospitalTotalPage;
	

	public String getmHospitalTotalPage() {
		return mHospitalTotalPage;
	}
	public void setmHospitalTotalPage(String mHospitalTotalPage) {
		this.mHospitalTotalPage = mHospitalTotalPage;
	}
	public String getmAreaID() {
		return mAreaID;
	}
	public void setmAreaID(String mAreaID) {
		this.mAreaID = mAreaID;
	}
	public void setmAreaLevel(String mAreaLevel) {
		this.mAreaLevel = mAreaLevel;
	}
	private String mHospitalLevel; //到访医院的级别
	public String getmHospitalLevel() {
		return mHospitalLevel;
	}
	public void setmHospitalLevel(String mHospitalLevel) {
		this.mHospitalLevel = mHospitalLevel;
	}
	private String mHospitalType2;//到访医院辅助类型
	public String getmHospitalType2() {
		return mHospitalType2;
	}
	public void setmHospitalType2(String mHospitalType2) {
		this.mHospitalType2 = mHospitalType2;
	}
	private String mLongitude; //经度
	private String mLatitude;//纬度
	private String mHospitalProvince;//到访医院的省份
	public String getmLongitude() {
		return mLongitude;
	}
	public void setmLongitude(String mLongitude) {
		this.mLongitude = mLongitude;
	}
	public String getmLatitude() {
		return mLatitude;
	}
	public void setmLatitude(String mLatitude) {
		this.mLatitude = mLatitude;
	}
	public String getmHospitalProvince() {
		return mHospitalProvince;
	}
	public void setmHospitalProvince(String mHospitalProvince) {
		this.mHospitalProvince = mHospitalProvince;
	}
	public String getmHospitalPageNo() {
		return mHospitalPageNo;
	}
	public void setmHospitalPageNo(String mHospitalPageNo) {
		this.mHospitalPageNo = mHospitalPageNo;
	}
	public String getmHospitalPageSize() {
		return mHospitalPageSize;
	}
	public void setmHospitalPageSize(String mHospitalPageSize) {
		this.mHospitalPageSize = mHospitalPageSize;
	}
	public String getmHospitalType() {
		return mHospitalType;
	}
	public void setmHospitalType(String mHospitalType) {
		this.mHospitalType = mHospitalType;
	}
	private String mHospitalPageNo;
	private String mHospitalPageSize;
	private String mHospitalType;
	/**
	 * Starts as false, the Java default for boolean fields, until setmRefreshOrLoadMore is called.
	 */
	private boolean mRefreshOrLoadMore ; //是否是刷新或者加载
	@Override
	 public boolean ismRefreshOrLoadMore() {
		return mRefreshOrLoadMore;
	}
	@Override
	public void setmRefreshOrLoadMore(boolean mRefreshOrLoadMore) {
		this.mRefreshOrLoadMore = mRefreshOrLoadMore;
	}
	/**
	 * These accessors touch only the upper-case AREA_ID and AREA_LEVEL declared at the top, never
	 * mAreaID or mAreaLevel.
	 */
	public String getAREA_ID() {
			return AREA_ID;
		}

		public void setAREA_ID(String value) {
			this.AREA_ID = value;
		}

		public String getAREA_LEVEL() {
			return AREA_LEVEL;
		}

		public void setAREA_LEVEL(String value) {
			this.AREA_LEVEL = value;
		}

	


}
