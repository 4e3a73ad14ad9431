/*
 * Adds one string field to JkxRequsetBase, stored and returned as given with no parsing.
 */
package com.talbevan.client.rqt.obj;

public class JkxBraceletDataUploadRequest extends JkxRequsetBase {
	private String DATA;

	public String getDATA() {
		return DATA;
	}

	public void setDATA(String DATA) {
		this.DATA = DATA;
	}
}
