/*
 * Holds a page of member signing records as a list that stays null until setPAGE is called and is
 * then kept by reference.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxMemberSignRecordResponseList {

	private ArrayList<JkxMemberSignRecordResponse> PAGE;

	public ArrayList<JkxMemberSignRecordResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(ArrayList<JkxMemberSignRecordResponse> pAGE) {
		PAGE = pAGE;
	}
}
