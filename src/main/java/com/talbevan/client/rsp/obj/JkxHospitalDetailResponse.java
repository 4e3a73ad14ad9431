/*
 * Plain holder for hospital details: identity, level, type, score, image, summary and
 * introduction, contact details, three process texts, two counts and two shop-related strings.
 * Every field is a String with a getter and setter that store and return the value unchanged, so
 * null means absent and no parsing or defaulting happens here. Unlike several sibling responses,
 * it neither extends JkxResponseBase nor implements Serializable.
 */
package com.talbevan.client.rsp.obj;

public class JkxHospitalDetailResponse {
	private String ID;// 医院ID
	private String NAME;// 医院名称
	private String LEVEL;// 医院级别
	private String TYPE;// 医院类型
	/**
	 * The score has no range or unit enforced; it stays a String, so any comparison or sorting
	 * must parse it first and handle null or non-numeric text.
	 */
	private String SCORE;
	private String IMAGE;// 照片
	
	private String SUMMARY;// 摘要
	private String INTRODUCE;// 介绍
	
	private String TEL;// 电话
	private String ADDRESS;// 地址
	private String WEBSITE;// 网址
	
	private String MT_PROCESS;// 就医流程
	private String A_PROCESS;// 预约流程
	private String W_PROCESS;// 入院流程
	
	
	private String HN;// 影响力
	/**
	 * Held as text although it reads as a count; a caller needing a number must parse it and
	 * handle null or malformed input.
	 */
	private String AR_TOTAL;// 下属库科室总数
	
	/**
	 * SHOP_DISTANCE and SHOP_PROFESSIONAL_FILED are kept verbatim as text, with no unit or format
	 * attached in this class.
	 */
	private String SHOP_DISTANCE;
	
	private String SHOP_PROFESSIONAL_FILED;
	/**
	 * The accessors come in a different order from the fields; each getter and setter is tied to
	 * its field by name, not by position.
	 */
	public String getSCORE() {
		return SCORE;
	}
	public void setSCORE(String sCORE) {
		SCORE = sCORE;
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
	public String getIMAGE() {
		return IMAGE;
	}
	public void setIMAGE(String iMAGE) {
		IMAGE = iMAGE;
	}
	public String getSUMMARY() {
		return SUMMARY;
	}
	public void setSUMMARY(String sUMMARY) {
		SUMMARY = sUMMARY;
	}
	public String getINTRODUCE() {
		return INTRODUCE;
	}
	public void setINTRODUCE(String iNTRODUCE) {
		INTRODUCE = iNTRODUCE;
	}
	public String getTEL() {
		return TEL;
	}
	public void setTEL(String tEL) {
		TEL = tEL;
	}
	public String getADDRESS() {
		return ADDRESS;
	}
	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}
	public String getWEBSITE() {
		return WEBSITE;
	}
	public void setWEBSITE(String wEBSITE) {
		WEBSITE = wEBSITE;
	}
	public String getLEVEL() {
		return LEVEL;
	}
	public void setLEVEL(String lEVEL) {
		LEVEL = lEVEL;
	}
	public String getTYPE() {
		return TYPE;
	}
	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}
	public String getMT_PROCESS() {
		return MT_PROCESS;
	}
	public void setMT_PROCESS(String mT_PROCESS) {
		MT_PROCESS = mT_PROCESS;
	}
	public String getA_PROCESS() {
		return A_PROCESS;
	}
	public void setA_PROCESS(String a_PROCESS) {
		A_PROCESS = a_PROCESS;
	}
	public String getW_PROCESS() {
		return W_PROCESS;
	}
	public void setW_PROCESS(String w_PROCESS) {
		W_PROCESS = w_PROCESS;
	}
	public String getHN() {
		return HN;
	}
	public void setHN(String hN) {
		HN = hN;
	}
	public String getAR_TOTAL() {
		return AR_TOTAL;
	}
	public void setAR_TOTAL(String aR_TOTAL) {
		AR_TOTAL = aR_TOTAL;
	}
	public String getSHOP_DISTANCE() {
		return SHOP_DISTANCE;
	}
	public void setSHOP_DISTANCE(String sHOP_DISTANCE) {
		SHOP_DISTANCE = sHOP_DISTANCE;
	}
	public String getSHOP_PROFESSIONAL_FILED() {
		return SHOP_PROFESSIONAL_FILED;
	}
	public void setSHOP_PROFESSIONAL_FILED(String sHOP_PROFESSIONAL_FILED) {
		SHOP_PROFESSIONAL_FILED = sHOP_PROFESSIONAL_FILED;
	}
	
	 
}
