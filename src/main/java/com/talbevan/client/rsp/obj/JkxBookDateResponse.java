/*
 * Wraps a list of JkxDateResponse built by appending. setmList adds one non-null item per call,
 * and getmList returns null until the first item arrives.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxBookDateResponse extends JkxResponseBase {

	private ArrayList<JkxDateResponse> mList;

	public JkxBookDateResponse() {

	}

	public ArrayList<JkxDateResponse> getmList() {
		return mList;
	}

	public void setmList(JkxDateResponse item) {
		if (item == null) {
			return;
		}

		if (mList == null) {
			mList = new ArrayList<JkxDateResponse>();
		}
		this.mList.add(item);
	}
}
