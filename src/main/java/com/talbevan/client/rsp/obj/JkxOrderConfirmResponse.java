/*
 * Holds confirmation details for one order: an IN_STIME/IN_ETIME pair, shop, product and category
 * names, order number, PI_NUM and order id, all as strings on top of JkxResponseBase. Every
 * accessor stores or returns its field directly.
 */
package com.talbevan.client.rsp.obj;

public class JkxOrderConfirmResponse extends JkxResponseBase {
	/**
	 * IN_STIME and IN_ETIME are separate strings; nothing here checks that the start precedes the
	 * end or that either is a valid time.
	 */
	private String IN_STIME;
	private String IN_ETIME;
	private String SHOP_NAME;
	private String PRODUCT_NAME;
	/**
	 * ORDER_NUM and ORDER_ID are independent fields; setting one never updates the other.
	 */
	private String ORDER_NUM;
	private String PCATE_NAME;
	private String PI_NUM;
	private String ORDER_ID;

	public String getORDER_ID() {
		return ORDER_ID;
	}

	public void setORDER_ID(String value) {
		this.ORDER_ID = value;
	}
	
	public String getPI_NUM() {
		return PI_NUM;
	}

	public void setPI_NUM(String value) {
		this.PI_NUM = value;
	}

	public String getIN_STIME() {
		return IN_STIME;
	}

	public void setIN_STIME(String value) {
		this.IN_STIME = value;
	}

	public String getIN_ETIME() {
		return IN_ETIME;
	}

	public void setIN_ETIME(String value) {
		this.IN_ETIME = value;
	}
	
	public String getSHOP_NAME() {
		return SHOP_NAME;
	}

	public void setSHOP_NAME(String value) {
		this.SHOP_NAME = value;
	}
	
	public String getPCATE_NAME() {
		return PCATE_NAME;
	}

	public void setPCATE_NAME(String value) {
		this.PCATE_NAME = value;
	}

	public String getPRODUCT_NAME() {
		return PRODUCT_NAME;
	}

	public void setPRODUCT_NAME(String value) {
		this.PRODUCT_NAME = value;
	}

	public String getORDER_NUM() {
		return ORDER_NUM;
	}

	public void setORDER_NUM(String value) {
		this.ORDER_NUM = value;
	}
}
