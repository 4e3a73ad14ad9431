/*
 * Holds one String ID for a delete request; it stays null until setID is called.
 */
package com.talbevan.client.rqt.obj;

public class JkxSignDeleteBloodPressureRequest extends JkxRequsetBase {

	private String ID;

	public String getID() {
		return ID;
	}

	public void setID(String value) {
		this.ID = value;
	}
}
