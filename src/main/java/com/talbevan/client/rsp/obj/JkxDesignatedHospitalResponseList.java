/*
 * Accumulates JkxDesignatedHospitalResponse records. setmListJg appends each non-null record in
 * call order and creates mList on first use, so getmList returns null when none were added.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxDesignatedHospitalResponseList extends JkxResponseBase {
	private ArrayList<JkxDesignatedHospitalResponse> mList;

	public ArrayList<JkxDesignatedHospitalResponse> getmList() {
		return mList;
	}

	public void setmListJg(JkxDesignatedHospitalResponse tmp) {
		if (null == tmp) {
			return;
		}
		if (null == mList) {
			mList = new ArrayList<JkxDesignatedHospitalResponse>();
		}
		mList.add(tmp);
	}

}
