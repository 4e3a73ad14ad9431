/*
 * Accumulates points entries: setmList adds one per call and drops null. The list is only created
 * on the first add, so an empty result leaves getmList returning null.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxQueryPointsDetailedResponseList extends JkxResponseBase {
	private ArrayList<JkxQueryPointsDetailedResponse> mList;

	public ArrayList<JkxQueryPointsDetailedResponse> getmList() {
		return mList;
	}

	public void setmList(JkxQueryPointsDetailedResponse tmp) {
		if (null == tmp) {
			return;
		}
		if (null == mList) {
			mList = new ArrayList<JkxQueryPointsDetailedResponse>();
		}
		mList.add(tmp);
	}

}
