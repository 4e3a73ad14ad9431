/*
 * Gathers JkxNotificationBroadResponse items into mList; setmList appends one per call, drops null
 * and builds the list on first use, so the getter can return null.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxNotificationBroadResponseList extends JkxResponseBase {
	private ArrayList<JkxNotificationBroadResponse> mList;

	public ArrayList<JkxNotificationBroadResponse> getmList() {
		return mList;
	}

	public void setmList(JkxNotificationBroadResponse entity) {
		if (entity == null) return;
		if (mList == null) {
			mList = new ArrayList<JkxNotificationBroadResponse>();
		}
		mList.add(entity);
	}

}
