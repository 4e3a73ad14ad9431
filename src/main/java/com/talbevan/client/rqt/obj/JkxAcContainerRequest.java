/*
 * A request holding one ID string, null until setID is called.
 */
package com.talbevan.client.rqt.obj;

public class JkxAcContainerRequest extends JkxRequsetBase {

	private String ID;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

}
