/*
 * Carries six String fields for a request, MEMBER_ID, NAME, STIME, ETIME, IS_USING and SAFE_AREA,
 * through plain accessors. Nothing compares STIME with ETIME or parses SAFE_AREA, so any text is
 * stored as given. JkxAlertFenceRequest has the same fields except ID in place of MEMBER_ID.
 */
package com.talbevan.client.rqt.obj;

public class JkxAddFenceRequest extends JkxRequsetBase {
	private String MEMBER_ID;
	private String ETIME;
	private String IS_USING;
	private String SAFE_AREA;
	private String STIME;
	private String NAME;

	public String getMEMBER_ID() {
		return MEMBER_ID;
	}

	public void setMEMBER_ID(String mEMBER_ID) {
		MEMBER_ID = mEMBER_ID;
	}

	public String getETIME() {
		return ETIME;
	}

	public void setETIME(String eTIME) {
		ETIME = eTIME;
	}

	public String getIS_USING() {
		return IS_USING;
	}

	public void setIS_USING(String iS_USING) {
		IS_USING = iS_USING;
	}

	public String getSAFE_AREA() {
		return SAFE_AREA;
	}

	public void setSAFE_AREA(String sAFE_AREA) {
		SAFE_AREA = sAFE_AREA;
	}

	public String getSTIME() {
		return STIME;
	}

	public void setSTIME(String sTIME) {
		STIME = sTIME;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

}
