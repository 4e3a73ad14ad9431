/*
 * Extends the shared response base with a member record and a list of project entries. It forms
 * the top of a performance detail tree that nests projects, targets, values and options.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxPerformanceDetailResponse extends JkxResponseBase {

	private ArrayList<JkxPerformancePROJECTRes> PROJECT;
	private JkxPerformanceMemberRes MEMBER;
	public ArrayList<JkxPerformancePROJECTRes> getPROJECT() {
		return PROJECT;
	}
	public void setPROJECT(ArrayList<JkxPerformancePROJECTRes> pROJECT) {
		PROJECT = pROJECT;
	}
	public JkxPerformanceMemberRes getMEMBER() {
		return MEMBER;
	}
	public void setMEMBER(JkxPerformanceMemberRes mEMBER) {
		MEMBER = mEMBER;
	}
	
}
