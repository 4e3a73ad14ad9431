/*
 * Holds one service bag line item: fee, bag ID, total, bag name and validity period. All are
 * strings, with accessors that store and return values unchanged.
 */
package com.talbevan.client.rsp.obj;

public class JkxServiceBagItemResponse {
	/**
	 * 服务费
	 */
	private String FAVORABLE_PRICE;
	/**
	 * 服务包ID
	 */
	private String BAG_ID;
	/**
	 * 总计
	 */
	private String TOTAL_PRICE;
	/**
	 * 服务包名
	 */
	private String BAG_NAME;
	/**
	 * 服务有效期
	 */
	private String VALIDITY_TIME;
	
	public String getFAVORABLE_PRICE() {
		return FAVORABLE_PRICE;
	}
	
	public void setFAVORABLE_PRICE(String fAVORABLEPRICE) {
		FAVORABLE_PRICE = fAVORABLEPRICE;
	}
	
	public String getBAG_ID() {
		return BAG_ID;
	}
	
	public void setBAG_ID(String bAGID) {
		BAG_ID = bAGID;
	}
	
	/**
	 * The total is text, not a number, and nothing here parses it or checks it against the fee.
	 */
	public String getTOTAL_PRICE() {
		return TOTAL_PRICE;
	}
	
	public void setTOTAL_PRICE(String tOTALPRICE) {
		TOTAL_PRICE = tOTALPRICE;
	}
	
	public String getBAG_NAME() {
		return BAG_NAME;
	}
	
	public void setBAG_NAME(String bAGNAME) {
		BAG_NAME = bAGNAME;
	}
	
	public String getVALIDITY_TIME() {
		return VALIDITY_TIME;
	}
	
	public void setVALIDITY_TIME(String vALIDITYTIME) {
		VALIDITY_TIME = vALIDITYTIME;
	}

	
}
