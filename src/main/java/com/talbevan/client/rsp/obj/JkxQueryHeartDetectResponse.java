/*
 * Holds one detection record: ten text fields such as MONITORING_TIME, IMG and MP3, plus a list of
 * ADVICESRes entries, all with plain accessors. It is the element type that
 * JkxQueryHeartDetectResponseList keeps in its PAGE list.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable while JkxResponseBase does not, so Java serialization writes only this
 * class's own fields. On deserializing, the base class's no-argument constructor runs and the four
 * inherited paging fields come back null.
 */
public class JkxQueryHeartDetectResponse extends JkxResponseBase implements Serializable {
	/**
	 * Serializing the object also serializes this list, so it succeeds only if the list and every
	 * ADVICESRes in it are serializable.
	 */
	private List<ADVICESRes> ADVICES;
	/**
	 * Counts, weeks and durations are text, so parse them before comparing, since string order
	 * puts "10" before "9".
	 */
	private String FETALMOVEMENT_NUM;
	private String GESTATIONAL_WEEKS;
	private String ID;
	private String IMG;
	private String MEMBER_ID;
	private String MONITORING_DURATION;
	private String MONITORING_STR;
	private String MONITORING_TIME;
	private String MP3;
	private String SEND_STATUS;

	public List<ADVICESRes> getADVICES() {
		return ADVICES;
	}

	public void setADVICES(List<ADVICESRes> ADVICES) {
		this.ADVICES = ADVICES;
	}

	public String getFETALMOVEMENT_NUM() {
		return FETALMOVEMENT_NUM;
	}

	public void setFETALMOVEMENT_NUM(String FETALMOVEMENT_NUM) {
		this.FETALMOVEMENT_NUM = FETALMOVEMENT_NUM;
	}

	public String getGESTATIONAL_WEEKS() {
		return GESTATIONAL_WEEKS;
	}

	public void setGESTATIONAL_WEEKS(String GESTATIONAL_WEEKS) {
		this.GESTATIONAL_WEEKS = GESTATIONAL_WEEKS;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getIMG() {
		return IMG;
	}

	public void setIMG(String IMG) {
		this.IMG = IMG;
	}

	public String getMEMBER_ID() {
		return MEMBER_ID;
	}

	public void setMEMBER_ID(String MEMBER_ID) {
		this.MEMBER_ID = MEMBER_ID;
	}

	public String getMONITORING_DURATION() {
		return MONITORING_DURATION;
	}

	public void setMONITORING_DURATION(String MONITORING_DURATION) {
		this.MONITORING_DURATION = MONITORING_DURATION;
	}

	public String getMONITORING_STR() {
		return MONITORING_STR;
	}

	public void setMONITORING_STR(String MONITORING_STR) {
		this.MONITORING_STR = MONITORING_STR;
	}

	public String getMONITORING_TIME() {
		return MONITORING_TIME;
	}

	public void setMONITORING_TIME(String MONITORING_TIME) {
		this.MONITORING_TIME = MONITORING_TIME;
	}

	public String getMP3() {
		return MP3;
	}

	public void setMP3(String MP3) {
		this.MP3 = MP3;
	}

	public String getSEND_STATUS() {
		return SEND_STATUS;
	}

	public void setSEND_STATUS(String SEND_STATUS) {
		this.SEND_STATUS = SEND_STATUS;
	}

}
