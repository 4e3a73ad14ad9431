/*
 * A standalone holder for one STATUS string. It does not extend JkxResponseBase.
 */
package com.talbevan.client.rsp.obj;

/**
 * 检查更新
 * 
 */

public class JkxUpdateResponse {
	private String STATUS;
	public String getSTATUS() {
		return STATUS;
	}
	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}
}
