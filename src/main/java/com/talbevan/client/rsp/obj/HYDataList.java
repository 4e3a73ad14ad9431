/*
 * Collects HYData entries one at a time into a list.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class HYDataList {
	private ArrayList<HYData> mList;

	/**
	 * Skips null arguments and creates the list on the first non-null entry. getHYList therefore
	 * returns null until then, and afterwards it returns the internal list itself, not a copy.
	 */
	public void setmListJg(HYData tmp) {
		if (null == tmp) {
			return;
		}
		if (null == mList) {
			mList = new ArrayList<HYData>();
		}
		mList.add(tmp);
	}

	public ArrayList<HYData> getHYList() {
		return mList;
	}

}
