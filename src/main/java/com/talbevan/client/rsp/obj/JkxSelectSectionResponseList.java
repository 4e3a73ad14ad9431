/*
 * Gathers department results one by one through setmListJg. It skips null, creates the list on the
 * first real item and appends in call order.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

/**
 * 查询科室:response list
 * 
 */
public class JkxSelectSectionResponseList extends JkxResponseBase {
	private ArrayList<JkxSelectSectionResponse> mList;

	public ArrayList<JkxSelectSectionResponse> getmList() {
		return mList;
	}

	public void setmListJg(JkxSelectSectionResponse mList) {

		if (mList == null) {
			return;
		}

		if (this.mList == null) {
			this.mList = new ArrayList<JkxSelectSectionResponse>();
		}

		this.mList.add(mList);
	}

}
