/*
 * Holds a MEMBER_ID and a DATE, both Strings; the date is not parsed, so any format the caller
 * uses is stored unchanged.
 */
package com.talbevan.client.rqt.obj;

/**
 * @ClassName: JkxOPHealthReportHeartRequest
 */
public class JkxOPHealthReportHeartRequest extends JkxRequsetBase {

	private String MEMBER_ID;
	private String DATE;

	public String getMEMBER_ID() {
		return MEMBER_ID;
	}

	public void setMEMBER_ID(String mEMBER_ID) {
		MEMBER_ID = mEMBER_ID;
	}

	public String getDATE() {
		return DATE;
	}

	public void setDATE(String dATE) {
		DATE = dATE;
	}

}
