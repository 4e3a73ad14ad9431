/*
 * Holds only a resident ID String, which stays null until setRESIDENT_ID is called.
 */
package com.talbevan.client.rqt.obj;

public class JkxSignRecordListRequest extends JkxRequsetBase {

	private String RESIDENT_ID;

	public String getRESIDENT_ID() {
		return RESIDENT_ID;
	}

	public void setRESIDENT_ID(String value) {
		this.RESIDENT_ID = value;
	}
}
