/*
 * Extends the province response with one city's id, code, name, full name, level and type, plus
 * two UI flags. It also keeps a lazily built list of JkxSelectCountyResponse children, so
 * province, city and county form a tree. Counties are added one call at a time through
 * setmCountyList, and getmCountyList returns null until the first add.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

/**
 * 
 * @Description:[城市数据返回类]
 * 
 * 
 */
public class JkxSelectCityResponse extends JkxSelectProvinceResponse {

	/**
	 * AREA_FULLNAME
	 */
	private String AREA_FULLNAME;
	/**
	 * AREA_LEVEL
	 */
	private String AREA_LEVEL;
	/**
	 * AREA_TYPE
	 */
	private String AREA_TYPE;
	/**
	 * CITY_CODE
	 */
	private String CITY_CODE;
	/**
	 * CITY_ID
	 */
	private String CITY_ID;
	/**
	 * CITY_NAME
	 */
	private String CITY_NAME;

	/**
	 * 是否被选中
	 */
	private boolean isSelected;
	
	/**
	 * 是否为所有地区
	 */
	private boolean isAllProvince = false;

	/**
	 * 所对应的县
	 */
	private ArrayList<JkxSelectCountyResponse> mCountyList;

	public String getCITY_CODE() {
		return CITY_CODE;
	}

	public void setCITY_CODE(String cITY_CODE) {
		CITY_CODE = cITY_CODE;
	}

	/**
	 * Overrides the inherited accessor to read this class's own AREA_FULLNAME field, so callers
	 * that hold the object as a province response still get the city's value.
	 */
	@Override
	public String getAREA_FULLNAME() {
		return AREA_FULLNAME;
	}

	/**
	 * Writes only this class's field, to match the overridden getter above.
	 */
	@Override
	public void setAREA_FULLNAME(String aREA_FULLNAME) {
		AREA_FULLNAME = aREA_FULLNAME;
	}

	public String getCITY_ID() {
		return CITY_ID;
	}

	public void setCITY_ID(String cITY_ID) {
		CITY_ID = cITY_ID;
	}

	public String getCITY_NAME() {
		return CITY_NAME;
	}

	public void setCITY_NAME(String cITY_NAME) {
		CITY_NAME = cITY_NAME;
	}

	public String getAREA_LEVEL() {
		return AREA_LEVEL;
	}

	public void setAREA_LEVEL(String aREA_LEVEL) {
		AREA_LEVEL = aREA_LEVEL;
	}

	public String getAREA_TYPE() {
		return AREA_TYPE;
	}

	public void setAREA_TYPE(String aREA_TYPE) {
		AREA_TYPE = aREA_TYPE;
	}

	public ArrayList<JkxSelectCountyResponse> getmCountyList() {
		return mCountyList;
	}

	/**
	 * Adds one county per call instead of replacing the list. The list is created on the first
	 * call, and the argument is added without a null check.
	 */
	public void setmCountyList(JkxSelectCountyResponse pmCountyList) {
		if (mCountyList == null) {
			mCountyList = new ArrayList<JkxSelectCountyResponse>();
		}
		this.mCountyList.add(pmCountyList);
	}

	/**
	 * The flag starts false by Java default and changes only through setSelected.
	 */
	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * The field is initialised to false explicitly, and only setAllProvince changes it.
	 */
	public boolean isAllProvince() {
		return isAllProvince;
	}

	public void setAllProvince(boolean isAllProvince) {
		this.isAllProvince = isAllProvince;
	}

}
