/*
 * Top of a three-level nesting: the page list holds date lists, and each date list holds time
 * lists. Every level is filled by repeated setmList calls.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxRegisteredSourceResponsePageList extends JkxResponseBase {
	private ArrayList<JkxRegisteredSourceResponseDateList> mList;

	public ArrayList<JkxRegisteredSourceResponseDateList> getmList() {
		return mList;
	}

	/**
	 * A null argument is dropped, and getmList stays null until the first non-null add.
	 */
	public void setmList(JkxRegisteredSourceResponseDateList tmp) {
		if (null == tmp) {
			return;
		}
		if (null == mList) {
			mList = new ArrayList<JkxRegisteredSourceResponseDateList>();
		}
		mList.add(tmp);
	}

}
