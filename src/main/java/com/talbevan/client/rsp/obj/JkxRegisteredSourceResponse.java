/*
 * Holds one bookable product record from the server, such as name, category, quota, price and date
 * and time ranges. Every field is a String and has a plain getter and setter, with no parsing or
 * checks. Common response fields come from JkxResponseBase. JkxRegisteredSourceResponseTimeList
 * gathers these records one at a time.
 */
package com.talbevan.client.rsp.obj;

public class JkxRegisteredSourceResponse extends JkxResponseBase {

	private String PRODUCT_ID;// ID
	private String PRODUCT_NAME;// 套餐名称
	private String IN_CTY;// 分类名称
	/**
	 * The remaining quota is text, so callers must parse it before comparing it or counting it
	 * down; nothing here checks that it is numeric.
	 */
	private String IN_SURPLUS;// 可预约额度
	private String PCATE_NAME; // 所属部门
	private String PRODUCT_DESC;
	/**
	 * The price is also kept as text, and this class enforces no number format or precision.
	 */
	private String PRODUCT_PRICE;// 价格
	private String PRODUCT_EXT;// 扩展内容
	/**
	 * The date range and the time period stay as raw strings; this class neither splits them into
	 * start and end nor checks their order.
	 */
	private String PRODUCT_TIME;// 开始结束日期
	private String PRODUCT_PERIOD; // 开始结束时间段
	private String S_DATE; // 时间
	/**
	 * The status is passed through as received, and no set of allowed values is checked here.
	 */
	private String IN_STATUS;

	public String getPRODUCT_ID() {
		return PRODUCT_ID;
	}

	public void setPRODUCT_ID(String pRODUCT_ID) {
		PRODUCT_ID = pRODUCT_ID;
	}

	public String getPRODUCT_NAME() {
		return PRODUCT_NAME;
	}

	public void setPRODUCT_NAME(String pRODUCT_NAME) {
		PRODUCT_NAME = pRODUCT_NAME;
	}

	public String getIN_CTY() {
		return IN_CTY;
	}

	public void setIN_CTY(String iN_CTY) {
		IN_CTY = iN_CTY;
	}

	public String getIN_SURPLUS() {
		return IN_SURPLUS;
	}

	public void setIN_SURPLUS(String iN_SURPLUS) {
		IN_SURPLUS = iN_SURPLUS;
	}

	public String getPCATE_NAME() {
		return PCATE_NAME;
	}

	public void setPCATE_NAME(String pCATE_NAME) {
		PCATE_NAME = pCATE_NAME;
	}

	public String getPRODUCT_DESC() {
		return PRODUCT_DESC;
	}

	public void setPRODUCT_DESC(String pRODUCT_DESC) {
		PRODUCT_DESC = pRODUCT_DESC;
	}

	public String getPRODUCT_PRICE() {
		return PRODUCT_PRICE;
	}

	public void setPRODUCT_PRICE(String pRODUCT_PRICE) {
		PRODUCT_PRICE = pRODUCT_PRICE;
	}

	public String getPRODUCT_EXT() {
		return PRODUCT_EXT;
	}

	public void setPRODUCT_EXT(String pRODUCT_EXT) {
		PRODUCT_EXT = pRODUCT_EXT;
	}

	public String getPRODUCT_TIME() {
		return PRODUCT_TIME;
	}

	public void setPRODUCT_TIME(String pRODUCT_TIME) {
		PRODUCT_TIME = pRODUCT_TIME;
	}

	public String getPRODUCT_PERIOD() {
		return PRODUCT_PERIOD;
	}

	public void setPRODUCT_PERIOD(String pRODUCT_PERIOD) {
		PRODUCT_PERIOD = pRODUCT_PERIOD;
	}

	public String getS_DATE() {
		return S_DATE;
	}

	public void setS_DATE(String s_DATE) {
		S_DATE = s_DATE;
	}

	public String getIN_STATUS() {
		return IN_STATUS;
	}

	public void setIN_STATUS(String iN_STATUS) {
		IN_STATUS = iN_STATUS;
	}

}
