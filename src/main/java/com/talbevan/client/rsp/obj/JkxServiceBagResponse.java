/*
 * Serializable description of one service bag as offered: identity, name, content, prices,
 * validity, payment details, status flags and its project list. Every flag and amount is kept as a
 * raw string code, and no accessor converts, defaults or checks it. Unset fields therefore read as
 * null, and callers compare codes such as "1" with equals.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class JkxServiceBagResponse implements Serializable{
	
	/**
	 * IS_AUDIT 0：不是档案，1：是档案
	 */
	private String IS_AUDIT;
	
	public String getIS_AUDIT() {
		return IS_AUDIT;
	}

	public void setIS_AUDIT(String iS_AUDIT) {
		IS_AUDIT = iS_AUDIT;
	}

	private String SP_ID;
	
	public String getSP_ID() {
		return SP_ID;
	}

	public void setSP_ID(String sPID) {
		SP_ID = sPID;
	}

	private String VALIDITY_DATE;
	
	public String getVALIDITY_DATE() {
		return VALIDITY_DATE;
	}

	public void setVALIDITY_DATE(String vALIDITYDATE) {
		VALIDITY_DATE = vALIDITYDATE;
	}

	private String PAY_STATUS;
	
	/**
	 * Returns the payment status code as received; this class gives its values no meaning.
	 */
	public String getPAY_STATUS() {
		return PAY_STATUS;
	}

	public void setPAY_STATUS(String pAYSTATUS) {
		PAY_STATUS = pAYSTATUS;
	}

	private String PAY_WAY;
	
	public String getPAY_WAY() {
		return PAY_WAY;
	}

	public void setPAY_WAY(String pAYWAY) {
		PAY_WAY = pAYWAY;
	}


	/**
	 * Fixed ID for Java serialization; changing it makes previously serialized instances of this
	 * class fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 3257111878030986604L;
	/**
	 * 是否过期 1过期，2正常
	 */
	private String IS_EXPIRE;

	public String getIS_EXPIRE() {
		return IS_EXPIRE;
	}

	public void setIS_EXPIRE(String iS_EXPIRE) {
		IS_EXPIRE = iS_EXPIRE;
	}

	/**
	 * 是否默认 是否勾选 1是，0否
	 */
	private String IS_DEFAULT;
	
	public String getIS_DEFAULT() {
		return IS_DEFAULT;
	}

	public void setIS_DEFAULT(String iS_DEFAULT) {
		IS_DEFAULT = iS_DEFAULT;
	}

	/**
	 * 服务包名
	 */
	private String NAME;
	
	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	/**
	 * 服务内容
	 */
	private String DESC;
	
	public String getDESC() {
		return DESC;
	}

	public void setDESC(String dESC) {
		DESC = dESC;
	}

	/**
	 * 适从对象(1只是自己，2愿意添加家属，需为空)
	 */
	private String SUITABLE_OBJECT;
	
	public String getSUITABLE_OBJECT() {
		return SUITABLE_OBJECT;
	}

	public void setSUITABLE_OBJECT(String sUITABLEOBJECT) {
		SUITABLE_OBJECT = sUITABLEOBJECT;
	}

	/**
	 * 服务包ID
	 */
	private String ID;
	
	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	/**
	 * 总金额
	 */
	private String TOTAL_PRICE;
	
	/**
	 * Total and discounted price are separate strings, and nothing here derives one from the
	 * other.
	 */
	public String getTOTAL_PRICE() {
		return TOTAL_PRICE;
	}

	public void setTOTAL_PRICE(String tOTALPRICE) {
		TOTAL_PRICE = tOTALPRICE;
	}

	/**
	 * 优惠价格
	 */
	private String FAVORABLE_PRICE;
	
	public String getFAVORABLE_PRICE() {
		return FAVORABLE_PRICE;
	}

	public void setFAVORABLE_PRICE(String fAVORABLEPRICE) {
		FAVORABLE_PRICE = fAVORABLEPRICE;
	}

	/**
	 * 服务项目有效时间
	 */
	private String VALIDITY_TIME;
	
	public String getVALIDITY_TIME() {
		return VALIDITY_TIME;
	}

	public void setVALIDITY_TIME(String vALIDITYTIME) {
		VALIDITY_TIME = vALIDITYTIME;
	}

	/**
	 * 服务项目
	 */
	private ArrayList<JkxPRODECTResponse> PROJECT;
	
	/**
	 * Returns the stored list itself rather than a copy. Because the class is Serializable, any
	 * elements present are serialized along with it and must themselves be Serializable.
	 */
	public ArrayList<JkxPRODECTResponse> getPROJECT() {
		return PROJECT;
	}

	public void setPROJECT(ArrayList<JkxPRODECTResponse> pROJECT) {
		PROJECT = pROJECT;
	}
	
	
}
