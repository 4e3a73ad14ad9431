/*
 * Adds one String id to the fields inherited from JkxRequsetBase.
 */
package com.talbevan.client.rqt.obj;

public class JkxCancelServiceBagApplyRequest extends JkxRequsetBase {
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
