/*
 * Holds one prescription detail as strings plus a list of drug entries, on top of the base
 * response fields. Every accessor is a pass-through with no parsing: times, coordinates and status
 * stay text. The drug list is stored and returned by reference, so changes made through getDRUGS
 * affect this object.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

/**
 * 医生处方详情
 */
public class JkxPurchaseRecipeDetailResponse extends JkxResponseBase {

	/** 处方ID */
	private String ID;
	/** 医生语音 */
	private String RECORDING_FILE;
	/** 处方来源 */
	private String VTIME;
	/** 所属药店名称 */
	private String DRUGSTORE_NAME;
	/** 状态 */
	private String STATUS;
	/** 医生名称 */
	private String DOCTOR_NAME;
	/** 创建时间 */
	private String CTIME;
	/** 经度 */
	private String LONGITUDE;
	/** 有效期限 */
	private String VALID_TIME;
	/** 医嘱 */
	private String ADVICE;
	/** 纬度 */
	private String LATITUDE;
	/** 所属医院名称 */
	private String BASEAGENCY_NAME;
	/** 处方编号 */
	private String RECIPE_NUMBER;
	/** 药品(对象) */
	private ArrayList<JkxPurchaseDrugsResponse> DRUGS;

	public String getRECORDING_FILE() {
		return RECORDING_FILE;
	}

	public void setRECORDING_FILE(String RECORDING_FILE) {
		this.RECORDING_FILE = RECORDING_FILE;
	}

	public String getVTIME() {
		return VTIME;
	}

	public void setVTIME(String VTIME) {
		this.VTIME = VTIME;
	}

	public String getID() {
		return ID;
	}

	/**
	 * The parameter shadows the field, which is why the this qualifier is needed for the
	 * assignment.
	 */
	public void setID(String ID) {
		this.ID = ID;
	}

	public String getDRUGSTORE_NAME() {
		return DRUGSTORE_NAME;
	}

	public void setDRUGSTORE_NAME(String value) {
		this.DRUGSTORE_NAME = value;
	}

	/**
	 * Status text is passed through unchecked; this class enforces no set of allowed values.
	 */
	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String value) {
		this.STATUS = value;
	}

	public String getDOCTOR_NAME() {
		return DOCTOR_NAME;
	}

	public void setDOCTOR_NAME(String value) {
		this.DOCTOR_NAME = value;
	}

	public String getCTIME() {
		return CTIME;
	}

	public void setCTIME(String value) {
		this.CTIME = value;
	}

	/**
	 * Kept as text; nothing here checks range or format, so callers that parse it must handle null
	 * or malformed values.
	 */
	public String getLONGITUDE() {
		return LONGITUDE;
	}

	public void setLONGITUDE(String value) {
		this.LONGITUDE = value;
	}

	/**
	 * Stored as text; no expiry comparison happens here.
	 */
	public String getVALID_TIME() {
		return VALID_TIME;
	}

	public void setVALID_TIME(String value) {
		this.VALID_TIME = value;
	}

	public String getADVICE() {
		return ADVICE;
	}

	public void setADVICE(String value) {
		this.ADVICE = value;
	}

	public String getLATITUDE() {
		return LATITUDE;
	}

	public void setLATITUDE(String value) {
		this.LATITUDE = value;
	}

	public String getBASEAGENCY_NAME() {
		return BASEAGENCY_NAME;
	}

	public void setBASEAGENCY_NAME(String value) {
		this.BASEAGENCY_NAME = value;
	}

	public String getRECIPE_NUMBER() {
		return RECIPE_NUMBER;
	}

	public void setRECIPE_NUMBER(String value) {
		this.RECIPE_NUMBER = value;
	}

	/**
	 * May be null when no list was set, so callers iterating it must check first.
	 */
	public ArrayList<JkxPurchaseDrugsResponse> getDRUGS() {
		return DRUGS;
	}

	public void setDRUGS(ArrayList<JkxPurchaseDrugsResponse> drugs) {
		this.DRUGS = drugs;
	}
}
