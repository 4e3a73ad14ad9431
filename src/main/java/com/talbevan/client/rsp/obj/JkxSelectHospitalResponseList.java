/*
 * Collects hospital search results one at a time. setmListJg skips null, creates the list on first
 * use and appends each item in call order, so getmList returns null until something has been
 * added.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

/**
 * 查询医院:response list
 * 
 */
public class JkxSelectHospitalResponseList extends JkxResponseBase {
	private ArrayList<JkxSelectHospitalResponse> mList;

	public ArrayList<JkxSelectHospitalResponse> getmList() {
		return mList;
	}

	public void setmListJg(JkxSelectHospitalResponse mList) {

		if (mList == null) {
			return;
		}

		if (this.mList == null) {
			this.mList = new ArrayList<JkxSelectHospitalResponse>();
		}

		this.mList.add(mList);
	}

}
