/*
 * Describes one province-level area with its identifiers, names, area level and area type as
 * strings, plus the cities under it. Cities are added one at a time through setCityList, which
 * builds the list lazily.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

/**
 * 获取省份:response model
 * 
 */
public class JkxSelectProvinceResponse {

	/** 地区ID */
	private String PROVINCE_ID;

	/** 地区名称 */
	private String PROVINCE_NAME;

	/** 地区编码 */
	private String PROVINCE_CODE;

	/** 地区全名 */
	private String AREA_FULLNAME;

	private ArrayList<JkxSelectCityResponse> mCityList;

	private String mAREA_LEVEL;

	private String mAREA_TYPE;

	public String getPROVINCE_CODE() {
		return PROVINCE_CODE;
	}

	public void setPROVINCE_CODE(String pROVINCE_CODE) {
		PROVINCE_CODE = pROVINCE_CODE;
	}

	public String getAREA_FULLNAME() {
		return AREA_FULLNAME;
	}

	public void setAREA_FULLNAME(String aREA_FULLNAME) {
		AREA_FULLNAME = aREA_FULLNAME;
	}

	public String getPROVINCE_ID() {
		return PROVINCE_ID;
	}

	public void setPROVINCE_ID(String pROVINCE_ID) {
		PROVINCE_ID = pROVINCE_ID;
	}

	public String getPROVINCE_NAME() {
		return PROVINCE_NAME;
	}

	public void setPROVINCE_NAME(String pROVINCE_NAME) {
		PROVINCE_NAME = pROVINCE_NAME;
	}

	public String getmAREA_LEVEL() {
		return mAREA_LEVEL;
	}

	public void setmAREA_LEVEL(String mAREA_LEVEL) {
		this.mAREA_LEVEL = mAREA_LEVEL;
	}

	public ArrayList<JkxSelectCityResponse> getCityList() {
		return mCityList;
	}

	/**
	 * Despite its name, this appends rather than replaces. A null city is ignored and the list is
	 * created on the first non-null call. Each later call adds to the end, so duplicates are kept,
	 * and getCityList stays null if no city was ever added.
	 */
	public void setCityList(JkxSelectCityResponse mCity) {

		if (mCity == null) {
			return;
		}

		if (mCityList == null) {
			mCityList = new ArrayList<JkxSelectCityResponse>();
		}

		this.mCityList.add(mCity);
	}

	public String getmAREA_TYPE() {
		return mAREA_TYPE;
	}

	public void setmAREA_TYPE(String mAREA_TYPE) {
		this.mAREA_TYPE = mAREA_TYPE;
	}

}
