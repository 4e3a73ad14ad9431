/*
 * Serializable family-member record with 21 string fields plus ACBUNCH, a list of
 * JkxAlreadySelectedQRRes. That element type is also Serializable, so the list's contents do not
 * block Java serialization of this record. JkxFamilyMemberListResponse gathers these records one
 * at a time. Every accessor is a direct field read or write, so IS_SELF, isDeath and AGE stay as
 * text.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class JkxFamilyMemberResponse extends JkxResponseBase implements Serializable {
	/**
	 * ACBUNCH is stored by reference: setACBUNCH keeps the caller's list and getACBUNCH returns
	 * that same list, so edits on either side show in the other. Unlike the appending list
	 * classes, this setter replaces the whole list and accepts null.
	 */
	private ArrayList<JkxAlreadySelectedQRRes> ACBUNCH;
	private String ADDRESS;
	/**
	 * AGE and BIRTHDAY are kept separately; nothing derives one from the other or checks that they
	 * agree.
	 */
	private String AGE;
	private String BIRTHDAY;
	private String GWSERVICETO;
	private String GW_ACNAME;
	private String HJ_TYPE;
	private String H_RECORD_SWITCH;
	private String ID;
	private String IS_SELF;
	private String MEMBER_NAME;
	private String MEMBER_TYPE;
	private String MOBILE;
	/**
	 * M_SFCODE and SFCODE are two distinct fields with no link enforced between them.
	 */
	private String M_SFCODE;
	/**
	 * SALUATION_ID and SALUATION_NAME are also set independently, so a record can hold an ID with
	 * no name, or the reverse.
	 */
	private String SALUATION_ID;
	private String SALUATION_NAME;
	private String SEX;
	private String SFCODE;
	private String SIGN_STATUS;
	private String TEL;
	private String TYPE;
	/**
	 * isDeath breaks the upper-case naming, giving the accessors getIsDeath and setIsDeath.
	 * Because it is a string, callers must compare its text rather than test it as a boolean.
	 */
	private String isDeath;

	public ArrayList<JkxAlreadySelectedQRRes> getACBUNCH() {
		return ACBUNCH;
	}

	public void setACBUNCH(ArrayList<JkxAlreadySelectedQRRes> ACBUNCH) {
		this.ACBUNCH = ACBUNCH;
	}

	public String getADDRESS() {
		return ADDRESS;
	}

	public void setADDRESS(String ADDRESS) {
		this.ADDRESS = ADDRESS;
	}

	public String getAGE() {
		return AGE;
	}

	public void setAGE(String AGE) {
		this.AGE = AGE;
	}

	public String getBIRTHDAY() {
		return BIRTHDAY;
	}

	public void setBIRTHDAY(String BIRTHDAY) {
		this.BIRTHDAY = BIRTHDAY;
	}

	public String getGWSERVICETO() {
		return GWSERVICETO;
	}

	public void setGWSERVICETO(String GWSERVICETO) {
		this.GWSERVICETO = GWSERVICETO;
	}

	public String getGW_ACNAME() {
		return GW_ACNAME;
	}

	public void setGW_ACNAME(String GW_ACNAME) {
		this.GW_ACNAME = GW_ACNAME;
	}

	public String getHJ_TYPE() {
		return HJ_TYPE;
	}

	public void setHJ_TYPE(String HJ_TYPE) {
		this.HJ_TYPE = HJ_TYPE;
	}

	public String getH_RECORD_SWITCH() {
		return H_RECORD_SWITCH;
	}

	public void setH_RECORD_SWITCH(String H_RECORD_SWITCH) {
		this.H_RECORD_SWITCH = H_RECORD_SWITCH;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getIS_SELF() {
		return IS_SELF;
	}

	public void setIS_SELF(String IS_SELF) {
		this.IS_SELF = IS_SELF;
	}

	public String getMEMBER_NAME() {
		return MEMBER_NAME;
	}

	public void setMEMBER_NAME(String MEMBER_NAME) {
		this.MEMBER_NAME = MEMBER_NAME;
	}

	public String getMEMBER_TYPE() {
		return MEMBER_TYPE;
	}

	public void setMEMBER_TYPE(String MEMBER_TYPE) {
		this.MEMBER_TYPE = MEMBER_TYPE;
	}

	public String getMOBILE() {
		return MOBILE;
	}

	public void setMOBILE(String MOBILE) {
		this.MOBILE = MOBILE;
	}

	public String getM_SFCODE() {
		return M_SFCODE;
	}

	public void setM_SFCODE(String M_SFCODE) {
		this.M_SFCODE = M_SFCODE;
	}

	public String getSALUATION_ID() {
		return SALUATION_ID;
	}

	public void setSALUATION_ID(String SALUATION_ID) {
		this.SALUATION_ID = SALUATION_ID;
	}

	public String getSALUATION_NAME() {
		return SALUATION_NAME;
	}

	public void setSALUATION_NAME(String SALUATION_NAME) {
		this.SALUATION_NAME = SALUATION_NAME;
	}

	public String getSEX() {
		return SEX;
	}

	public void setSEX(String SEX) {
		this.SEX = SEX;
	}

	public String getSFCODE() {
		return SFCODE;
	}

	public void setSFCODE(String SFCODE) {
		this.SFCODE = SFCODE;
	}

	public String getSIGN_STATUS() {
		return SIGN_STATUS;
	}

	public void setSIGN_STATUS(String SIGN_STATUS) {
		this.SIGN_STATUS = SIGN_STATUS;
	}

	public String getTEL() {
		return TEL;
	}

	public void setTEL(String TEL) {
		this.TEL = TEL;
	}

	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String TYPE) {
		this.TYPE = TYPE;
	}

	public String getIsDeath() {
		return isDeath;
	}

	public void setIsDeath(String isDeath) {
		this.isDeath = isDeath;
	}

}
