/*
 * One member signing record: resident id and name, team name and signing status, all strings
 * stored and returned unchanged. JkxMemberSignRecordResponseList groups these records under PAGE.
 */
package com.talbevan.client.rsp.obj;

public class JkxMemberSignRecordResponse {
	private String RESIDENT_ID;
	private String RESIDENT_NAME;
	private String TEAM_NAME;
	/**
	 * No set of allowed status values is checked here; the string passes through as received.
	 */
	private String SIGN_STATUS;
	public String getRESIDENT_ID() {
		return RESIDENT_ID;
	}
	public void setRESIDENT_ID(String rESIDENT_ID) {
		RESIDENT_ID = rESIDENT_ID;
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
	public String getSIGN_STATUS() {
		return SIGN_STATUS;
	}
	public void setSIGN_STATUS(String sIGN_STATUS) {
		SIGN_STATUS = sIGN_STATUS;
	}
	
	
	
}
