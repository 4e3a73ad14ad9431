/*
 * Holds a list of JkxAcContainerRes records; setPAGE replaces the stored list reference, and null
 * is accepted.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxAcContainerResList extends JkxResponseBase {
	private ArrayList<JkxAcContainerRes> PAGE;

	public ArrayList<JkxAcContainerRes> getPAGE() {
		return PAGE;
	}

	public void setPAGE(ArrayList<JkxAcContainerRes> PAGE) {
		this.PAGE = PAGE;
	}

}
