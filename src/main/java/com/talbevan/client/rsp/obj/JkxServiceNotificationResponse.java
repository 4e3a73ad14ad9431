/*
 * Carries one service notification on top of JkxResponseBase: message ID, send time, title, sign,
 * content, and send and read counts. All are strings with plain accessors.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class JkxServiceNotificationResponse extends JkxResponseBase implements Serializable{

	/**
	 * 服务通知
	 */
	private static final long serialVersionUID = -3538188955840300339L;
	
	/**
     * 服务包 消息的ID
     */
    private String ID;
    
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}

	/*
     * 发送时间
     */
    private String CTIME;
    
    public String getCTIME() {
		return CTIME;
	}
	public void setCTIME(String cTIME) {
		CTIME = cTIME;
	}

	/*
     * 标题
     */
    private String TITLE;

    public String getTITLE() {
		return TITLE;
	}
	public void setTITLE(String tITLE) {
		TITLE = tITLE;
	}

	/*
     * 标示
     */
    private String SIGN;
    
    public String getSIGN() {
		return SIGN;
	}
	public void setSIGN(String sIGN) {
		SIGN = sIGN;
	}

	/*
     * 内容
     */
    private String CONTENT;
    
    public String getCONTENT() {
		return CONTENT;
	}
	
	public void setCONTENT(String cONTENT) {
		CONTENT = cONTENT;
	}

	/*
     * 发送数量
     */
    private String SEND_NUM;
    
    /**
     * Send and read counts arrive as text, so a read ratio needs both parsed first. Nothing here
     * guards against null, empty or non-numeric values.
     */
    public String getSEND_NUM() {
		return SEND_NUM;
	}
    
	public void setSEND_NUM(String sEND_NUM) {
		SEND_NUM = sEND_NUM;
	}

    /*
     * 已读数量
     */
    private String READ_NUM;
    
    public String getREAD_NUM() {
		return READ_NUM;
	}

	public void setREAD_NUM(String rEAD_NUM) {
		READ_NUM = rEAD_NUM;
	}
    
}
