/*
 * Holds one timed reminder entry with String fields and plain accessors. It has no parent class
 * and implements Serializable directly.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class JkxWisdomVoiceReminderResponse implements Serializable{
	 private String  ID;//--主键id
	 /**
	  * TYPE_ID and TYPE_NAME point to a medicine or to a check item depending on ALERT_TYPE, so
	  * read them together with it.
	  */
	 private String  TYPE_ID;//--用药ID或者检查ID
	 private String  TYPE_NAME;//--服药名称或者项目名称
	 /**
	  * TIME has no fixed format here; the string is kept exactly as received.
	  */
	 private String  TIME;
	 /**
	  * Held as text with no check, so a value outside 0 and 1 passes through and callers have to
	  * handle it.
	  */
	 private String  ALERT_TYPE;//--定时提醒场景//--0:服药提醒，1:复查提醒
	 private String  UPFILE;
	 /**
	  * "1" means on and "0" means off, as the reminder views draw and send it.
	  */
	 private String   IS_USING;//--是否开启//--1:开启，0:关闭
	 private String  NAME;//--称呼
	 
	 
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getTYPE_ID() {
		return TYPE_ID;
	}
	public void setTYPE_ID(String tYPE_ID) {
		TYPE_ID = tYPE_ID;
	}
	public String getTYPE_NAME() {
		return TYPE_NAME;
	}
	public void setTYPE_NAME(String tYPE_NAME) {
		TYPE_NAME = tYPE_NAME;
	}
	public String getTIME() {
		return TIME;
	}
	public void setTIME(String tIME) {
		TIME = tIME;
	}
	public String getALERT_TYPE() {
		return ALERT_TYPE;
	}
	public void setALERT_TYPE(String aLERT_TYPE) {
		ALERT_TYPE = aLERT_TYPE;
	}
	public String getUPFILE() {
		return UPFILE;
	}
	public void setUPFILE(String uPFILE) {
		UPFILE = uPFILE;
	}
	public String getIS_USING() {
		return IS_USING;
	}
	public void setIS_USING(String iS_USING) {
		IS_USING = iS_USING;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	} 
}
