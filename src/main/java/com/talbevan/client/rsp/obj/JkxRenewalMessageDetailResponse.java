/*
 * Holds the detail of one prescription-renewal message: expiry time, whether renewal is needed,
 * review status, request time, message text and message id. All six are Strings with plain
 * accessors and no validation.
 */
package com.talbevan.client.rsp.obj;

public class JkxRenewalMessageDetailResponse extends JkxResponseBase {

	private String EXPIRE_TIME; // 续方到期时间
	
	private String IS_CONTINUE; // 是否需要续方
	
	/**
	 * The status is a String, so callers compare the text codes, not integers; any other value is
	 * stored unchanged.
	 */
	private String STATUS; // 续方审核状态	0：待审核，1：审核通过，2：审核不通过

	private String MSG_CTIME; // 申请续方时间
	
	private String MSG_TEXT; // 续方短信详情

	private String ID; // 消息id

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getIS_CONTINUE() {
		return IS_CONTINUE;
	}

	public void setIS_CONTINUE(String iS_CONTINUE) {
		IS_CONTINUE = iS_CONTINUE;
	}

	public String getMSG_TEXT() {
		return MSG_TEXT;
	}

	public void setMSG_TEXT(String mSG_TEXT) {
		MSG_TEXT = mSG_TEXT;
	}

	public String getEXPIRE_TIME() {
		return EXPIRE_TIME;
	}

	public void setEXPIRE_TIME(String eXPIRE_TIME) {
		EXPIRE_TIME = eXPIRE_TIME;
	}

	public String getMSG_CTIME() {
		return MSG_CTIME;
	}

	public void setMSG_CTIME(String mSG_CTIME) {
		MSG_CTIME = mSG_CTIME;
	}

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

}
