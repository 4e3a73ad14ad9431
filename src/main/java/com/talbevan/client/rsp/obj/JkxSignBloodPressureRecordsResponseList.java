/*
 * List of blood pressure records, built one entry at a time.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

/**
 * 血压记录列表
 * 
 */
public class JkxSignBloodPressureRecordsResponseList extends JkxResponseBase {

	private ArrayList<JkxSignBloodPressureRecordsResponse> mList;

	public ArrayList<JkxSignBloodPressureRecordsResponse> getmList() {
		return mList;
	}

	/**
	 * Appends one record, ignoring null and creating the list on first use; getmList stays null
	 * until then.
	 */
	public void setmList(JkxSignBloodPressureRecordsResponse resp) {
		if (resp == null) {
			return;
		}
		if (mList == null) {
			mList = new ArrayList<JkxSignBloodPressureRecordsResponse>();
		}
		mList.add(resp);
	}

}
