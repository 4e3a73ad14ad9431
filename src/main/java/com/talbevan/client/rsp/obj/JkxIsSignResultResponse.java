/*
 * Adds a single signing-status string to the fields inherited from JkxResponseBase.
 */
package com.talbevan.client.rsp.obj;

public class JkxIsSignResultResponse extends JkxResponseBase {
	private String STATUS;//	签约状态
	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}
}
