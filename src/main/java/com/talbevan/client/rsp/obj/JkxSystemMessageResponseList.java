/*
 * Collects JkxSystemMessageResponse items one at a time, on top of the JkxResponseBase fields.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxSystemMessageResponseList extends JkxResponseBase {

	private ArrayList<JkxSystemMessageResponse> mList;

	public ArrayList<JkxSystemMessageResponse> getmList() {
		return mList;
	}

	/**
	 * Skips null. The list is created lazily, so getmList stays null until a message is added.
	 */
	public void setmList(JkxSystemMessageResponse mResponse) {
		if (mResponse == null) {
			return;
		}
		if (mList == null) {
			mList = new ArrayList<JkxSystemMessageResponse>();
		}
		mList.add(mResponse);
	}
}
