/*
 * A flat record of String fields with plain getters and setters and no conversion, extending
 * JkxResponseBase. The fields fall into two groups: a doctor's identity and contact details, and a
 * resident plus details of one message such as sender, receiver, type, content, media and
 * location. Every value is held as text exactly as set. Callers that need numbers, coordinates or
 * times must parse them themselves. JkxSignedDoctorResponseList gathers these records into a list.
 */
package com.talbevan.client.rsp.obj;

/**
 * 已签约医生返回对象
 * 
 */
public class JkxSignedDoctorResponse extends JkxResponseBase {
	/**
	 * The doctor fields run from here through DOCTOR_MOBILE.
	 */
	private String DOCTOR_ID;
	private String DOCTOR_NAME;
	private String DOCTOR_IMG;
	private String BASEAGENCY_NAME;
	/**
	 * Held as a String, so comparing or sorting by distance needs parsing first; as text, "10"
	 * sorts before "9".
	 */
	private String DISTANCE;
	private String DOCTOR_MOBILE;

	/**
	 * From here on the fields describe a resident and one message rather than the doctor.
	 */
	private String RESIDENT_IMG;
	private String RESIDENT_ID;
	private String MSG_TO;
	private String MSG_FROM;
	private String LAST_CONTENT;
	private String MSG_TYPE;
	private String MSG_URL;
	/**
	 * The field is spelled MSG_FILEAME, and its getter and setter carry the same spelling, so
	 * renaming it means changing all three together.
	 */
	private String MSG_FILEAME;
	private String MSG_AUDIOLENGTH;
	/**
	 * Longitude and latitude are separate Strings, and nothing here checks that both are set or
	 * that either one parses.
	 */
	private String MSG_LONGITUDE;
	private String MSG_LATITUDE;
	private String MSG_ADDR;
	/**
	 * No format is enforced on the send time, so it is whatever text was set.
	 */
	private String MSG_SENDTIME;
	private String RESIDENT_NAME;

	public String getDOCTOR_ID() {
		return DOCTOR_ID;
	}

	public void setDOCTOR_ID(String dOCTOR_ID) {
		DOCTOR_ID = dOCTOR_ID;
	}

	public String getDOCTOR_NAME() {
		return DOCTOR_NAME;
	}

	public void setDOCTOR_NAME(String dOCTOR_NAME) {
		DOCTOR_NAME = dOCTOR_NAME;
	}

	public String getDOCTOR_IMG() {
		return DOCTOR_IMG;
	}

	public void setDOCTOR_IMG(String dOCTOR_IMG) {
		DOCTOR_IMG = dOCTOR_IMG;
	}

	public String getBASEAGENCY_NAME() {
		return BASEAGENCY_NAME;
	}

	public void setBASEAGENCY_NAME(String bASEAGENCY_NAME) {
		BASEAGENCY_NAME = bASEAGENCY_NAME;
	}

	public String getDISTANCE() {
		return DISTANCE;
	}

	public void setDISTANCE(String dISTANCE) {
		DISTANCE = dISTANCE;
	}

	public String getDOCTOR_MOBILE() {
		return DOCTOR_MOBILE;
	}

	public void setDOCTOR_MOBILE(String dOCTOR_MOBILE) {
		DOCTOR_MOBILE = dOCTOR_MOBILE;
	}

	public String getRESIDENT_IMG() {
		return RESIDENT_IMG;
	}

	public void setRESIDENT_IMG(String rESIDENT_IMG) {
		RESIDENT_IMG = rESIDENT_IMG;
	}

	public String getRESIDENT_ID() {
		return RESIDENT_ID;
	}

	public void setRESIDENT_ID(String rESIDENT_ID) {
		RESIDENT_ID = rESIDENT_ID;
	}

	public String getMSG_TO() {
		return MSG_TO;
	}

	public void setMSG_TO(String mSG_TO) {
		MSG_TO = mSG_TO;
	}

	public String getMSG_FROM() {
		return MSG_FROM;
	}

	public void setMSG_FROM(String mSG_FROM) {
		MSG_FROM = mSG_FROM;
	}

	public String getLAST_CONTENT() {
		return LAST_CONTENT;
	}

	public void setLAST_CONTENT(String lAST_CONTENT) {
		LAST_CONTENT = lAST_CONTENT;
	}

	public String getMSG_TYPE() {
		return MSG_TYPE;
	}

	public void setMSG_TYPE(String mSG_TYPE) {
		MSG_TYPE = mSG_TYPE;
	}

	public String getMSG_URL() {
		return MSG_URL;
	}

	public void setMSG_URL(String mSG_URL) {
		MSG_URL = mSG_URL;
	}

	public String getMSG_FILEAME() {
		return MSG_FILEAME;
	}

	public void setMSG_FILEAME(String mSG_FILEAME) {
		MSG_FILEAME = mSG_FILEAME;
	}

	public String getMSG_AUDIOLENGTH() {
		return MSG_AUDIOLENGTH;
	}

	public void setMSG_AUDIOLENGTH(String mSG_AUDIOLENGTH) {
		MSG_AUDIOLENGTH = mSG_AUDIOLENGTH;
	}

	public String getMSG_LONGITUDE() {
		return MSG_LONGITUDE;
	}

	public void setMSG_LONGITUDE(String mSG_LONGITUDE) {
		MSG_LONGITUDE = mSG_LONGITUDE;
	}

	public String getMSG_LATITUDE() {
		return MSG_LATITUDE;
	}

	public void setMSG_LATITUDE(String mSG_LATITUDE) {
		MSG_LATITUDE = mSG_LATITUDE;
	}

	public String getMSG_ADDR() {
		return MSG_ADDR;
	}

	public void setMSG_ADDR(String mSG_ADDR) {
		MSG_ADDR = mSG_ADDR;
	}

	public String getMSG_SENDTIME() {
		return MSG_SENDTIME;
	}

	public void setMSG_SENDTIME(String mSG_SENDTIME) {
		MSG_SENDTIME = mSG_SENDTIME;
	}

	public String getRESIDENT_NAME() {
		return RESIDENT_NAME;
	}

	public void setRESIDENT_NAME(String rESIDENT_NAME) {
		RESIDENT_NAME = rESIDENT_NAME;
	}

}
