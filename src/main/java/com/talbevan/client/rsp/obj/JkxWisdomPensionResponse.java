/*
 * Holds one carer contact for a member: member id, record id, phone number, relation flag and
 * name, stored as Strings with plain getters and setters. It extends JkxRequsetBase from the
 * request package and declares Serializable itself.
 */
package com.talbevan.client.rsp.obj;

import com.talbevan.client.rqt.obj.JkxRequsetBase;

import java.io.Serializable;

public class JkxWisdomPensionResponse extends JkxRequsetBase implements
		Serializable {
	private String MEMBER_ID;// --（外键） 会员id
	private String ID;// --主键ID
	private String PHONENUMBER;// --关爱者的电话号码
	/**
	 * Kept as text with no check, so values other than 0 and 1 pass through unchanged.
	 */
	private String IS_SOSPEOPLE;// --0:家人，1:朋友
	private String NAME;// --关爱者的姓名

	public String getMEMBER_ID() {
		return MEMBER_ID;
	}

	public void setMEMBER_ID(String mEMBER_ID) {
		MEMBER_ID = mEMBER_ID;
	}

	/**
	 * --主键ID
	 * 
	 * @return 主键ID
	 */
	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getPHONENUMBER() {
		return PHONENUMBER;
	}

	public void setPHONENUMBER(String pHONENUMBER) {
		PHONENUMBER = pHONENUMBER;
	}

	public String getIS_SOSPEOPLE() {
		return IS_SOSPEOPLE;
	}

	public void setIS_SOSPEOPLE(String iS_SOSPEOPLE) {
		IS_SOSPEOPLE = iS_SOSPEOPLE;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

}
