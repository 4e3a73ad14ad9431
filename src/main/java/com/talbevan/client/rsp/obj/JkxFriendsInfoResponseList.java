/*
 * Gathers JkxFriendsInfoResponse items into a list that grows one setmListJg call at a time.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxFriendsInfoResponseList extends JkxResponseBase {
	private ArrayList<JkxFriendsInfoResponse> mList;

	public ArrayList<JkxFriendsInfoResponse> getmList() {
		return mList;
	}

	public void setmListJg(JkxFriendsInfoResponse tmp) {
		if (null == tmp) {
			return;
		}
		// Created lazily here, so getmList returns null until the first non-null item arrives;
		// duplicates are kept.
		if (null == mList) {
			mList = new ArrayList<JkxFriendsInfoResponse>();
		}
		mList.add(tmp);
	}

}
