/*
 * Models a department with an id, a name and a parent id, and holds child departments of the same
 * type. The data can therefore form a tree of any depth.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

/**
 * 查询科室:response model
 * 
 */
public class JkxSelectSectionResponse {

	private String mSectionId;

	private String mSectionName;

	private String mSectionPId;

	private ArrayList<JkxSelectSectionResponse> mList;

	public String getmSectionId() {
		return mSectionId;
	}

	public void setmSectionId(String mSectionId) {
		this.mSectionId = mSectionId;
	}

	public String getmSectionName() {
		return mSectionName;
	}

	public void setmSectionName(String mSectionName) {
		this.mSectionName = mSectionName;
	}

	public String getmSectionPId() {
		return mSectionPId;
	}

	public void setmSectionPId(String mSectionPId) {
		this.mSectionPId = mSectionPId;
	}

	public ArrayList<JkxSelectSectionResponse> getmList() {
		return mList;
	}

	/**
	 * Appends one child department. Null is skipped and the list is created on first use, so
	 * getmList returns null for a leaf.
	 */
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
