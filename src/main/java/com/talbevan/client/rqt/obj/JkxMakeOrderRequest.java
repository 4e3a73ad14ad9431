/*
 * Holds the data for one appointment order as plain String properties, in four groups: a card
 * field, the appointment group (NS_, DEPT_, LOCK_NO, HOS_ID), the person group (RECEIVE_ and
 * FRIEND_BIRTHDAY) and the contact group (G_). Each field has one getter and one setter that
 * return or store it directly. Nothing is checked, converted or given a default, so every value is
 * null until set and keeps whatever text the caller supplies. No field depends on another, so
 * callers may fill them in any order.
 */
package com.talbevan.client.rqt.obj;

public class JkxMakeOrderRequest extends JkxRequsetBase {
	private String PATIENT_CARD;// 就诊卡号
	// 预约信息
	private String NS_ID;
	private String NS_NAME;
	/**
	 * The price is held as text, so no currency or decimal format is imposed or parsed here.
	 */
	private String NS_PRICE;
	private String DEPT_ID;
	private String DEPT_NAME;
	private String LOCK_NO;
	private String HOS_ID;

	// 就诊人信息
	private String RECEIVE_NAME;
	private String RECEIVE_SFCODE;
	private String RECEIVE_MOBILE;
	private String RECEIVE_GENDER;
	private String RECEIVE_CARD_NUM;
	/**
	 * Age is text too, and nothing keeps it consistent with FRIEND_BIRTHDAY.
	 */
	private String RECEIVE_AGE;
	private String RECEIVE_ADDR;
	private String FRIEND_BIRTHDAY;// 出生日期
	//联系人信息
	private String G_NAME;
	private String G_MOBILE;
	private String G_SFCODE;
	/**
	 * NS_TIME, NS_PERIOD and NS_DOCTORSEQ share the NS_ prefix of NS_ID, NS_NAME and NS_PRICE,
	 * although they are declared below the contact heading.
	 */
	private String NS_TIME;
	private String NS_PERIOD;
	private String NS_DOCTORSEQ;
	
	

	public String getPATIENT_CARD() {
		return PATIENT_CARD;
	}

	public void setPATIENT_CARD(String pATIENT_CARD) {
		PATIENT_CARD = pATIENT_CARD;
	}

	public String getNS_ID() {
		return NS_ID;
	}

	public void setNS_ID(String nS_ID) {
		NS_ID = nS_ID;
	}

	public String getNS_NAME() {
		return NS_NAME;
	}

	public void setNS_NAME(String nS_NAME) {
		NS_NAME = nS_NAME;
	}

	public String getNS_PRICE() {
		return NS_PRICE;
	}

	public void setNS_PRICE(String nS_PRICE) {
		NS_PRICE = nS_PRICE;
	}

	public String getDEPT_ID() {
		return DEPT_ID;
	}

	public void setDEPT_ID(String dEPT_ID) {
		DEPT_ID = dEPT_ID;
	}

	public String getDEPT_NAME() {
		return DEPT_NAME;
	}

	public void setDEPT_NAME(String dEPT_NAME) {
		DEPT_NAME = dEPT_NAME;
	}

	public String getLOCK_NO() {
		return LOCK_NO;
	}

	public void setLOCK_NO(String lOCK_NO) {
		LOCK_NO = lOCK_NO;
	}

	public String getHOS_ID() {
		return HOS_ID;
	}

	public void setHOS_ID(String hOS_ID) {
		HOS_ID = hOS_ID;
	}

	public String getRECEIVE_NAME() {
		return RECEIVE_NAME;
	}

	public void setRECEIVE_NAME(String rECEIVE_NAME) {
		RECEIVE_NAME = rECEIVE_NAME;
	}

	public String getRECEIVE_SFCODE() {
		return RECEIVE_SFCODE;
	}

	public void setRECEIVE_SFCODE(String rECEIVE_SFCODE) {
		RECEIVE_SFCODE = rECEIVE_SFCODE;
	}

	public String getRECEIVE_MOBILE() {
		return RECEIVE_MOBILE;
	}

	public void setRECEIVE_MOBILE(String rECEIVE_MOBILE) {
		RECEIVE_MOBILE = rECEIVE_MOBILE;
	}

	public String getRECEIVE_GENDER() {
		return RECEIVE_GENDER;
	}

	public void setRECEIVE_GENDER(String rECEIVE_GENDER) {
		RECEIVE_GENDER = rECEIVE_GENDER;
	}

	public String getRECEIVE_CARD_NUM() {
		return RECEIVE_CARD_NUM;
	}

	public void setRECEIVE_CARD_NUM(String rECEIVE_CARD_NUM) {
		RECEIVE_CARD_NUM = rECEIVE_CARD_NUM;
	}

	public String getRECEIVE_AGE() {
		return RECEIVE_AGE;
	}

	public void setRECEIVE_AGE(String rECEIVE_AGE) {
		RECEIVE_AGE = rECEIVE_AGE;
	}

	public String getRECEIVE_ADDR() {
		return RECEIVE_ADDR;
	}

	public void setRECEIVE_ADDR(String rECEIVE_ADDR) {
		RECEIVE_ADDR = rECEIVE_ADDR;
	}

	public String getG_NAME() {
		return G_NAME;
	}

	/**
	 * Under the JavaBeans naming rule these accessors define a property named g_NAME, not G_NAME,
	 * because the second character is not a capital letter. The same holds for G_MOBILE and
	 * G_SFCODE, unlike names such as NS_ID or DEPT_ID, which keep their capitals.
	 */
	public void setG_NAME(String g_NAME) {
		G_NAME = g_NAME;
	}

	public String getG_MOBILE() {
		return G_MOBILE;
	}

	public void setG_MOBILE(String g_MOBILE) {
		G_MOBILE = g_MOBILE;
	}

	public String getG_SFCODE() {
		return G_SFCODE;
	}

	public void setG_SFCODE(String g_SFCODE) {
		G_SFCODE = g_SFCODE;
	}

	public String getNS_TIME() {
		return NS_TIME;
	}

	public void setNS_TIME(String nS_TIME) {
		NS_TIME = nS_TIME;
	}

	public String getNS_PERIOD() {
		return NS_PERIOD;
	}

	public void setNS_PERIOD(String nS_PERIOD) {
		NS_PERIOD = nS_PERIOD;
	}

	public String getFRIEND_BIRTHDAY() {
		return FRIEND_BIRTHDAY;
	}

	public void setFRIEND_BIRTHDAY(String fRIEND_BIRTHDAY) {
		FRIEND_BIRTHDAY = fRIEND_BIRTHDAY;
	}

	public String getNS_DOCTORSEQ() {
		return NS_DOCTORSEQ;
	}

	/**
	 * The parameter has the same name as the field, so the assignment needs this. to reach the
	 * field; without it the parameter would simply be assigned to itself.
	 */
	public void setNS_DOCTORSEQ(String NS_DOCTORSEQ) {
		this.NS_DOCTORSEQ = NS_DOCTORSEQ;
	}
	
	
	
}
