/*
 * Holds one area record with its codes, level, names and either a list of cities or a list of
 * counties, plus client-side flags. The header example shows a province-level record. Each
 * constructor sets only one of the two lists: the seven-argument form sets CITY, and the longer
 * forms set COUNTY and the flags. The selection flags and citySize are not derived from the other
 * fields. They change only through the constructors and setters, so the code that builds a record
 * must keep them in line with its lists.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxAreaResponse {
	/**
	 * AREA_ID : 1
AREA_CODE : 340000000000
AREA_LEVEL : 1
AREA_NAME : 安徽省
AREA_TYPE : 1
AREA_FULLNAME : 安徽省
CITY : [{}]
	 */

	private String AREA_ID;
	private String AREA_CODE;
	private String AREA_LEVEL;
	private String AREA_NAME;
	private String AREA_TYPE;
	private String AREA_FULLNAME;
	private ArrayList<JkxSelectCityResponse> CITY;
	private ArrayList<JkxSelectCountyResponse> COUNTY;
	
	//自定义 用于各类信息的辨识
	private boolean isSelected;
	/**
	 * Starts as false, the same as the default. Only the constructors that take flags or
	 * setAllProvince change it.
	 */
	private boolean isAllProvince = false;
	/**
	 * 定制新增属性 用于标记城市的数量
	 * */
	private int  citySize;

	//初始化自定义变量来标识是否选择
	public JkxAreaResponse(String AREA_ID, String AREA_CODE, String AREA_LEVEL, String AREA_NAME, String AREA_TYPE, String AREA_FULLNAME, ArrayList<JkxSelectCountyResponse> COUNTY, boolean isSelected, boolean isAllProvince) {
		// This form leaves CITY null and citySize at 0. The county list is stored by reference, so
		// later changes the caller makes to it show up here.
		this.AREA_ID = AREA_ID;
		this.AREA_CODE = AREA_CODE;
		this.AREA_LEVEL = AREA_LEVEL;
		this.AREA_NAME = AREA_NAME;
		this.AREA_TYPE = AREA_TYPE;
		this.AREA_FULLNAME = AREA_FULLNAME;
		this.COUNTY = COUNTY;
		this.isSelected = isSelected;
		this.isAllProvince = isAllProvince;
	}
	/**
	 * 定制初始化父类方法
	 * 多了 用于标记城市的数量变量
	 * */
	public JkxAreaResponse(String AREA_ID, String AREA_CODE, String AREA_LEVEL, String AREA_NAME, String AREA_TYPE, String AREA_FULLNAME, ArrayList<JkxSelectCountyResponse> COUNTY, boolean isSelected, boolean isAllProvince,int CITY_SIZE) {
		// The same as the nine-argument form, but it also stores CITY_SIZE. Nothing checks that
		// number against any list, and CITY stays null here.
		this.AREA_ID = AREA_ID;
		this.AREA_CODE = AREA_CODE;
		this.AREA_LEVEL = AREA_LEVEL;
		this.AREA_NAME = AREA_NAME;
		this.AREA_TYPE = AREA_TYPE;
		this.AREA_FULLNAME = AREA_FULLNAME;
		this.COUNTY = COUNTY;
		this.isSelected = isSelected;
		this.isAllProvince = isAllProvince;
		this.citySize = CITY_SIZE;
	}

	/**
	 * This form leaves COUNTY null, both flags false and citySize 0, even when the city list has
	 * entries.
	 */
	public JkxAreaResponse(String AREA_ID, String AREA_CODE, String AREA_LEVEL, String AREA_NAME, String AREA_TYPE, String AREA_FULLNAME, ArrayList<JkxSelectCityResponse> CITY) {
		this.AREA_ID = AREA_ID;
		this.AREA_CODE = AREA_CODE;
		this.AREA_LEVEL = AREA_LEVEL;
		this.AREA_NAME = AREA_NAME;
		this.AREA_TYPE = AREA_TYPE;
		this.AREA_FULLNAME = AREA_FULLNAME;
		this.CITY = CITY;
	}

	/**
	 * Every field starts null, false or 0 until the setters fill it.
	 */
	public JkxAreaResponse() {}

	public String getAREA_CODE() {
		return AREA_CODE;
	}

	public void setAREA_CODE(String AREA_CODE) {
		this.AREA_CODE = AREA_CODE;
	}

	public String getAREA_ID() {
		return AREA_ID;
	}

	public void setAREA_ID(String AREA_ID) {
		this.AREA_ID = AREA_ID;
	}

	public String getAREA_LEVEL() {
		return AREA_LEVEL;
	}

	public void setAREA_LEVEL(String AREA_LEVEL) {
		this.AREA_LEVEL = AREA_LEVEL;
	}

	public String getAREA_NAME() {
		return AREA_NAME;
	}

	public void setAREA_NAME(String AREA_NAME) {
		this.AREA_NAME = AREA_NAME;
	}

	public String getAREA_TYPE() {
		return AREA_TYPE;
	}

	public void setAREA_TYPE(String AREA_TYPE) {
		this.AREA_TYPE = AREA_TYPE;
	}

	public String getAREA_FULLNAME() {
		return AREA_FULLNAME;
	}

	public void setAREA_FULLNAME(String AREA_FULLNAME) {
		this.AREA_FULLNAME = AREA_FULLNAME;
	}

	public ArrayList<JkxSelectCityResponse> getCITY() {
		return CITY;
	}

	public void setCITY(ArrayList<JkxSelectCityResponse> CITY) {
		this.CITY = CITY;
	}

	public ArrayList<JkxSelectCountyResponse> getCOUNTY() {
		return COUNTY;
	}

	public void setCOUNTY(ArrayList<JkxSelectCountyResponse> COUNTY) {
		this.COUNTY = COUNTY;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public boolean isAllProvince() {
		return isAllProvince;
	}

	public void setAllProvince(boolean allProvince) {
		isAllProvince = allProvince;
	}
	/**
	 * Returns the stored number, not a count of CITY. For example, after the seven-argument
	 * constructor with a list of 5 cities, this returns 0.
	 */
	public int getCitySize() {
		return citySize;
	}

	public void setCitySize(int citySize) {
		this.citySize = citySize;
	}
}
