/*
 * Collects JkxNetPointResponse entries; each setmList call appends one, ignores null and creates
 * the list lazily, so getmList returns null before any add.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxNetPointResponseList extends JkxResponseBase {
	private ArrayList<JkxNetPointResponse> mList;

	public ArrayList<JkxNetPointResponse> getmList() {
		return mList;
	}

	public void setmList(JkxNetPointResponse entity) {
		if (entity == null) return;
		if (mList == null) {
			mList = new ArrayList<JkxNetPointResponse>();
		}
		mList.add(entity);
	}
}
