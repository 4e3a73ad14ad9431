/*
 * Gathers JkxDepartMenResponse records; setmList appends one record per call rather than replacing
 * the list, skips null, and creates the list on first use.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxDepartMentResponseList extends JkxResponseBase {
	private ArrayList<JkxDepartMenResponse> mList;

	public ArrayList<JkxDepartMenResponse> getmList() {
		return mList;
	}

	public void setmList(JkxDepartMenResponse tmp) {
		if (null == tmp) {
			return;
		}
		if (null == mList) {
			mList = new ArrayList<JkxDepartMenResponse>();
		}
		mList.add(tmp);
	}

}
