/*
 * Holds one bound object, a device or a user as the TYPE comment gives, as plain strings that can
 * be Java-serialized; every accessor passes values straight through with no checks.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class JkxQueryBindResponse implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible edits;
	 * changing it makes old streams fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -1084639761301777433L;

	// 对象类型 1:设备 2:用户
	private String TYPE;

	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String value) {
		this.TYPE = value;
	}

	// ID 1:设备(绑定设备ID) 2:用户(投保单号)
	private String ID;

	/**
	 * The meaning of ID depends on TYPE, so read the two together; nothing here ties them.
	 */
	public String getID() {
		return ID;
	}

	public void setID(String value) {
		this.ID = value;
	}

	private String NAME;

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String value) {
		this.NAME = value;
	}

	private String SEX;

	public String getSEX() {
		return SEX;
	}

	public void setSEX(String value) {
		this.SEX = value;
	}

	private String AGE;

	public String getAGE() {
		return AGE;
	}

	public void setAGE(String value) {
		this.AGE = value;
	}

	private String URL;

	public String getURL() {
		return URL;
	}

	public void setURL(String value) {
		this.URL = value;
	}

	// 证件号码
	private String SFCODE;

	public String getSFCODE() {
		return SFCODE;
	}

	public void setSFCODE(String value) {
		this.SFCODE = value;
	}

	// qq 1:设备(设备QQ号) 2:用户(QQ号)
	private String DEVICE_ID;

	/**
	 * Despite its name, the field comment ties this value to a QQ number for either type; it is
	 * stored as text unchanged.
	 */
	public String getDEVICE_ID() {
		return DEVICE_ID;
	}

	public void setDEVICE_ID(String value) {
		this.DEVICE_ID = value;
	}

	/** 手机号码 */
	private String MOBILE;

	public String getMOBILE() {
		return MOBILE;
	}

	public void setMOBILE(String value) {
		this.MOBILE = value;
	}

	/** 时间 */
	private String TIME;
	
	public String getTIME() {
		return TIME;
	}

	public void setTIME(String value) {
		this.TIME = value;
	}

	/** 收货人姓名 */
	private String RECEIVE_NAME;
	
	public String getRECEIVE_NAME() {
		return RECEIVE_NAME;
	}

	public void setRECEIVE_NAME(String value) {
		this.RECEIVE_NAME = value;
	}

}
