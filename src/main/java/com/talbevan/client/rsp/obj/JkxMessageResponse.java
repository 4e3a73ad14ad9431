/*
 * Holds a message count and a notification-open flag, both as strings, so the count must be parsed
 * before it can be used as a number.
 */
package com.talbevan.client.rsp.obj;

public class JkxMessageResponse {

	private String COUNT;//消息条数
	private String ISOPEN;//是否打开消息通知
	
	public String getCOUNT() {
		return COUNT;
	}
	public void setCOUNT(String cOUNT) {
		COUNT = cOUNT;
	}
	public String getISOPEN() {
		return ISOPEN;
	}
	public void setISOPEN(String iSOPEN) {
		ISOPEN = iSOPEN;
	}
	
	
}
