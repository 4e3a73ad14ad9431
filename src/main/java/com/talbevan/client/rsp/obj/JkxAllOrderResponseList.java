/*
 * Collects JkxAllOrderResponse records; setmListJg appends one record per call, skipping null.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxAllOrderResponseList extends JkxResponseBase {
	private ArrayList<JkxAllOrderResponse> mList;

	public ArrayList<JkxAllOrderResponse> getmList() {
		return mList;
	}

	public void setmListJg(JkxAllOrderResponse tmp) {
		if (null == tmp) {
			return;
		}
		// The list is created only for the first non-null record, so getmList returns null when no
		// record was ever added.
		if (null == mList) {
			mList = new ArrayList<JkxAllOrderResponse>();
		}
		mList.add(tmp);
	}

}
