/*
 * Holds one row of an examination list: identifying strings for the exam, member and organisation,
 * plus a list of advice entries. No base class is extended, and every accessor passes values
 * straight through.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

/**
 * 全民检查列表
 * 
 */
public class JkxQuanMinExaminationResponse {

	/** 检查类型（1:体格检查 2:体检报告） */
	private String EXAM_TYPE;
	/** 建议信息 */
	private ArrayList<ADVICESRes> ADVICES;
	/** 检查ID */
	private String EXAMINATIONID;
	/** 检测时间 */
	private String DATETIME;
	/** 检测机构 */
	private String ORG;
	/** 会员ID */
	private String MEMBER_ID;
	/** 性别 */
	private String GENDER;
	/** 序列号 */
	private String RN;
	/** 会员姓名 */
	private String NAME;
	/** 年龄 */
	private String AGE;

	/**
	 * Returns the raw type code; nothing here checks that it is one of the codes listed in the
	 * field comment.
	 */
	public String getEXAM_TYPE() {
		return EXAM_TYPE;
	}

	public void setEXAM_TYPE(String EXAM_TYPE) {
		this.EXAM_TYPE = EXAM_TYPE;
	}

	/**
	 * The advice list is stored and returned by reference and may be null.
	 */
	public ArrayList<ADVICESRes> getADVICES() {
		return ADVICES;
	}

	public void setADVICES(ArrayList<ADVICESRes> aDVICES) {
		ADVICES = aDVICES;
	}

	public String getEXAMINATIONID() {
		return EXAMINATIONID;
	}

	public void setEXAMINATIONID(String eXAMINATIONID) {
		EXAMINATIONID = eXAMINATIONID;
	}

	public String getDATETIME() {
		return DATETIME;
	}

	public void setDATETIME(String dATETIME) {
		DATETIME = dATETIME;
	}

	public String getORG() {
		return ORG;
	}

	public void setORG(String oRG) {
		ORG = oRG;
	}

	public String getMEMBER_ID() {
		return MEMBER_ID;
	}

	public void setMEMBER_ID(String mEMBER_ID) {
		MEMBER_ID = mEMBER_ID;
	}

	public String getGENDER() {
		return GENDER;
	}

	public void setGENDER(String gENDER) {
		GENDER = gENDER;
	}

	public String getRN() {
		return RN;
	}

	public void setRN(String rN) {
		RN = rN;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	/**
	 * Age stays text with no default, unlike the blood-sugar entry, whose getter turns a missing
	 * age into "0".
	 */
	public String getAGE() {
		return AGE;
	}

	public void setAGE(String aGE) {
		AGE = aGE;
	}

}
