/*
 * Holds a single String ID, which stays null until setID is called.
 */
package com.talbevan.client.rqt.obj;

public class JkxServiceBagRequest extends JkxRequsetBase {
	private String ID;

	public String getID() {
		return ID;
	}

	public void setID(String value) {
		this.ID = value;
	}
}
