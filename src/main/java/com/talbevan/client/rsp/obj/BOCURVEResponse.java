/*
 * Serializable holder of one BO_OXYGENLIST string. The value is kept as a single String, not as a
 * list.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class BOCURVEResponse implements Serializable {
	private String BO_OXYGENLIST;

	public String getBO_OXYGENLIST() {
		return BO_OXYGENLIST;
	}

	public void setBO_OXYGENLIST(String BO_OXYGENLIST) {
		this.BO_OXYGENLIST = BO_OXYGENLIST;
	}

}
