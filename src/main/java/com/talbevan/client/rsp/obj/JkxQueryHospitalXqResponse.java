/*
 * Pairs an IS_COLLECTION flag, kept as text and compared as text, with a list of HospitalXq
 * entries.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxQueryHospitalXqResponse extends JkxResponseBase {
	private String IS_COLLECTION;
	private ArrayList<HospitalXq> mHospitalXqList;

	public String getIS_COLLECTION() {
		return IS_COLLECTION;
	}

	public void setIS_COLLECTION(String IS_COLLECTION) {
		this.IS_COLLECTION = IS_COLLECTION;
	}

	public ArrayList<HospitalXq> getmHospitalXqList() {
		return mHospitalXqList;
	}

	/**
	 * Appends one entry per call and skips null. The list is created on the first non-null call,
	 * so getmHospitalXqList returns null for an empty result, and duplicates are kept in arrival
	 * order.
	 */
	public void setmHospitalXqList(HospitalXq tmp) {
		if (null == tmp) {
			return;
		}
		if (null == mHospitalXqList) {
			mHospitalXqList = new ArrayList<HospitalXq>();
		}
		mHospitalXqList.add(tmp);
	}

}
