/*
 * Collects JkxSelectCollectHospitalResponse items into one list, on top of the common response
 * fields.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;
import java.util.List;

public class JkxSelectCollectHospitalResponseList extends JkxResponseBase {
	private List<JkxSelectCollectHospitalResponse> mList;

	public List<JkxSelectCollectHospitalResponse> getList() {
		return mList;
	}

	/**
	 * setmListJg appends one hospital. It skips null and creates the list on first use, so getList
	 * returns null until a non-null item has been added.
	 */
	public void setmListJg(JkxSelectCollectHospitalResponse tmp) {

		if (null == tmp) {
			return;
		}
		if (null == mList) {
			mList = new ArrayList<JkxSelectCollectHospitalResponse>();
		}
		mList.add(tmp);
	}

}
