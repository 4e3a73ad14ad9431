/*
 * Accumulates JkxmenResponse items in a list that is created on the first add.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxmentResponseList extends JkxResponseBase{

	
	private ArrayList<JkxmenResponse> mList;

	public ArrayList<JkxmenResponse> getmList() {
		return mList;
	}

	/**
	 * Appends and never replaces. A null item is skipped, so getmList keeps returning null until
	 * the first non-null add.
	 */
	public void setmList(JkxmenResponse jms) {
		if (jms == null) {
			return;
		}
		if (mList == null){
			mList = new ArrayList<JkxmenResponse>();
		}
		mList.add(jms);
	}
	
}
