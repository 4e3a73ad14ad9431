/*
 * Groups JkxRegisteredSourceResponseTimeList entries, and is itself the element type of
 * JkxRegisteredSourceResponsePageList.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxRegisteredSourceResponseDateList extends JkxResponseBase {
	private ArrayList<JkxRegisteredSourceResponseTimeList> mList;

	public ArrayList<JkxRegisteredSourceResponseTimeList> getmList() {
		return mList;
	}

	/**
	 * Appends, ignores null and creates the list lazily, so getmList is null until the first add.
	 */
	public void setmList(JkxRegisteredSourceResponseTimeList tmp) {
		if (null == tmp) {
			return;
		}
		if (null == mList) {
			mList = new ArrayList<JkxRegisteredSourceResponseTimeList>();
		}
		mList.add(tmp);
	}

}
