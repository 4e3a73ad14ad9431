/*
 * Holds resident profile values, plus HOME_AC_ID and the GW_ and NH_ code and name fields, all as
 * Strings that paired getters and setters store and return directly. No field is derived from
 * another, and no value is checked or normalised. A partly filled object simply leaves the unset
 * fields null. The class imposes no order on calls.
 */
package com.talbevan.client.rqt.obj;

/**
 * @ClassName: JkxModifyPersonInfoRequest
 */
public class JkxModifyPersonInfoRequest extends JkxRequsetBase {

	private String RESIDENT_NAME;
	private String RESIDENT_GENDER;
	private String RESIDENT_ROFS;
	private String RESIDENT_MARITAL_STATUS;
	private String RESIDENT_PROFESSION;
	private String RESIDENT_EMAIL;
	/**
	 * The photo is a single String, and whatever the caller places in it is kept verbatim.
	 */
	private String RESIDENT_PHOTO;
	private String RESIDENT_SFCODE;
	private String RESIDENT_PROVINCE;
	private String RESIDENT_MUNICIPALITY;
	/**
	 * RESIDENT_CARD_NUM and RESIDENT_SFCODE are separate fields, and nothing links their values.
	 */
	private String RESIDENT_CARD_NUM;
	/**
	 * Age is text, so no arithmetic or range check happens; a value such as "abc" is stored
	 * unchanged.
	 */
	private String RESIDENT_AGE;
	private String RESIDENT_ADDRESS;
	private String HOME_AC_ID;

	/**
	 * GW_AC_CODE and NH_AC_CODE each have a matching name field below, GW_AC_NAME and NH_AC_NAME.
	 * The class does not keep a code and its name consistent, so a caller who changes one must set
	 * the other as well.
	 */
	private String GW_AC_CODE;
	private String NH_AC_CODE;
	/**
	 * NH_CODE is stored independently of NH_AC_CODE; setting one leaves the other untouched.
	 */
	private String NH_CODE;

	private String GW_AC_NAME;

	private String NH_AC_NAME;

	/**
	 * The accessors appear in a different order from the fields; the order has no effect on
	 * behaviour.
	 */
	public String getGW_AC_NAME() {
		return GW_AC_NAME;
	}

	public void setGW_AC_NAME(String gW_AC_NAME) {
		GW_AC_NAME = gW_AC_NAME;
	}

	public String getNH_AC_NAME() {
		return NH_AC_NAME;
	}

	public void setNH_AC_NAME(String nH_AC_NAME) {
		NH_AC_NAME = nH_AC_NAME;
	}

	public String getHOME_AC_ID() {
		return HOME_AC_ID;
	}

	public void setHOME_AC_ID(String hOME_AC_ID) {
		HOME_AC_ID = hOME_AC_ID;
	}

	public String getRESIDENT_ADDRESS() {
		return RESIDENT_ADDRESS;
	}

	public void setRESIDENT_ADDRESS(String rESIDENT_ADDRESS) {
		RESIDENT_ADDRESS = rESIDENT_ADDRESS;
	}

	public String getRESIDENT_SFCODE() {
		return RESIDENT_SFCODE;
	}

	public void setRESIDENT_SFCODE(String rESIDENT_SFCODE) {
		RESIDENT_SFCODE = rESIDENT_SFCODE;
	}

	public String getRESIDENT_NAME() {
		return RESIDENT_NAME;
	}

	public void setRESIDENT_NAME(String rESIDENT_NAME) {
		RESIDENT_NAME = rESIDENT_NAME;
	}

	public String getRESIDENT_GENDER() {
		return RESIDENT_GENDER;
	}

	public void setRESIDENT_GENDER(String rESIDENT_GENDER) {
		RESIDENT_GENDER = rESIDENT_GENDER;
	}

	public String getRESIDENT_ROFS() {
		return RESIDENT_ROFS;
	}

	public void setRESIDENT_ROFS(String rESIDENT_ROFS) {
		RESIDENT_ROFS = rESIDENT_ROFS;
	}

	public String getRESIDENT_MARITAL_STATUS() {
		return RESIDENT_MARITAL_STATUS;
	}

	public void setRESIDENT_MARITAL_STATUS(String rESIDENT_MARITAL_STATUS) {
		RESIDENT_MARITAL_STATUS = rESIDENT_MARITAL_STATUS;
	}

	public String getRESIDENT_PROFESSION() {
		return RESIDENT_PROFESSION;
	}

	public void setRESIDENT_PROFESSION(String rESIDENT_PROFESSION) {
		RESIDENT_PROFESSION = rESIDENT_PROFESSION;
	}

	public String getRESIDENT_EMAIL() {
		return RESIDENT_EMAIL;
	}

	public void setRESIDENT_EMAIL(String rESIDENT_EMAIL) {
		RESIDENT_EMAIL = rESIDENT_EMAIL;
	}

	public String getRESIDENT_PHOTO() {
		return RESIDENT_PHOTO;
	}

	public void setRESIDENT_PHOTO(String rESIDENT_PHOTO) {
		RESIDENT_PHOTO = rESIDENT_PHOTO;
	}

	public String getRESIDENT_PROVINCE() {
		return RESIDENT_PROVINCE;
	}

	public void setRESIDENT_PROVINCE(String rESIDENT_PROVINCE) {
		RESIDENT_PROVINCE = rESIDENT_PROVINCE;
	}

	public String getRESIDENT_MUNICIPALITY() {
		return RESIDENT_MUNICIPALITY;
	}

	public void setRESIDENT_MUNICIPALITY(String rESIDENT_MUNICIPALITY) {
		RESIDENT_MUNICIPALITY = rESIDENT_MUNICIPALITY;
	}

	public String getRESIDENT_CARD_NUM() {
		return RESIDENT_CARD_NUM;
	}

	public void setRESIDENT_CARD_NUM(String rESIDENT_CARD_NUM) {
		RESIDENT_CARD_NUM = rESIDENT_CARD_NUM;
	}

	public String getRESIDENT_AGE() {
		return RESIDENT_AGE;
	}

	public void setRESIDENT_AGE(String rESIDENT_AGE) {
		RESIDENT_AGE = rESIDENT_AGE;
	}

	public String getGW_AC_CODE() {
		return GW_AC_CODE;
	}

	public void setGW_AC_CODE(String gW_AC_CODE) {
		GW_AC_CODE = gW_AC_CODE;
	}

	public String getNH_AC_CODE() {
		return NH_AC_CODE;
	}

	public void setNH_AC_CODE(String nH_AC_CODE) {
		NH_AC_CODE = nH_AC_CODE;
	}

	public String getNH_CODE() {
		return NH_CODE;
	}

	public void setNH_CODE(String nH_CODE) {
		NH_CODE = nH_CODE;
	}
}
