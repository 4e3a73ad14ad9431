/*
 * Collects JkxRegisteredSourceResponse records into one list, on top of the common response
 * fields.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxRegisteredSourceResponseTimeList extends JkxResponseBase {
	private ArrayList<JkxRegisteredSourceResponse> mList;

	public ArrayList<JkxRegisteredSourceResponse> getmList() {
		return mList;
	}

	/**
	 * Appends one record rather than replacing the list. A null argument is ignored, and the list
	 * is only created on the first non-null add, so getmList returns null until then.
	 */
	public void setmList(JkxRegisteredSourceResponse tmp) {

		if (null == tmp) {
			return;
		}
		if (null == mList) {
			mList = new ArrayList<JkxRegisteredSourceResponse>();
		}
		mList.add(tmp);
	}
}
