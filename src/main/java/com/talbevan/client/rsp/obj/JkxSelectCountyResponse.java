/*
 * Holds one county entry as Strings: id, code, name, full name, level and type. It also has two
 * boolean UI flags, isAllCity and isSelected. JkxSelectCityResponse gathers these entries in its
 * county list, and this class does not extend JkxResponseBase.
 */
package com.talbevan.client.rsp.obj;

public class JkxSelectCountyResponse {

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
	 * COUNTY_ID
	 */
	private String COUNTY_ID;
	/**
	 * COUNTY_CODE保存选中地区的code码
	 */
	private String COUNTY_CODE;
	/**
	 * COUNTY_NAME
	 */
	private String COUNTY_NAME;

	/**
	 * 是否为所有市
	 */
	private boolean isAllCity;

	/**
	 * 是否被选中
	 */
	private boolean isSelected;

	public String getAREA_FULLNAME() {
		return AREA_FULLNAME;
	}

	public void setAREA_FULLNAME(String aREA_FULLNAME) {
		AREA_FULLNAME = aREA_FULLNAME;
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

	public String getCOUNTY_ID() {
		return COUNTY_ID;
	}

	public void setCOUNTY_ID(String cOUNTY_ID) {
		COUNTY_ID = cOUNTY_ID;
	}

	public String getCOUNTY_NAME() {
		return COUNTY_NAME;
	}

	public void setCOUNTY_NAME(String cOUNTY_NAME) {
		COUNTY_NAME = cOUNTY_NAME;
	}

	/**
	 * The flag starts false by Java default, and only setAllCity changes it.
	 */
	public boolean isAllCity() {
		return isAllCity;
	}

	public void setAllCity(boolean isAllCity) {
		this.isAllCity = isAllCity;
	}

	/**
	 * The selection state lives on the object itself, so the same instance reached from two lists
	 * shows the same selection.
	 */
	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * COUNTY_CODE is kept apart from COUNTY_ID; neither accessor reads or fills the other.
	 */
	public String getCOUNTY_CODE() {
		return COUNTY_CODE;
	}

	public void setCOUNTY_CODE(String cOUNTY_CODE) {
		COUNTY_CODE = cOUNTY_CODE;
	}

}
