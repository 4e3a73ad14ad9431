/*
 * Adds HOS_ID, DEPT_ID, PRODUCT_ID, DATES and DOCTOR_TITLE as private text fields on
 * JkxRequsetBase, each null until set.
 */
package com.talbevan.client.rqt.obj;

/**
 * 获取号源列表接口
 *
 */
public class JkxHYListRequest extends JkxRequsetBase{
	
	private String HOS_ID;
	private String DEPT_ID;
	private String PRODUCT_ID;
	/**
	 * DATES is one String with no parsing, so its format, whether one date or a list, is set
	 * entirely by the caller.
	 */
	private String DATES;
	private String DOCTOR_TITLE;
	
	public String getHOS_ID() {
		return HOS_ID;
	}
	public void setHOS_ID(String hOS_ID) {
		HOS_ID = hOS_ID;
	}
	public String getDEPT_ID() {
		return DEPT_ID;
	}
	public void setDEPT_ID(String dEPT_ID) {
		DEPT_ID = dEPT_ID;
	}
	public String getPRODUCT_ID() {
		return PRODUCT_ID;
	}
	public void setPRODUCT_ID(String pRODUCT_ID) {
		PRODUCT_ID = pRODUCT_ID;
	}
	public String getDATES() {
		return DATES;
	}
	public void setDATES(String dATES) {
		DATES = dATES;
	}
	public String getDOCTOR_TITLE() {
		return DOCTOR_TITLE;
	}
	public void setDOCTOR_TITLE(String dOCTOR_TITLE) {
		DOCTOR_TITLE = dOCTOR_TITLE;
	}
	
}
