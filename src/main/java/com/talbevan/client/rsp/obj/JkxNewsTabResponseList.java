/*
 * Wraps a page of JkxNewsTabResponse items; setPage stores the given list reference itself rather
 * than appending to it.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxNewsTabResponseList {
	private ArrayList<JkxNewsTabResponse> page;

	public ArrayList<JkxNewsTabResponse> getPage() {
		return page;
	}

	public void setPage(ArrayList<JkxNewsTabResponse> page) {
		this.page = page;
	}
}
