/*
 * Holds one blood pressure reading together with the measured person's details and a list of
 * doctor advice entries. Most members are plain string accessors, but two differ. getAGE
 * substitutes "0" for a missing age and writes it back into the field. setmList appends a single
 * advice entry to a lazily created list rather than replacing it. Fields without a descriptive
 * comment, such as ADVICE, E_STATUS and the D_ fields, are stored and returned unchanged.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 血压记录简要信息
 * 
 */
public class JkxSignBloodPressureRecordsResponse extends JkxResponseBase
		implements Serializable {

	private static final long serialVersionUID = 7923321954807285057L;
	private String ADVICE;
	private String E_STATUS;
	private String D_NAME;
	private String D_IMG;
	private String MEMBER_ID;
	private String D_ID;
	/**
	 * ID
	 */
	private String ID;
	/**
	 * 姓名
	 */
	private String NAME;
	/**
	 * 时间
	 */
	private String TIME;
	/**
	 * 年龄
	 */
	private String AGE;
	
	/**
	 * 生日
	 */
	private String BIRTHDAY;
	
	public String getIsDeath() {
		return isDeath;
	}

	public void setIsDeath(String isDeath) {
		this.isDeath = isDeath;
	}
	/**
	 * 0 正常,1 死亡 2 丧偶
	 */
	private String isDeath;

	public String getBIRTHDAY() {
		return BIRTHDAY;
	}

	public void setBIRTHDAY(String bIRTHDAY) {
		BIRTHDAY = bIRTHDAY;
	}

	public String getSEND_STATUS() {
		return SEND_STATUS;
	}

	public void setSEND_STATUS(String sEND_STATUS) {
		SEND_STATUS = sEND_STATUS;
	}

	private String SEND_STATUS;

	/**
	 * 性别
	 */
	private String SEX;
	/**
	 * 收缩压
	 */
	private String SBP;
	/**
	 * 舒张压
	 */
	private String DBP;
	/**
	 * 心率
	 */
	private String HEARTRATE;
	/**
	 * 说明
	 */
	private String DESC;
	/**
	 * 状态 0 测量 1 上传成功
	 */
	private String STATUS;
	/**
	 * 头像url
	 */
	private String PHOTO;
	/**
	 * 身份证号
	 */
	private String SFCODE;
	
	/**
	 * Null until the first non-null advice is added; entries keep insertion order and duplicates
	 * are allowed.
	 */
	private ArrayList<DoctorAdviceResponse> mList;
	
	/**
	 * Returns the live list, or null when nothing was added, so callers must check for null before
	 * iterating.
	 */
	public ArrayList<DoctorAdviceResponse> getmList() {
		return mList;
	}

	/**
	 * Adds one entry instead of setting the list. A null argument is ignored, the list is created
	 * on the first real entry, and each call appends. For example, setmList(a), setmList(null),
	 * setmList(b) leaves [a, b].
	 */
	public void setmList(DoctorAdviceResponse adviceResponse) {
		if (adviceResponse == null) {
			return;
		}
		if(mList == null){
			mList =new ArrayList<DoctorAdviceResponse>();
		}
		mList.add(adviceResponse);
	}

	public String getADVICE() {
		return ADVICE;
	}

	public void setADVICE(String ADVICE) {
		this.ADVICE = ADVICE;
	}

	public String getE_STATUS() {
		return E_STATUS;
	}

	public void setE_STATUS(String eSTATUS) {
		E_STATUS = eSTATUS;
	}

	public String getD_NAME() {
		return D_NAME;
	}

	public void setD_NAME(String dNAME) {
		D_NAME = dNAME;
	}

	public String getD_IMG() {
		return D_IMG;
	}

	public void setD_IMG(String dIMG) {
		D_IMG = dIMG;
	}

	public String getMEMBER_ID() {
		return MEMBER_ID;
	}

	public void setMEMBER_ID(String mEMBERID) {
		MEMBER_ID = mEMBERID;
	}

	public String getD_ID() {
		return D_ID;
	}

	public void setD_ID(String dID) {
		D_ID = dID;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public String getTIME() {
		return TIME;
	}

	public void setTIME(String tIME) {
		TIME = tIME;
	}

	/**
	 * A null or empty age becomes "0" and is stored back, so after one call the field itself holds
	 * "0"; a value such as "45" is returned unchanged.
	 */
	public String getAGE() {
		if (AGE == null || AGE.length() <= 0)
			AGE = "0";
		return AGE;
	}

	public void setAGE(String aGE) {
		AGE = aGE;
	}

	public String getSEX() {
		return SEX;
	}

	public void setSEX(String sEX) {
		SEX = sEX;
	}

	public String getSBP() {
		return SBP;
	}

	public void setSBP(String sBP) {
		SBP = sBP;
	}

	public String getDBP() {
		return DBP;
	}

	public void setDBP(String dBP) {
		DBP = dBP;
	}

	public String getHEARTRATE() {
		return HEARTRATE;
	}

	public void setHEARTRATE(String hEARTRATE) {
		HEARTRATE = hEARTRATE;
	}

	public String getDESC() {
		return DESC;
	}

	public void setDESC(String dESC) {
		DESC = dESC;
	}

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	public String getPHOTO() {
		return PHOTO;
	}

	public void setPHOTO(String pHOTO) {
		PHOTO = pHOTO;
	}

	public String getSFCODE() {
		return SFCODE;
	}

	public void setSFCODE(String sFCODE) {
		SFCODE = sFCODE;
	}

}
