/*
 * Wraps the PAGE list of JkxGetConfirmServiceListResponse entries; the reference is stored and
 * returned as given and is null until set.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxGetConfirmServiceResponseList extends JkxResponseBase {
	private ArrayList<JkxGetConfirmServiceListResponse> PAGE;

	public ArrayList<JkxGetConfirmServiceListResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(ArrayList<JkxGetConfirmServiceListResponse> PAGE) {
		this.PAGE = PAGE;
	}

}
