/*
 * Holds eleven private String values on top of JkxRequsetBase: ORDER_ID, DOCTOR_ID and HOS_ID,
 * five DC_RATE* values, a comment, a clinic time and SOURCE. Each has one getter and one setter
 * that store and return the reference unchanged, so unset fields read as null.
 */
package com.talbevan.client.rqt.obj;

/**
 * 在线评价接口
 *
 */
public class JkxEvaluationRequest extends JkxRequsetBase{
	
	/**
	 * ORDER_ID, DOCTOR_ID and HOS_ID are not cross-checked, so any combination can be stored,
	 * including all null.
	 */
	private String ORDER_ID;
	private String DOCTOR_ID;
	private String HOS_ID;
	/**
	 * The four sub-ratings and DC_RATE are independent text fields, and DC_RATE is not computed
	 * from the others. For example, setting DC_RATE_SERVICE to "5" leaves DC_RATE at whatever was
	 * last set, which is null by default.
	 */
	private String DC_RATE_SERVICE;
	private String DC_RATE_WAIT;
	private String DC_RATE_TRACK;
	private String DC_RATE_SKIL;
	private String DC_RATE;
	private String DC_COMMENT;
	/**
	 * Clinic time is plain text with no date parsing, so its format is whatever the caller
	 * supplies.
	 */
	private String DC_CLINIC_TIME;
	private String SOURCE;
	public String getSOURCE() {
		return SOURCE;
	}
	public void setSOURCE(String sOURCE) {
		SOURCE = sOURCE;
	}
	public String getDOCTOR_ID() {
		return DOCTOR_ID;
	}
	public void setDOCTOR_ID(String dOCTOR_ID) {
		DOCTOR_ID = dOCTOR_ID;
	}
	public String getORDER_ID() {
		return ORDER_ID;
	}
	public void setORDER_ID(String oRDER_ID) {
		ORDER_ID = oRDER_ID;
	}
	public String getDC_RATE_SERVICE() {
		return DC_RATE_SERVICE;
	}
	public void setDC_RATE_SERVICE(String dC_RATE_SERVICE) {
		DC_RATE_SERVICE = dC_RATE_SERVICE;
	}
	public String getDC_RATE_WAIT() {
		return DC_RATE_WAIT;
	}
	public void setDC_RATE_WAIT(String dC_RATE_WAIT) {
		DC_RATE_WAIT = dC_RATE_WAIT;
	}
	
	public String getDC_RATE_TRACK() {
		return DC_RATE_TRACK;
	}
	public void setDC_RATE_TRACK(String dC_RATE_TRACK) {
		DC_RATE_TRACK = dC_RATE_TRACK;
	}
	public String getDC_RATE_SKIL() {
		return DC_RATE_SKIL;
	}
	public void setDC_RATE_SKIL(String dC_RATE_SKIL) {
		DC_RATE_SKIL = dC_RATE_SKIL;
	}
	public String getDC_RATE() {
		return DC_RATE;
	}
	public void setDC_RATE(String dC_RATE) {
		DC_RATE = dC_RATE;
	}
	public String getDC_COMMENT() {
		return DC_COMMENT;
	}
	public void setDC_COMMENT(String dC_COMMENT) {
		DC_COMMENT = dC_COMMENT;
	}
	public String getDC_CLINIC_TIME() {
		return DC_CLINIC_TIME;
	}
	public void setDC_CLINIC_TIME(String dC_CLINIC_TIME) {
		DC_CLINIC_TIME = dC_CLINIC_TIME;
	}
	public String getHOS_ID() {
		return HOS_ID;
	}
	public void setHOS_ID(String hOS_ID) {
		HOS_ID = hOS_ID;
	}

	

}
