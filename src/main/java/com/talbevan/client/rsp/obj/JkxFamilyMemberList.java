/*
 * Accumulates JkxQueryFamilyMemberResponse records. setmList appends one non-null record per call,
 * so getmList is null until the first one is added.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxFamilyMemberList extends JkxResponseBase {
	private ArrayList<JkxQueryFamilyMemberResponse> mList;

	public ArrayList<JkxQueryFamilyMemberResponse> getmList() {
		return mList;
	}

	public void setmList(JkxQueryFamilyMemberResponse tmp) {
		if (null == tmp) {
			return;
		}
		if (null == mList) {
			mList = new ArrayList<JkxQueryFamilyMemberResponse>();
		}
		mList.add(tmp);
	}

}
