/*
 * Wraps the PAGE list of JkxHYListResponse items, stored and returned by reference.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxHYListResponseList extends JkxResponseBase {
	private ArrayList<JkxHYListResponse> PAGE;

	public ArrayList<JkxHYListResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(ArrayList<JkxHYListResponse> PAGE) {
		this.PAGE = PAGE;
	}

}
