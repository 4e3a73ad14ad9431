/*
 * Holds the person and measuring-unit details of one self-check record as Strings. These include a
 * send flag, names, age, gender, measurement time and record number. The class only stores and
 * returns values, and no field is parsed or validated here.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class JkxSelfHelpMemberResponse implements Serializable {

	/**
	 *发送标志：0-未发送；1-已发送
	 */
	private String SEND_STATUS;
	/**
	 * 流水号_测量人ID
	 */
	private String MEMBER_ID;

	private String ID;
	/**
	 * 上传评论
	 */
	private String ADVICE;

	/**
	 * 测量人姓名
	 */
	private String MEMBER_NAME;

	/**
	 * 测量时间
	 */
	private String MEASURE_TIME;

	/**
	 * 测量人年龄
	 */
	private String MEMBER_AGE;

	/**
	 * 测量机构
	 */
	private String UNIT_NAME;

	/**
	 * 测量人性别
	 */
	private String MEMBER_GENDER;

	/**
	 * 流水卡号
	 */
	private String RECORD_NO;

	
	/**
	 * The send flag is text, so test it with "1".equals(getSEND_STATUS()) rather than a numeric
	 * comparison. Null means the flag was not supplied.
	 */
	public String getSEND_STATUS() {
		return SEND_STATUS;
	}

	public void setSEND_STATUS(String sEND_STATUS) {
		SEND_STATUS = sEND_STATUS;
	}
	
	public String getMEMBER_ID() {
		return MEMBER_ID;
	}

	public void setMEMBER_ID(String mEMBER_ID) {
		MEMBER_ID = mEMBER_ID;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getADVICE() {
		return ADVICE;
	}

	public void setADVICE(String aDVICE) {
		ADVICE = aDVICE;
	}

	public String getMEMBER_NAME() {
		return MEMBER_NAME;
	}

	public void setMEMBER_NAME(String mEMBER_NAME) {
		MEMBER_NAME = mEMBER_NAME;
	}

	public String getMEASURE_TIME() {
		return MEASURE_TIME;
	}

	public void setMEASURE_TIME(String mEASURE_TIME) {
		MEASURE_TIME = mEASURE_TIME;
	}

	/**
	 * Age is text too, so any arithmetic or comparison needs it parsed first. A null or
	 * non-numeric value must be handled before parsing.
	 */
	public String getMEMBER_AGE() {
		return MEMBER_AGE;
	}

	public void setMEMBER_AGE(String mEMBER_AGE) {
		MEMBER_AGE = mEMBER_AGE;
	}

	public String getUNIT_NAME() {
		return UNIT_NAME;
	}

	public void setUNIT_NAME(String uNIT_NAME) {
		UNIT_NAME = uNIT_NAME;
	}

	public String getMEMBER_GENDER() {
		return MEMBER_GENDER;
	}

	public void setMEMBER_GENDER(String mEMBER_GENDER) {
		MEMBER_GENDER = mEMBER_GENDER;
	}

	public String getRECORD_NO() {
		return RECORD_NO;
	}

	public void setRECORD_NO(String rECORD_NO) {
		RECORD_NO = rECORD_NO;
	}

}
