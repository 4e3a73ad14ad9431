/*
 * Holds one person's details: name, ID card number, gender, ethnicity, birthday, mobile and
 * address. Each value is a string stored and returned unchanged. The class neither extends
 * JkxResponseBase nor is Serializable.
 */
package com.talbevan.client.rsp.obj;

public class JkxSignAddFriendsResponse {

	/**
	 * 姓名
	 */
	private String NAME;

	/**
	 * 身份证号
	 */
	private String SFCODE;

	/**
	 * 性别
	 */
	private String GENDER;

	/**
	 * 民族
	 */
	private String NATION;

	/**
	 * 生日
	 */
	private String BIRTHDAY;

	/**
	 * 手机号
	 */
	private String MOBILE;

	/**
	 * 地址
	 */
	private String ADDERSS;

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public String getSFCODE() {
		return SFCODE;
	}

	public void setSFCODE(String sFCODE) {
		SFCODE = sFCODE;
	}

	public String getGENDER() {
		return GENDER;
	}

	public void setGENDER(String gENDER) {
		GENDER = gENDER;
	}

	public String getNATION() {
		return NATION;
	}

	public void setNATION(String nATION) {
		NATION = nATION;
	}

	public String getBIRTHDAY() {
		return BIRTHDAY;
	}

	public void setBIRTHDAY(String bIRTHDAY) {
		BIRTHDAY = bIRTHDAY;
	}

	public String getMOBILE() {
		return MOBILE;
	}

	public void setMOBILE(String mOBILE) {
		MOBILE = mOBILE;
	}

	/**
	 * The getter name follows the ADDERSS field as spelled, so the bean property name is ADDERSS
	 * and any mapping by property name must use that spelling.
	 */
	public String getADDERSS() {
		return ADDERSS;
	}

	public void setADDERSS(String aDDERSS) {
		ADDERSS = aDDERSS;
	}

}
