/*
 * Holds twenty-four String values with plain accessors and implements Serializable. Instances are
 * the elements of JkxGetOrderDetailResponseList's PAGE. Every value is stored as given, so null or
 * empty text passes through.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape. Adding, removing
 * or renaming a field changes it, and instances serialized before such a change will no longer
 * read back.
 */
public class JkxGetOrderDetailResponse extends JkxResponseBase implements Serializable {
	private String DEPT_NAME;
	private String DOCTOR_TITLE;
	private String HOS_ID;
	/**
	 * HOS_ISPAY is text rather than a boolean, so callers compare its string value; it is null
	 * until set.
	 */
	private String HOS_ISPAY;
	/**
	 * HOS_LATITUDE and HOS_LONGITUDE are set independently, with no check that both are present.
	 */
	private String HOS_LATITUDE;
	private String HOS_LONGITUDE;
	private String HOS_NAME;
	/**
	 * IN_ETIME and IN_STIME are independent raw strings; no check keeps one before the other.
	 */
	private String IN_ETIME;
	private String IN_STIME;
	private String ORDER_CTIME;
	private String ORDER_FLOW;
	/**
	 * ORDER_ID and ORDER_NUM are separate values with separate accessors; neither is derived from
	 * the other.
	 */
	private String ORDER_ID;
	private String ORDER_NUM;
	/**
	 * ORDER_STATUS and PAY_STATUS are held apart, so nothing here keeps them consistent with each
	 * other.
	 */
	private String ORDER_STATUS;
	private String PAYMENT_TIME;
	private String PAY_CHANNEL;
	private String PAY_STATUS;
	private String PRODUCT_NAME;
	/**
	 * PRODUCT_PRICE stays a string, so no rounding or number formatting happens here; a caller
	 * doing arithmetic must parse it.
	 */
	private String PRODUCT_PRICE;
	/**
	 * RECEIVE_MOBILE, RECEIVE_NAME and RECEIVE_SFCODE are plain strings; nothing checks their
	 * format or length.
	 */
	private String RECEIVE_MOBILE;
	private String RECEIVE_NAME;
	private String RECEIVE_SFCODE;
	private String SYSTIME;
	/**
	 * Unlike the other fields, isDeath starts in lowercase; its accessors are getIsDeath and
	 * setIsDeath.
	 */
	private String isDeath;

	public String getDEPT_NAME() {
		return DEPT_NAME;
	}

	public void setDEPT_NAME(String DEPT_NAME) {
		this.DEPT_NAME = DEPT_NAME;
	}

	public String getDOCTOR_TITLE() {
		return DOCTOR_TITLE;
	}

	public void setDOCTOR_TITLE(String DOCTOR_TITLE) {
		this.DOCTOR_TITLE = DOCTOR_TITLE;
	}

	public String getHOS_ID() {
		return HOS_ID;
	}

	public void setHOS_ID(String HOS_ID) {
		this.HOS_ID = HOS_ID;
	}

	public String getHOS_ISPAY() {
		return HOS_ISPAY;
	}

	public void setHOS_ISPAY(String HOS_ISPAY) {
		this.HOS_ISPAY = HOS_ISPAY;
	}

	public String getHOS_LATITUDE() {
		return HOS_LATITUDE;
	}

	public void setHOS_LATITUDE(String HOS_LATITUDE) {
		this.HOS_LATITUDE = HOS_LATITUDE;
	}

	public String getHOS_LONGITUDE() {
		return HOS_LONGITUDE;
	}

	public void setHOS_LONGITUDE(String HOS_LONGITUDE) {
		this.HOS_LONGITUDE = HOS_LONGITUDE;
	}

	public String getHOS_NAME() {
		return HOS_NAME;
	}

	public void setHOS_NAME(String HOS_NAME) {
		this.HOS_NAME = HOS_NAME;
	}

	public String getIN_ETIME() {
		return IN_ETIME;
	}

	public void setIN_ETIME(String IN_ETIME) {
		this.IN_ETIME = IN_ETIME;
	}

	public String getIN_STIME() {
		return IN_STIME;
	}

	public void setIN_STIME(String IN_STIME) {
		this.IN_STIME = IN_STIME;
	}

	public String getORDER_CTIME() {
		return ORDER_CTIME;
	}

	public void setORDER_CTIME(String ORDER_CTIME) {
		this.ORDER_CTIME = ORDER_CTIME;
	}

	public String getORDER_FLOW() {
		return ORDER_FLOW;
	}

	public void setORDER_FLOW(String ORDER_FLOW) {
		this.ORDER_FLOW = ORDER_FLOW;
	}

	public String getORDER_ID() {
		return ORDER_ID;
	}

	public void setORDER_ID(String ORDER_ID) {
		this.ORDER_ID = ORDER_ID;
	}

	public String getORDER_NUM() {
		return ORDER_NUM;
	}

	public void setORDER_NUM(String ORDER_NUM) {
		this.ORDER_NUM = ORDER_NUM;
	}

	public String getORDER_STATUS() {
		return ORDER_STATUS;
	}

	public void setORDER_STATUS(String ORDER_STATUS) {
		this.ORDER_STATUS = ORDER_STATUS;
	}

	public String getPAYMENT_TIME() {
		return PAYMENT_TIME;
	}

	public void setPAYMENT_TIME(String PAYMENT_TIME) {
		this.PAYMENT_TIME = PAYMENT_TIME;
	}

	public String getPAY_CHANNEL() {
		return PAY_CHANNEL;
	}

	public void setPAY_CHANNEL(String PAY_CHANNEL) {
		this.PAY_CHANNEL = PAY_CHANNEL;
	}

	public String getPAY_STATUS() {
		return PAY_STATUS;
	}

	public void setPAY_STATUS(String PAY_STATUS) {
		this.PAY_STATUS = PAY_STATUS;
	}

	public String getPRODUCT_NAME() {
		return PRODUCT_NAME;
	}

	public void setPRODUCT_NAME(String PRODUCT_NAME) {
		this.PRODUCT_NAME = PRODUCT_NAME;
	}

	public String getPRODUCT_PRICE() {
		return PRODUCT_PRICE;
	}

	public void setPRODUCT_PRICE(String PRODUCT_PRICE) {
		this.PRODUCT_PRICE = PRODUCT_PRICE;
	}

	public String getRECEIVE_MOBILE() {
		return RECEIVE_MOBILE;
	}

	public void setRECEIVE_MOBILE(String RECEIVE_MOBILE) {
		this.RECEIVE_MOBILE = RECEIVE_MOBILE;
	}

	public String getRECEIVE_NAME() {
		return RECEIVE_NAME;
	}

	public void setRECEIVE_NAME(String RECEIVE_NAME) {
		this.RECEIVE_NAME = RECEIVE_NAME;
	}

	public String getRECEIVE_SFCODE() {
		return RECEIVE_SFCODE;
	}

	public void setRECEIVE_SFCODE(String RECEIVE_SFCODE) {
		this.RECEIVE_SFCODE = RECEIVE_SFCODE;
	}

	public String getSYSTIME() {
		return SYSTIME;
	}

	public void setSYSTIME(String SYSTIME) {
		this.SYSTIME = SYSTIME;
	}

	public String getIsDeath() {
		return isDeath;
	}

	public void setIsDeath(String isDeath) {
		this.isDeath = isDeath;
	}

}
