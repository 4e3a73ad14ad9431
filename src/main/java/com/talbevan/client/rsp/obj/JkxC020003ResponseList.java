/*
 * Collects JkxC020003Response items, one per setmList call. Null items are skipped, and getmList
 * returns null until the first item arrives.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxC020003ResponseList extends JkxResponseBase {

	private ArrayList<JkxC020003Response> mList;
	
	public JkxC020003ResponseList(){
		
	}

	public ArrayList<JkxC020003Response> getmList() {
		return mList;
	}

	public void setmList(JkxC020003Response item) {
		if (item == null) {
			return;
		}

		if (mList == null) {
			mList = new ArrayList<JkxC020003Response>();
		}

		this.mList.add(item);
	}
}
