/*
 * Uses the same append-only pattern for JkxFamilyMemberResponse records: setmList skips null,
 * creates mList lazily, and adds in call order, keeping duplicates.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxFamilyMemberListResponse extends JkxResponseBase {
	private ArrayList<JkxFamilyMemberResponse> mList;

	public ArrayList<JkxFamilyMemberResponse> getmList() {
		return mList;
	}

	public void setmList(JkxFamilyMemberResponse tmp) {
		if (null == tmp) {
			return;
		}
		if (null == mList) {
			mList = new ArrayList<JkxFamilyMemberResponse>();
		}
		mList.add(tmp);
	}

}
