/*
 * Plain holder for five string values describing one drug entry, with no base class and no logic,
 * so every getter returns exactly what its setter stored, or null if it was never set.
 */
package com.talbevan.client.rsp.obj;

/**
 * 药品信息
 */
public class JkxPurchaseDrugsResponse {

	/** 名称 */
	private String TRADE_NAME;
	/** 用法 */
	private String USAGE;
	/** 单位 */
	private String UNIT_NAME;
	/** 规格 */
	private String PACK;
	/** 剂量 */
	private String DOSAGE;

	public String getTRADE_NAME() {
		return TRADE_NAME;
	}

	public void setTRADE_NAME(String value) {
		this.TRADE_NAME = value;
	}

	public String getUSAGE() {
		return USAGE;
	}

	public void setUSAGE(String value) {
		this.USAGE = value;
	}

	public String getUNIT_NAME() {
		return UNIT_NAME;
	}

	public void setUNIT_NAME(String value) {
		this.UNIT_NAME = value;
	}

	public String getPACK() {
		return PACK;
	}

	public void setPACK(String value) {
		this.PACK = value;
	}

	/**
	 * Returned as text; nothing here parses or checks the dosage.
	 */
	public String getDOSAGE() {
		return DOSAGE;
	}

	public void setDOSAGE(String value) {
		this.DOSAGE = value;
	}

}
