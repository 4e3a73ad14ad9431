/*
 * Adds a single ORDER_ID text field to JkxRequsetBase, which is null until set.
 */
package com.talbevan.client.rqt.obj;

public class JkxGetOrderDetailRequest extends JkxRequsetBase {
	private String ORDER_ID;
	public String getORDER_ID() {
		return ORDER_ID;
	}
	public void setORDER_ID(String oRDER_ID) {
		ORDER_ID = oRDER_ID;
	}

}
