/*
 * Serializable response holding a signed service agreement: resident and doctor names, contacts
 * and IDs, team, signing, expiry and apply times, agreement text, a view type, and lists of
 * members and doctors. It extends the shared response base, so it also carries whatever fields the
 * base defines. Every field is a string or list kept as set, with no format or consistency checks
 * among the times or between the doctor fields and the DOCTORS list.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 签约服务协议包
 *
 */
public class JkxProtocalContentResponse extends JkxResponseBase implements Serializable {
	
	/**
	 * An explicit serial version means Java serialization uses this fixed number instead of one
	 * computed from the class layout.
	 */
	private static final long serialVersionUID = -8494368688292909612L;
	private String SIGNED_TIME;
	private String EXPIRE_TIME;
	private String RESIDENT_ADDRESS;
	/**
	 * Each member entry holds its own service package list. The list is null until setMEMBERS is
	 * called, and the getter returns the stored instance.
	 */
	private ArrayList<JkxProtocalMEMBERSRes> MEMBERS;
	/**
	 * DOCTORS is separate from the single DOCTOR_NAME and DOCTOR_MOBILE fields, and nothing here
	 * keeps them in step.
	 */
	private ArrayList<JkxProtocalDOCTORSRes> DOCTORS;
	private String DOCTOR_MOBILE;
	private String APPLY_TIME;
	private String TEAM_ID;
	private String RESIDENT_ID;
	private String DOCTOR_NAME;
	private String PROTOCOL;
	/**
	 * The view type is a raw string that this class does not interpret.
	 */
	private String VIEW_TYPE;
	private String RESIDENT_NAME;
	private String TEAM_NAME;
	private String RESIDENT_MOBILE;
	
	public String getRESIDENT_ID() {
		return RESIDENT_ID;
	}
	public void setRESIDENT_ID(String rESIDENT_ID) {
		RESIDENT_ID = rESIDENT_ID;
	}
	public String getDOCTOR_NAME() {
		return DOCTOR_NAME;
	}
	public void setDOCTOR_NAME(String dOCTOR_NAME) {
		DOCTOR_NAME = dOCTOR_NAME;
	}
	public String getPROTOCOL() {
		return PROTOCOL;
	}
	public void setPROTOCOL(String pROTOCOL) {
		PROTOCOL = pROTOCOL;
	}
	public String getVIEW_TYPE() {
		return VIEW_TYPE;
	}
	public void setVIEW_TYPE(String vIEW_TYPE) {
		VIEW_TYPE = vIEW_TYPE;
	}
	public String getRESIDENT_NAME() {
		return RESIDENT_NAME;
	}
	public void setRESIDENT_NAME(String rESIDENT_NAME) {
		RESIDENT_NAME = rESIDENT_NAME;
	}
	public String getTEAM_NAME() {
		return TEAM_NAME;
	}
	public void setTEAM_NAME(String tEAM_NAME) {
		TEAM_NAME = tEAM_NAME;
	}
	public String getRESIDENT_MOBILE() {
		return RESIDENT_MOBILE;
	}
	public void setRESIDENT_MOBILE(String rESIDENT_MOBILE) {
		RESIDENT_MOBILE = rESIDENT_MOBILE;
	}
	/**
	 * SIGNED_TIME and EXPIRE_TIME are strings, so checking whether an agreement has expired means
	 * parsing both in the caller.
	 */
	public String getSIGNED_TIME() {
		return SIGNED_TIME;
	}
	public void setSIGNED_TIME(String sIGNED_TIME) {
		SIGNED_TIME = sIGNED_TIME;
	}
	public String getEXPIRE_TIME() {
		return EXPIRE_TIME;
	}
	public void setEXPIRE_TIME(String eXPIRE_TIME) {
		EXPIRE_TIME = eXPIRE_TIME;
	}
	public String getRESIDENT_ADDRESS() {
		return RESIDENT_ADDRESS;
	}
	public void setRESIDENT_ADDRESS(String rESIDENT_ADDRESS) {
		RESIDENT_ADDRESS = rESIDENT_ADDRESS;
	}
	public ArrayList<JkxProtocalMEMBERSRes> getMEMBERS() {
		return MEMBERS;
	}
	public void setMEMBERS(ArrayList<JkxProtocalMEMBERSRes> mEMBERS) {
		MEMBERS = mEMBERS;
	}
	public ArrayList<JkxProtocalDOCTORSRes> getDOCTORS() {
		return DOCTORS;
	}
	public void setDOCTORS(ArrayList<JkxProtocalDOCTORSRes> dOCTORS) {
		DOCTORS = dOCTORS;
	}
	public String getDOCTOR_MOBILE() {
		return DOCTOR_MOBILE;
	}
	public void setDOCTOR_MOBILE(String dOCTOR_MOBILE) {
		DOCTOR_MOBILE = dOCTOR_MOBILE;
	}
	public String getAPPLY_TIME() {
		return APPLY_TIME;
	}
	public void setAPPLY_TIME(String aPPLY_TIME) {
		APPLY_TIME = aPPLY_TIME;
	}
	public String getTEAM_ID() {
		return TEAM_ID;
	}
	public void setTEAM_ID(String tEAM_ID) {
		TEAM_ID = tEAM_ID;
	}
}
