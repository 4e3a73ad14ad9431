/*
 * A request carrying one String value; getValue returns null until setValue runs.
 */
package com.talbevan.client.rqt;

import com.talbevan.client.rqt.obj.JkxRequsetBase;

public class JkxStringRequest extends JkxRequsetBase {
	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
