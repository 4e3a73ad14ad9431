/*
 * Describes a doctor and the resident's signing state: resident and user IDs, sign status, team,
 * practice location, doctor profile, prices, service counts and a selection flag. Most accessors
 * pass strings through, but several getters normalize on read and write the result back into the
 * field. DOCTOR_SEX turns "1" and "2" into gender labels. The signed count, video price, server
 * count and satisfaction default to "0" when null or empty. What a later call or serialization
 * sees therefore depends on whether these getters ran first.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class JkxSignDoctorResponse extends JkxResponseBase implements
		Serializable {

	/**
	 * 签约医生简要信息
	 */
	private static final long serialVersionUID = -7060210544600464481L;

	/**
	 * 当前登录人的ID
	 */
	private String RESIDENT_ID;

	public String getRESIDENT_ID() {
		return RESIDENT_ID;
	}

	public void setRESIDENT_ID(String rESIDENTID) {
		RESIDENT_ID = rESIDENTID;
	}
	
	

	public String getRESIDENT_NAME() {
		return RESIDENT_NAME;
	}

	public void setRESIDENT_NAME(String rESIDENTNAME) {
		RESIDENT_NAME = rESIDENTNAME;
	}

	private String RESIDENT_NAME;

	public String getUSER_ID() {
		return USER_ID;
	}

	public void setUSER_ID(String uSERID) {
		USER_ID = uSERID;
	}

	private String USER_ID;

	public String getWD_ROOM_ID() {
		return WD_ROOM_ID;
	}

	public void setWD_ROOM_ID(String wDROOMID) {
		WD_ROOM_ID = wDROOMID;
	}

	private String WD_ROOM_ID;

	public String getIS_EXIST_SIGN() {
		return IS_EXIST_SIGN;
	}

	public void setIS_EXIST_SIGN(String iSEXISTSIGN) {
		IS_EXIST_SIGN = iSEXISTSIGN;
	}

	/**
	 * 是否有签约医生，1是，0否
	 */
	private String IS_EXIST_SIGN;

	public String getDOCTOR_SFCODE() {
		return DOCTOR_SFCODE;
	}

	public void setDOCTOR_SFCODE(String dOCTORSFCODE) {
		DOCTOR_SFCODE = dOCTORSFCODE;
	}

	private String DOCTOR_SFCODE;

	public String getSIGNED_STATUS() {
		return SIGNED_STATUS;
	}

	public void setSIGNED_STATUS(String sIGNEDSTATUS) {
		SIGNED_STATUS = sIGNEDSTATUS;
	}

	/**
	 * 签约状态 0未签约 1已签约
	 */
	private String SIGNED_STATUS;

	public String getADDRESS() {
		return ADDRESS;
	}

	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}

	private String ADDRESS;

	public String getSIGNED_FNUM() {
		return SIGNED_FNUM;
	}

	public void setSIGNED_FNUM(String sIGNEDFNUM) {
		SIGNED_FNUM = sIGNEDFNUM;
	}

	/**
	 * 家庭成员签约数量
	 */
	private String SIGNED_FNUM;

	public String getSCHEDULING() {
		return SCHEDULING;
	}

	public void setSCHEDULING(String sCHEDULING) {
		SCHEDULING = sCHEDULING;
	}

	private String SCHEDULING;

	public String getTEAM_ID() {
		return TEAM_ID;
	}

	public void setTEAM_ID(String tEAMID) {
		TEAM_ID = tEAMID;
	}

	public String getTEAM_NAME() {
		return TEAM_NAME;
	}

	public void setTEAM_NAME(String tEAMNAME) {
		TEAM_NAME = tEAMNAME;
	}

	/**
	 * 团队ID
	 */
	private String TEAM_ID;
	/**
	 * 团队名字
	 */
	private String TEAM_NAME;

	/**
	 * 是否行医团队负责人 1是 0不是
	 */
	private String IS_PRESIDE;

	public String getIS_PRESIDE() {
		return IS_PRESIDE;
	}

	public void setIS_PRESIDE(String iSPRESIDE) {
		IS_PRESIDE = iSPRESIDE;
	}

	/**
	 * Coordinates are kept as strings, and parsing them and handling null or malformed text is
	 * left to callers.
	 */
	public String getDOCTORLat() {
		return DOCTORLat;
	}

	public void setDOCTORLat(String dOCTORLat) {
		DOCTORLat = dOCTORLat;
	}

	public String getDOCTORLng() {
		return DOCTORLng;
	}

	public void setDOCTORLng(String dOCTORLng) {
		DOCTORLng = dOCTORLng;
	}

	/**
	 * 多点执业纬度
	 */
	private String DOCTORLat;

	/**
	 * 多点执业经度
	 */
	private String DOCTORLng;

	/**
	 * 执业医生姓名
	 */
	private String DOCTOR_NAME;
	/**
	 * 医生职称
	 */
	private String DOCTOR_JOBTITLE;
	/**
	 * 医生ID
	 */
	private String DOCTOR_ID;
	/**
	 * 医生性别 1男 2女
	 */
	private String DOCTOR_SEX;
	/**
	 * 医生头像
	 */
	private String DOCTOR_IMG;
	/**
	 * 医生擅长
	 */
	private String DOCTOR_BEGOODAT;
	/**
	 * 医院名字
	 */
	private String BASEAGENCY_NAME;
	/**
	 * 医生简介
	 */
	private String DOCTOR_BRIEF;

	/**
	 * 图文签约已完成的签约
	 */
	private String SIGNED_NUM;
	/**
	 * 图文咨询价格
	 */
	private String HEALTH_PRICE;
	/**
	 * 视频群聊价格
	 */
	private String VIDEO_PRICE;
	/**
	 * 接诊量
	 */
	private String SERVER_NUM;
	/**
	 * 满意度
	 */
	private String SATISFACTION;
	
	/**
	 * Starts as false, but the setter accepts null, and a stored null throws NullPointerException
	 * when unboxed to boolean.
	 */
	private Boolean isSelected = false ;

	public String getDOCTOR_NAME() {
		return DOCTOR_NAME;
	}

	public void setDOCTOR_NAME(String dOCTORNAME) {
		DOCTOR_NAME = dOCTORNAME;
	}

	public String getDOCTOR_JOBTITLE() {
		return DOCTOR_JOBTITLE;
	}

	public void setDOCTOR_JOBTITLE(String dOCTORJOBTITLE) {
		DOCTOR_JOBTITLE = dOCTORJOBTITLE;
	}

	public String getDOCTOR_ID() {
		return DOCTOR_ID;
	}

	public void setDOCTOR_ID(String dOCTORID) {
		DOCTOR_ID = dOCTORID;
	}

	/**
	 * Maps "1" to "男" and "2" to "女" and stores the label, so a second call returns the label
	 * unchanged. Any other value, including null, is returned as is. After the first call the
	 * field no longer holds the numeric code.
	 */
	public String getDOCTOR_SEX() {
		if ("1".equals(DOCTOR_SEX))
			DOCTOR_SEX = "男";
		else if ("2".equals(DOCTOR_SEX))
			DOCTOR_SEX = "女";
		return DOCTOR_SEX;
	}

	public void setDOCTOR_SEX(String dOCTORSEX) {
		DOCTOR_SEX = dOCTORSEX;
	}

	public String getDOCTOR_IMG() {
		return DOCTOR_IMG;
	}

	public void setDOCTOR_IMG(String dOCTORIMG) {
		DOCTOR_IMG = dOCTORIMG;
	}

	public String getDOCTOR_BEGOODAT() {
		return DOCTOR_BEGOODAT;
	}

	public void setDOCTOR_BEGOODAT(String dOCTORBEGOODAT) {
		DOCTOR_BEGOODAT = dOCTORBEGOODAT;
	}

	public String getBASEAGENCY_NAME() {
		return BASEAGENCY_NAME;
	}

	public void setBASEAGENCY_NAME(String bASEAGENCYNAME) {
		BASEAGENCY_NAME = bASEAGENCYNAME;
	}

	public String getDOCTOR_BRIEF() {
		return DOCTOR_BRIEF;
	}

	public void setDOCTOR_BRIEF(String dOCTORBRIEF) {
		DOCTOR_BRIEF = dOCTORBRIEF;
	}

	/**
	 * A null or empty count becomes "0" and is saved in the field. For example, an unset count
	 * reads "0" and stays "0", while "12" is returned unchanged.
	 */
	public String getSIGNED_NUM() {
		if (SIGNED_NUM == null || SIGNED_NUM.length() <= 0)
			SIGNED_NUM = "0";
		return SIGNED_NUM;
	}

	public void setSIGNED_NUM(String sIGNEDNUM) {
		SIGNED_NUM = sIGNEDNUM;
	}

	/**
	 * Unlike the video price, an unset health price is returned as null, with no "0" default.
	 */
	public String getHEALTH_PRICE() {
		return HEALTH_PRICE;
		}

	public void setHEALTH_PRICE(String hEALTHPRICE) {
		HEALTH_PRICE = hEALTHPRICE;
	}

	/**
	 * Same default as the signed count: null or empty text is replaced by "0" and stored.
	 */
	public String getVIDEO_PRICE() {
		if (VIDEO_PRICE == null || VIDEO_PRICE.length() <= 0)
			VIDEO_PRICE = "0";
		return VIDEO_PRICE;
	}

	public void setVIDEO_PRICE(String vIDEOPRICE) {
		VIDEO_PRICE = vIDEOPRICE;
	}

	/**
	 * Null or empty becomes "0" and is stored back, so the field is never null after this call.
	 */
	public String getSERVER_NUM() {
		if (SERVER_NUM == null || SERVER_NUM.length() <= 0)
			SERVER_NUM = "0";
		return SERVER_NUM;
	}

	public void setSERVER_NUM(String sERVERNUM) {
		SERVER_NUM = sERVERNUM;
	}

	/**
	 * Also defaults to "0" on null or empty and stores it; the value is not checked as a number.
	 */
	public String getSATISFACTION() {
		if (SATISFACTION == null || SATISFACTION.length() <= 0)
			SATISFACTION = "0";
		return SATISFACTION;
	}

	public void setSATISFACTION(String sATISFACTION) {
		SATISFACTION = sATISFACTION;
	}

	public Boolean getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(Boolean isSelected) {
		this.isSelected = isSelected;
	}
}
