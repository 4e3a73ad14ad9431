/*
 * Wraps a list of JkxRelationResponse entries in the field reason; the setter keeps the list
 * reference it is given.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

/**
 * 直系关系枚举
 * 
 */

public class JkxRelationResponseList {
	private ArrayList<JkxRelationResponse> reason;

	public ArrayList<JkxRelationResponse> getReason() {
		return reason;
	}

	public void setReason(ArrayList<JkxRelationResponse> reason) {
		this.reason = reason;
	}

}
