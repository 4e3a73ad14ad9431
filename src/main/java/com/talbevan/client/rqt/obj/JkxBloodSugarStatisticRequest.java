/*
 * Adds three string fields to JkxRequsetBase; setters store values as given, with no checks.
 */
package com.talbevan.client.rqt.obj;

public class JkxBloodSugarStatisticRequest extends JkxRequsetBase {
	/**
	 * 类的详细说明：血糖统计
	 */

	private String MEMBER_ID;
	private String ID;
	private String TYPE;
	
	
	public String getMEMBER_ID() {
		return MEMBER_ID;
	}
	public void setMEMBER_ID(String mEMBER_ID) {
		// The bare assignment works because Java names are case-sensitive, so mEMBER_ID does not
		// hide MEMBER_ID.
		MEMBER_ID = mEMBER_ID;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getTYPE() {
		return TYPE;
	}
	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}
	
	
}
