/*
 * Collects department entries one at a time. setmList appends rather than replaces, ignores null
 * and creates the list on first use, so getmList returns null until something is added.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxQueryDepartmentResponseList extends JkxResponseBase {
	private ArrayList<JkxDepartmentResponse> mList;

	public ArrayList<JkxDepartmentResponse> getmList() {
		return mList;
	}

	public void setmList(JkxDepartmentResponse tmp) {
		if (null == tmp) {
			return;
		}
		if (null == mList) {
			mList = new ArrayList<JkxDepartmentResponse>();
		}
		mList.add(tmp);
	}

}
