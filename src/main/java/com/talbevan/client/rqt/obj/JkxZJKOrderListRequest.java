/*
 * Adds a single free-text type string to the fields inherited from JkxRequsetBase.
 */
package com.talbevan.client.rqt.obj;

public class JkxZJKOrderListRequest extends JkxRequsetBase {
	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
