/*
 * Wraps one page of performance record entries in a list; the list stays null until setPAGE is
 * called.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxPerformanceRecordResponseList {
	 private ArrayList<JkxPerformanceRecordResponse> PAGE;

	public ArrayList<JkxPerformanceRecordResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(
			ArrayList<JkxPerformanceRecordResponse> pAGE) {
		PAGE = pAGE;
	}
}
