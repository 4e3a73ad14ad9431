/*
 * Holds one user's profile as String fields plus one list, each read and written through a
 * matching getter and setter with no checks or conversions. Values that look numeric, such as age,
 * weight, height, growth and points, stay strings, so any arithmetic or comparison is left to the
 * caller. Only getmResident_Point has logic: it replaces a missing value with "0" and keeps that
 * replacement in the field.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

/**
 * 用户信息
 * 
 * 
 */
public class JkxUserInfoResponse extends JkxResponseBase {
	private String mUserName;// 用户名字
	private String mUserSex;// 用户性别
	private String mUserAge;// 用户年龄
	private String mUserPhoneNumber;// 电话号码
	private String mUserMarriage;// 婚否
	/**
	 * Held as plain text with no format check; the cardholder's number in CARDHOLDER_SFCODE is a
	 * separate field and can hold a different value.
	 */
	private String mUserSfcard;// 身份证号
	private String mUserEducation;// 教育程度
	private String mUserProfession;// 用户的职业
	private String mUserMail;// 邮箱
	private String mUserMedicalCard;// 医保卡
	private String mUserPhoto;// 用户头像
	private String mUserProvince;// 用户省
	private String mUserCity;// 用户城市
	private String mUserAddress;// 用户地址
	/**
	 * Kept as a string, so code that branches on the level has to compare text such as "2", not
	 * the integer 2.
	 */
	private String mResident_Level;//市民当前等级 0:健康市民;1:资深市民;2:明星市民;3:荣誉市民
	/**
	 * Growth is text, and the class never relates it to mResident_Growth_Next; progress such as 40
	 * of 100 has to be worked out by the caller after parsing both.
	 */
	private String mResident_Growth;// 市民当前成长值
	private String mResident_Point;//市民当前积分
	private String mResident_Growth_Next;//升级到下级市民所需的成长值
	/**
	 * Weight and height are strings, so units and decimal form are whatever the sender supplied.
	 */
	private String WEIGHT;// 用户体重
	private String HEIGHT;// 用户身高
	private String GW_AC_CODE;// 账号
	private String GW_AC_NAME;// 账户名称
	private String CARDHOLDER_NAME;// 持卡人名字
	private String CARDHOLDER_SFCODE;// 持卡人身份证号
	private String HEALTH_RECORD_ID;// 健康档案编号
	/**
	 * No check limits this to the listed owner codes, so any other string passes through
	 * unchanged.
	 */
	private String RES_TYPE;//市民卡归属方 1-淮北市民卡 2-淮北单位卡 3-安徽市民卡
	/**
	 * Stays null until setACBUNCH is called, and the getter hands back this same list object, so a
	 * caller's edits change this response.
	 */
	private ArrayList<JkxAlreadySelectedQRRes> ACBUNCH;
	
	
	public ArrayList<JkxAlreadySelectedQRRes> getACBUNCH() {
		return ACBUNCH;
	}

	public void setACBUNCH(ArrayList<JkxAlreadySelectedQRRes> aCBUNCH) {
		ACBUNCH = aCBUNCH;
	}
	
	public String getRES_TYPE() {
		return RES_TYPE;
	}
	public void setRES_TYPE(String rES_TYPE) {
		RES_TYPE = rES_TYPE;
	}
	public String getmUserAddress() {
		return mUserAddress;
	}

	public void setmUserAddress(String mUserAddress) {
		this.mUserAddress = mUserAddress;
	}
	
	public String getWEIGHT() {
		return WEIGHT;
	}

	public void setWEIGHT(String wEIGHT) {
		WEIGHT = wEIGHT;
	}

	public String getHEIGHT() {
		return HEIGHT;
	}

	public void setHEIGHT(String hEIGHT) {
		HEIGHT = hEIGHT;
	}

	public String getmUserName() {
		return mUserName;
	}

	public void setmUserName(String mUserName) {
		this.mUserName = mUserName;
	}

	public String getmUserSex() {
		return mUserSex;
	}

	public void setmUserSex(String mUserSex) {
		this.mUserSex = mUserSex;
	}

	public String getmUserAge() {
		return mUserAge;
	}

	public void setmUserAge(String mUserAge) {
		this.mUserAge = mUserAge;
	}

	public String getmUserPhoneNumber() {
		return mUserPhoneNumber;
	}

	public void setmUserPhoneNumber(String mUserPhoneNumber) {
		this.mUserPhoneNumber = mUserPhoneNumber;
	}

	public String getmUserMarriage() {
		return mUserMarriage;
	}

	public void setmUserMarriage(String mUserMarriage) {
		this.mUserMarriage = mUserMarriage;
	}

	public String getmUserSfcard() {
		return mUserSfcard;
	}

	public void setmUserSfcard(String mUserSfcard) {
		this.mUserSfcard = mUserSfcard;
	}

	public String getmUserEducation() {
		return mUserEducation;
	}

	public void setmUserEducation(String mUserEducation) {
		this.mUserEducation = mUserEducation;
	}

	public String getmUserProfession() {
		return mUserProfession;
	}

	public void setmUserProfession(String mUserProfession) {
		this.mUserProfession = mUserProfession;
	}

	public String getmUserMail() {
		return mUserMail;
	}

	public void setmUserMail(String mUserMail) {
		this.mUserMail = mUserMail;
	}

	public String getmUserMedicalCard() {
		return mUserMedicalCard;
	}

	public void setmUserMedicalCard(String mUserMedicalCard) {
		this.mUserMedicalCard = mUserMedicalCard;
	}

	public String getmUserPhoto() {
		return mUserPhoto;
	}

	public void setmUserPhoto(String mUserPhoto) {
		this.mUserPhoto = mUserPhoto;
	}

	public String getmUserProvince() {
		return mUserProvince;
	}

	public void setmUserProvince(String mUserProvince) {
		this.mUserProvince = mUserProvince;
	}

	public String getmUserCity() {
		return mUserCity;
	}

	public void setmUserCity(String mUserCity) {
		this.mUserCity = mUserCity;
	}

	

	public String getmResident_Level() {
		return mResident_Level;
	}

	public void setmResident_Level(String mResident_Level) {
		this.mResident_Level = mResident_Level;
	}

	public String getmResident_Growth() {
		return mResident_Growth;
	}

	public void setmResident_Growth(String mResident_Growth) {
		this.mResident_Growth = mResident_Growth;
	}

	/**
	 * Treats both null and "" as no points by writing "0" into the field before returning it, so
	 * later reads also see "0". A value such as "15", or even a single space (length 1), is
	 * returned unchanged. Other getters, such as getmResident_Growth, still return null when
	 * unset.
	 */
	public String getmResident_Point() {
		if(null== this.mResident_Point || this.mResident_Point.length() <= 0){
			this.mResident_Point = "0";
		}
		return mResident_Point;
	}

	/**
	 * Stores the value as given, including null or empty; the replacement with "0" happens only on
	 * the next read through the getter.
	 */
	public void setmResident_Point(String mResident_Point) {
		this.mResident_Point = mResident_Point;
	}

	public String getmResident_Growth_Next() {
		return mResident_Growth_Next;
	}

	public void setmResident_Growth_Next(String mResident_Growth_Next) {
		this.mResident_Growth_Next = mResident_Growth_Next;
	}

	public String getGW_AC_CODE() {
		return GW_AC_CODE;
	}

	public void setGW_AC_CODE(String gW_AC_CODE) {
		GW_AC_CODE = gW_AC_CODE;
	}

	public String getGW_AC_NAME() {
		return GW_AC_NAME;
	}

	public void setGW_AC_NAME(String gW_AC_NAME) {
		GW_AC_NAME = gW_AC_NAME;
	}

	public String getCARDHOLDER_NAME() {
		return CARDHOLDER_NAME;
	}

	public void setCARDHOLDER_NAME(String cARDHOLDER_NAME) {
		CARDHOLDER_NAME = cARDHOLDER_NAME;
	}

	public String getCARDHOLDER_SFCODE() {
		return CARDHOLDER_SFCODE;
	}

	public void setCARDHOLDER_SFCODE(String cARDHOLDER_SFCODE) {
		CARDHOLDER_SFCODE = cARDHOLDER_SFCODE;
	}

	public String getHEALTH_RECORD_ID() {
		return HEALTH_RECORD_ID;
	}

	public void setHEALTH_RECORD_ID(String hEALTH_RECORD_ID) {
		HEALTH_RECORD_ID = hEALTH_RECORD_ID;
	}
	
	
}
