/*
 * Collects JkxC020007Response items, one per setmList call. Null items are skipped, and getmList
 * returns null until the first item arrives.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxC020007ResponseList extends JkxResponseBase {

	private ArrayList<JkxC020007Response> mList;
	
	public JkxC020007ResponseList(){
		
	}

	public ArrayList<JkxC020007Response> getmList() {
		return mList;
	}

	public void setmList(JkxC020007Response item) {
		if (item == null) {
			return;
		}

		if (mList == null) {
			mList = new ArrayList<JkxC020007Response>();
		}

		this.mList.add(item);
	}
}
