package com.talbevan.client.rsp.obj;

import java.io.Serializable;

/**
 * 基层社区门诊详细数据
 *
 */
public class JkxBASEAGENCYRes implements Serializable {

	/**
	 * 机构名称
	 */
	private String BASEAGENCY_NAME;
	
	/**
	 * TEAM_NUM has no doc; it is stored and returned unchanged as text.
	 */
	private String TEAM_NUM;
	
	/**
	 * 详情图
	 */
	private String IMG;
	
	/**
	 * 机构简介
	 */
	private String SUMMARY;
	
	/**
	 * 地点
	 */
	private String ADDRESS;
	
	/**
	 * 电话号码
	 */
	private String PHONE;
	
	/**
	 * 经度
	 */
	private String LONGITUDE;
	
	/**
	 * 纬度
	 */
	private String LATITUDE;
	
	/**
	 * 名称
	 */
	private String NAME;
	
	
	/**
	 * @return the bASEAGENCY_NAME
	 */
	public String getBASEAGENCY_NAME() {
		// Unlike the response classes it does not extend JkxResponseBase; every value is plain
		// text with no checks.
		return BASEAGENCY_NAME;
	}
	/**
	 * @param bASEAGENCY_NAME the bASEAGENCY_NAME to set
	 */
	public void setBASEAGENCY_NAME(String bASEAGENCY_NAME) {
		BASEAGENCY_NAME = bASEAGENCY_NAME;
	}
	/**
	 * @return the tEAM_NUM
	 */
	public String getTEAM_NUM() {
		return TEAM_NUM;
	}
	/**
	 * @param tEAM_NUM the tEAM_NUM to set
	 */
	public void setTEAM_NUM(String tEAM_NUM) {
		TEAM_NUM = tEAM_NUM;
	}
	/**
	 * @return the iMG
	 */
	public String getIMG() {
		// IMG is stored as given; nothing here checks that it points to an image.
		return IMG;
	}
	/**
	 * @param iMG the iMG to set
	 */
	public void setIMG(String iMG) {
		IMG = iMG;
	}
	/**
	 * @return the sUMMARY
	 */
	public String getSUMMARY() {
		return SUMMARY;
	}
	/**
	 * @param sUMMARY the sUMMARY to set
	 */
	public void setSUMMARY(String sUMMARY) {
		SUMMARY = sUMMARY;
	}
	/**
	 * @return the aDDRESS
	 */
	public String getADDRESS() {
		return ADDRESS;
	}
	/**
	 * @param aDDRESS the aDDRESS to set
	 */
	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}
	/**
	 * @return the pHONE
	 */
	public String getPHONE() {
		return PHONE;
	}
	/**
	 * @param pHONE the pHONE to set
	 */
	public void setPHONE(String pHONE) {
		// PHONE is stored as given, with no format check.
		PHONE = pHONE;
	}
	/**
	 * @return the lONGITUDE
	 */
	public String getLONGITUDE() {
		// Coordinates are strings; parse them before use, and expect null or text that is not a
		// number.
		return LONGITUDE;
	}
	/**
	 * @param lONGITUDE the lONGITUDE to set
	 */
	public void setLONGITUDE(String lONGITUDE) {
		LONGITUDE = lONGITUDE;
	}
	/**
	 * @return the lATITUDE
	 */
	public String getLATITUDE() {
		return LATITUDE;
	}
	/**
	 * @param lATITUDE the lATITUDE to set
	 */
	public void setLATITUDE(String lATITUDE) {
		LATITUDE = lATITUDE;
	}
	/**
	 * @return the nAME
	 */
	public String getNAME() {
		return NAME;
	}
	/**
	 * @param nAME the nAME to set
	 */
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	
	
}
