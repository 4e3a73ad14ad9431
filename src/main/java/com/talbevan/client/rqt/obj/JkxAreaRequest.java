/*
 * Carries the parameters of an area lookup: two level strings, identifiers and names for three
 * levels, a latitude and longitude pair, and six fields that mirror JkxAreaBean. Every member has
 * a plain getter and setter with no validation; the fourteen String fields stay null until set.
 */
package com.talbevan.client.rqt.obj;

/**
 * 查询省市区区域请求类
 */
public class JkxAreaRequest extends JkxRequsetBase{
	/**
	 * level_json and level are separate strings; setting one does not update the other.
	 */
	private String level_json;
	private String level;
	private String provice_ID;//省，表示号
	private String city_ID;//市 表示号
	private String country_ID;//区 表示号
	private String province_name;//省名称
	private String city;//市名称
	private String country;//区名称
	/**
	 * The coordinates are primitive doubles, so unset ones read 0.0 rather than null and cannot be
	 * told apart from a real 0.0.
	 */
	private double mLatitude;//纬度
	private double mLongitude;//经度
	
	/**
	 * These six mirror fields of the same names in JkxAreaBean, which is not a supertype, so
	 * values must be copied one by one.
	 */
	private String AREA_ID;
	private String AREA_LEVEL;
	private String AREA_NAME;
	private String IS_XNH;
	
	private String IS_REGISTRATION;
	
	private String IS_RECORD;
	
	
	public String getIS_XNH() {
		return IS_XNH;
	}
	public void setIS_XNH(String iS_XNH) {
		IS_XNH = iS_XNH;
	}
	public String getIS_REGISTRATION() {
		return IS_REGISTRATION;
	}
	public void setIS_REGISTRATION(String iS_REGISTRATION) {
		IS_REGISTRATION = iS_REGISTRATION;
	}
	public String getIS_RECORD() {
		return IS_RECORD;
	}
	public void setIS_RECORD(String iS_RECORD) {
		IS_RECORD = iS_RECORD;
	}
	public String getLevel_json() {
		return level_json;
	}
	public void setLevel_json(String level_json) {
		this.level_json = level_json;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getProvice_ID() {
		return provice_ID;
	}
	public void setProvice_ID(String provice_ID) {
		this.provice_ID = provice_ID;
	}
	public String getCity_ID() {
		return city_ID;
	}
	public void setCity_ID(String city_ID) {
		this.city_ID = city_ID;
	}
	public String getCountry_ID() {
		return country_ID;
	}
	public void setCountry_ID(String country_ID) {
		this.country_ID = country_ID;
	}
	public String getProvince_name() {
		return province_name;
	}
	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	/**
	 * The coordinate getters and setters keep the field's m prefix, as in getmLatitude.
	 */
	public double getmLatitude() {
		return mLatitude;
	}
	public void setmLatitude(double mLatitude) {
		this.mLatitude = mLatitude;
	}
	public double getmLongitude() {
		return mLongitude;
	}
	public void setmLongitude(double mLongitude) {
		this.mLongitude = mLongitude;
	}
	/**
	 * The AREA_ accessors return exactly what was set, or null when nothing was set.
	 */
	public String getAREA_ID()
	{
		return AREA_ID;
	}
	public void setAREA_ID(String aREA_ID)
	{
		AREA_ID = aREA_ID;
	}
	public String getAREA_LEVEL()
	{
		return AREA_LEVEL;
	}
	public void setAREA_LEVEL(String aREA_LEVEL)
	{
		AREA_LEVEL = aREA_LEVEL;
	}
	public String getAREA_NAME()
	{
		return AREA_NAME;
	}
	public void setAREA_NAME(String aREA_NAME)
	{
		AREA_NAME = aREA_NAME;
	}
	
}
