/*
 * Serializable holder of one BO_CHANGEOXYGENLIST string. Despite the name, the value is a single
 * String, not a collection.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class BOCHANGECURVEResponse implements Serializable {
	private String BO_CHANGEOXYGENLIST;

	public String getBO_CHANGEOXYGENLIST() {
		return BO_CHANGEOXYGENLIST;
	}

	public void setBO_CHANGEOXYGENLIST(String BO_CHANGEOXYGENLIST) {
		this.BO_CHANGEOXYGENLIST = BO_CHANGEOXYGENLIST;
	}

}
