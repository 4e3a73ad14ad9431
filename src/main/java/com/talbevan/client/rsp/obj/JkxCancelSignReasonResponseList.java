/*
 * Collects JkxCancelSignReasonResponse items, one per setmList call. Null items are skipped and
 * duplicates are kept, and getmList returns null until the first item arrives.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxCancelSignReasonResponseList extends JkxResponseBase {

	private ArrayList<JkxCancelSignReasonResponse> mList;
	
	public JkxCancelSignReasonResponseList(){
		
	}

	public ArrayList<JkxCancelSignReasonResponse> getmList() {
		return mList;
	}

	public void setmList(JkxCancelSignReasonResponse item) {
		if (item == null) {
			return;
		}

		if (mList == null) {
			mList = new ArrayList<JkxCancelSignReasonResponse>();
		}

		this.mList.add(item);
	}
}
