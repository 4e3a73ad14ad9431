/*
 * Holds fifteen String values on top of JkxRequsetBase, each with a getter and a setter that store
 * and return the reference unchanged, with no checks or defaults, so unset fields read as null.
 */
package com.talbevan.client.rqt.obj;

public class JkxEditFamilyInfoRequest extends JkxRequsetBase {
	/**
	 * These fields have no access modifier, so they are package-private: any class in
	 * com.talbevan.client.rqt.obj can read or assign SFCODE, NAME, BIRTHDAY, ID, H_RECORD_SWITCH,
	 * SEX, MOBILE, ADDRESS, MEMBER_TYPE, M_SFCODE and MEMBER_ID directly, bypassing the setters.
	 * GWSERVICETO, TEL, HOME_AC_ID and HJ_TYPE are private and reachable only through their
	 * accessors.
	 */
	String SFCODE;
	String NAME;
	/**
	 * BIRTHDAY is plain text with no date parsing, so its format is whatever the caller supplies.
	 */
	String BIRTHDAY;
	String ID;
	String H_RECORD_SWITCH;
	String SEX;
	String MOBILE;
	String ADDRESS;
	String MEMBER_TYPE;
	private String GWSERVICETO;
	/**
	 * M_SFCODE is separate from SFCODE, and MOBILE from TEL; setting one of a pair never changes
	 * the other.
	 */
	String M_SFCODE;
	String MEMBER_ID;
	private String TEL;
	private String HOME_AC_ID;
	private String HJ_TYPE;
	public String getHJ_TYPE() {
		return HJ_TYPE;
	}
	public void setHJ_TYPE(String hJ_TYPE) {
		HJ_TYPE = hJ_TYPE;
	}
	public String getTEL() {
		return TEL;
	}
	public void setTEL(String tEL) {
		TEL = tEL;
	}
	public void setGWSERVICETO(String gWSERVICETO){
		GWSERVICETO=gWSERVICETO;
	}
	public String getGWSERVICETO(){
		return GWSERVICETO;
	}
	public String getHOME_AC_ID() {
		return HOME_AC_ID;
	}
	public void setHOME_AC_ID(String hOME_AC_ID) {
		HOME_AC_ID = hOME_AC_ID;
	}
	public String getM_SFCODE() {
		return M_SFCODE;
	}
	public void setM_SFCODE(String m_SFCODE) {
		M_SFCODE = m_SFCODE;
	}
	public String getMEMBER_TYPE() {
		return MEMBER_TYPE;
	}
	public void setMEMBER_TYPE(String mEMBER_TYPE) {
		MEMBER_TYPE = mEMBER_TYPE;
	}
	public String getBIRTHDAY() {
		return BIRTHDAY;
	}
	public void setBIRTHDAY(String bIRTHDAY) {
		BIRTHDAY = bIRTHDAY;
	}
	public String getSEX() {
		return SEX;
	}
	public void setSEX(String sEX) {
		SEX = sEX;
	}
	public String getADDRESS() {
		return ADDRESS;
	}
	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}
	public String getH_RECORD_SWITCH() {
		return H_RECORD_SWITCH;
	}
	public void setH_RECORD_SWITCH(String h_RECORD_SWITCH) {
		H_RECORD_SWITCH = h_RECORD_SWITCH;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getMEMBER_ID() {
		return MEMBER_ID;
	}
	public void setMEMBER_ID(String mEMBER_ID) {
		MEMBER_ID = mEMBER_ID;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public String getSFCODE() {
		return SFCODE;
	}
	public void setSFCODE(String sFCODE) {
		SFCODE = sFCODE;
	}
	public String getMOBILE() {
		return MOBILE;
	}
	public void setMOBILE(String mOBILE) {
		MOBILE = mOBILE;
	}
}
