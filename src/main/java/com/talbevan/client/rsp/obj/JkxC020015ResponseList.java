/*
 * Collects JkxC020015Response items, one per setmList call. Null items are skipped, and getmList
 * returns null until the first item arrives.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxC020015ResponseList extends JkxResponseBase {

	private ArrayList<JkxC020015Response> mList;
	
	public JkxC020015ResponseList(){
		
	}

	public ArrayList<JkxC020015Response> getmList() {
		return mList;
	}

	public void setmList(JkxC020015Response item) {
		if (item == null) {
			return;
		}

		if (mList == null) {
			mList = new ArrayList<JkxC020015Response>();
		}

		this.mList.add(item);
	}
}
