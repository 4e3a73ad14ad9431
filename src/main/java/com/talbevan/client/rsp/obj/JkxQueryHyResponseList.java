/*
 * Pairs a period status text with a list of JkxHyResponse entries.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxQueryHyResponseList extends JkxResponseBase {
	private ArrayList<JkxHyResponse> mList;
	private String mPeriodStatus;

	public ArrayList<JkxHyResponse> getmList() {
		return mList;
	}

	public String getmPeriodStatus() {
		return mPeriodStatus;
	}

	public void setmPeriodStatus(String mPeriodStatus) {
		this.mPeriodStatus = mPeriodStatus;
	}

	/**
	 * Appends rather than replaces: null is ignored and the list is made on the first add.
	 * getmList is null until then, and repeated calls keep growing the list.
	 */
	public void setmList(JkxHyResponse tmp) {
		if (null == tmp) {
			return;
		}
		if (null == mList) {
			mList = new ArrayList<JkxHyResponse>();
		}
		mList.add(tmp);
	}

}
