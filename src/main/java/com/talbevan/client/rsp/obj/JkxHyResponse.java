/*
 * Describes one purchasable product: id, name, category, description, price, features, service
 * duration, two period strings, two stock figures and a status. All twelve fields are Strings with
 * getter and setter pairs that store and return values unchanged. Numeric-looking values such as
 * stock and price therefore reach callers as raw text or null.
 */
package com.talbevan.client.rsp.obj;

public class JkxHyResponse {
	private String PRODUCT_ID;// 产品ID
	private String PRODUCT_NAME;// 产品名称
	/**
	 * IN_CTY and IN_SURPLUS are both text. Comparing them as strings puts "10" before "9", so
	 * parse them to integers before any arithmetic or comparison.
	 */
	private String IN_CTY;// 库存
	private String IN_SURPLUS;// 剩余库存
	private String PCATE_NAME;// 产品类别
	private String PRODUCT_DESC;// 产品介绍
	/**
	 * The price is also text, so formatting or summing it needs a parse step that handles null.
	 */
	private String PRODUCT_PRICE;// 价格
	private String PRODUCT_EXT;// 产品特征
	private String PRODUCT_TIME;// 服务时长
	private String PRODUCT_PERIOD;
	
	private String PRODUCT_PERIOD2;
	
	/**
	 * IN_STATUS, PRODUCT_PERIOD and PRODUCT_PERIOD2 have no allowed set of values checked in this
	 * class; they pass through as received.
	 */
	private String IN_STATUS;
	public String getPRODUCT_ID() {
		return PRODUCT_ID;
	}
	
	
	public String getIN_STATUS() {
		return IN_STATUS;
	}


	public void setIN_STATUS(String iN_STATUS) {
		IN_STATUS = iN_STATUS;
	}


	public String getPRODUCT_PERIOD2() {
		return PRODUCT_PERIOD2;
	}


	public void setPRODUCT_PERIOD2(String pRODUCT_PERIOD2) {
		PRODUCT_PERIOD2 = pRODUCT_PERIOD2;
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
	
}
